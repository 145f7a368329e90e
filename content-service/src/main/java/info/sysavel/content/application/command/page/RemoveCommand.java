/*
 * Carries an int event id, which is 0 until set, with menu and page id strings.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class RemoveCommand {

    private int eventId;
    private String siteMenuId;
    private String workingPageId;
}
