package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for moving an outline subitem <em>down</em>.
 *
 * <p>"Down" is defined as down the sub item list: <code>[0] --&gt; [1] --&gt; [2]</code></p>
 */
@Data
public class MoveOutlineSubItemDownJsonCommand {
    /** The ID of the working page which owns this parent/item. */
    private String workingPageId;

    /** The ID of the working card which this sub item belongs to. */
    private String parentWorkingCardId;

    /** The ID of the working card which is to move down one in the sub item list. */
    private String workingCardId;
}
