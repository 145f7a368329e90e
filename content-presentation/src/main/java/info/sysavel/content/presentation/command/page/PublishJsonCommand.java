package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for publishing a working page.
 */
@Data
public class PublishJsonCommand {
    /** The ID of the working page which should be published. */
    private String workingPageId;
}
