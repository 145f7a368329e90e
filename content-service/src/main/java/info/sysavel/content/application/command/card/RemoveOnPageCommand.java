/*
 * Lombok data holder for these three ids; the primitive eventId reads 0 until set.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

@Data
public class RemoveOnPageCommand {

    private int eventId;
    private String siteMenuId;
    private String workingPageId;

}
