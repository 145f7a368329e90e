/*
 * Carries a working page id and the new title for that page.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class ChangeTitleCommand {

    private String workingPageId;
    private String title;
}
