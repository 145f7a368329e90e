package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for moving an outline subitem <em>up</em>.
 *
 * <p>"Up" is defined as up the sub item list: <code>[2] --&gt; [1] --&gt; [0]</code></p>
 */
@Data
public class MoveOutlineSubItemUpJsonCommand {
    /** The ID of the working page which owns this parent/item. */
    private String workingPageId;

    /** The ID of the working card which this sub item belongs to. */
    private String parentWorkingCardId;

    /** The ID of the working card which is to move up one in the sub item list. */
    private String workingCardId;
}
