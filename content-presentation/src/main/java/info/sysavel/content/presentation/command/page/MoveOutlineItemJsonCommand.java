package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for moving an outline item into the target position given by the caller.
 */
@Data
public class MoveOutlineItemJsonCommand {
    /** The ID of the working page to receive this change. */
    private String workingPageId;

    /** The ID of the working card which is to be moved. */
    private String workingCardId;

    /** Flag for whether to move the card to the root level. */
    private Boolean moveToRoot;

    /** The ID of the working card which is to become the parent of the working card being moved. */
    private String parentWorkingCardId;
}
