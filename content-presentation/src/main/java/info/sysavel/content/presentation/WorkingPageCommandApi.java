/*
 * Declares the JAX-RS write endpoints for a working page under /content/workingPage/command/. They
 * cover outline item edits, title changes and the draft calls discardDraft and publish. Every
 * method reads one JSON command body and returns no content. The class-level Produces and Consumes
 * cover all of them, and the Tag groups them in the OpenAPI docs.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.command.page.AddOutlineItemJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeOutlineItemFragmentJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeOutlineItemTitleJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeTitleJsonCommand;
import info.sysavel.content.presentation.command.page.DiscardDraftJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineItemJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineSubItemDownJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineSubItemUpJsonCommand;
import info.sysavel.content.presentation.command.page.PublishJsonCommand;
import info.sysavel.content.presentation.command.page.RemoveOutlineItemJsonCommand;

import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Tag(
        name = "WorkingPageCommand"
)
@Path("/content/workingPage/command/")
@Produces("application/json")
@Consumes("application/json")
public interface WorkingPageCommandApi {

    @POST
    @Path("/addOutlineItem")
    void addOutlineItem(AddOutlineItemJsonCommand command);

    @POST
    @Path("/changeOutlineItemFragment")
    void changeOutlineItemFragment(ChangeOutlineItemFragmentJsonCommand command);

    /**
     * Removal is a DELETE that still carries its command in the request body.
     */
    @DELETE
    @Path("/removeOutlineItem")
    void removeOutlineItem(RemoveOutlineItemJsonCommand command);

    @POST
    @Path("/moveOutlineItem")
    void moveOutlineItem(MoveOutlineItemJsonCommand command);

    @POST
    @Path("/moveOutlineSubItemUp")
    void moveOutlineSubItemUp(MoveOutlineSubItemUpJsonCommand command);

    @POST
    @Path("/moveOutlineSubItemDown")
    void moveOutlineSubItemDown(MoveOutlineSubItemDownJsonCommand command);

    /**
     * discardDraft and publish are both POSTs, each with its own command type. Their effect on the
     * page is read back through the draft and published endpoints of WorkingPageQueryApi.
     */
    @POST
    @Path("/discardDraft")
    void discardDraft(DiscardDraftJsonCommand command);

    @POST
    @Path("/publish")
    void publish(PublishJsonCommand command);

    @POST
    @Path("/changeTitle")
    void changeTitle(ChangeTitleJsonCommand command);

    @POST
    @Path("/changeOutlineItemTitle")
    void changeOutlineItemTitle(ChangeOutlineItemTitleJsonCommand command);

}
