/*
 * Carries an int event id, which is 0 until set, plus menu, page and title strings.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class CreateCommand {

    private int eventId;
    private String siteMenuId;
    private String workingPageId;
    private String title;
}
