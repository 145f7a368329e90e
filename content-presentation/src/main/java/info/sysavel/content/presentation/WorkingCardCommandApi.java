/*
 * Declares JAX-RS write endpoints for a working card under /content/workingCard/command/: one POST
 * changes text, and two DELETEs remove an image or an attachment. Each takes a JSON command body
 * and returns no content.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.command.card.ChangeTextJsonCommand;
import info.sysavel.content.presentation.data.RemoveAttachmentJsonCommand;
import info.sysavel.content.presentation.data.RemoveImageJsonCommand;

import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Tag(
        name = "WorkingCardCommand"
)
@Path("/content/workingCard/command/")
@Produces("application/json")
@Consumes("application/json")
public interface WorkingCardCommandApi {

    @POST
    @Path("/changeText")
    void changeText(ChangeTextJsonCommand command);

    /**
     * This command type comes from the data package, not from command.card.
     */
    @DELETE
    @Path("/removeImage")
    void removeImage(RemoveImageJsonCommand command);

    @DELETE
    @Path("/removeAttachment")
    void removeAttachment(RemoveAttachmentJsonCommand command);
}
