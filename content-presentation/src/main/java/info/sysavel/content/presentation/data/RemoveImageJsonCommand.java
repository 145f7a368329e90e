/*
 * Names one image to remove from a working card, using both ids.
 */
package info.sysavel.content.presentation.data;

import lombok.Data;

@Data
public class RemoveImageJsonCommand {

    private String workingCardId;

    private String imageId;
}
