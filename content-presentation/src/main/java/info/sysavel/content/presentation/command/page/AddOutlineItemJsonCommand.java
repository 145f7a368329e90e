package info.sysavel.content.presentation.command.page;

import lombok.Data;

/**
 * JSON command-object for adding a card to a page's outline.
 */
@Data
public class AddOutlineItemJsonCommand {
    /** The ID of the working page which this card is to be added to. */
    private String workingPageId;
}
