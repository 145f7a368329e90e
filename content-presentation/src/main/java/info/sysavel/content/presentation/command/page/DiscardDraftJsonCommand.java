package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for discarding a working page's draft.
 */
@Data
public class DiscardDraftJsonCommand {
    /** The ID of the working page whose draft is to be discarded. */
    private String workingPageId;
}
