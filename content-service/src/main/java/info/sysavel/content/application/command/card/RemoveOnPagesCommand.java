/*
 * Lombok data holder like the single-page command, but the Set keeps each page id only once.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

import java.util.Set;

@Data
public class RemoveOnPagesCommand {

    private int eventId;
    private String siteMenuId;
    private Set<String> workingPageIds;

}
