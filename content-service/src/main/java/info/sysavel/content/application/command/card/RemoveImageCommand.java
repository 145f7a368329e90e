/*
 * Carries a working card id and the id of the image to remove from its draft.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

@Data
public class RemoveImageCommand {

    private String workingCardId;
    private String imageId;

}
