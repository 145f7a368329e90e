/*
 * Lombok holder for an event id, site menu id and deduplicated set of working page ids.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

import java.util.Set;

@Data
public class RemoveMultipleCommand {
    private int eventId;
    private String siteMenuId;
    private Set<String> workingPageIds;
}
