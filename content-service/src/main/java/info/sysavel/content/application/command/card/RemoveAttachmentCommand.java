/*
 * Carries a working card id and the id of the attachment to remove from its draft.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

@Data
public class RemoveAttachmentCommand {

    private String workingCardId;
    private String attachmentId;

}
