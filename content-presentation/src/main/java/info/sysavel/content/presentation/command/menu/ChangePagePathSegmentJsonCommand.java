/*
 * JSON body for changePagePathSegment; the page is identified by the String workingPageId.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class ChangePagePathSegmentJsonCommand {

    private String siteMenuId;
    private String workingPageId;
    private String pathSegment;
}
