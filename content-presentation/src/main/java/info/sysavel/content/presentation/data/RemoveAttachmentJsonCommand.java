/*
 * Names one attachment to remove from a working card, using both ids.
 */
package info.sysavel.content.presentation.data;

import lombok.Data;

@Data
public class RemoveAttachmentJsonCommand {

    private String workingCardId;

    private String attachmentId;
}
