/*
 * Lombok data holder for a page rename; the primitive eventId reads 0 until set.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class ChangePageNameCommand {

    private int eventId;
    private String siteMenuId;
    private String workingPageId;
    private String pageName;

}
