package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for removing an outline item.
 */
@Data
public class RemoveOutlineItemJsonCommand {
    /** The ID of the page which owns this outline item. */
    private String workingPageId;

    /** The ID of the working card which the caller wants to remove. */
    private String workingCardId;
}
