package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for changing the title of a working page's draft.
 */
@Data
public class ChangeTitleJsonCommand {
    /** The ID of the working page whose draft gets the title. */
    private String workingPageId;

    /** The new title of the draft. */
    private String title;
}
