package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for changing the title of an outline item.
 */
@Data
public class ChangeOutlineItemTitleJsonCommand {
    /** The ID of the working page which the outline item belongs to. */
    private String workingPageId;

    /** The ID of the working card which the caller wants to change. */
    private String workingCardId;

    /** The new title for the working card. */
    private String title;
}
