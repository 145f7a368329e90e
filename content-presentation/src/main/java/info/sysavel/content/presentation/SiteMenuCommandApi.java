/*
 * Declares the JAX-RS write endpoints for the site menu. Each method maps one HTTP call under
 * /content/siteMenu/command/ to a command object read from the JSON request body, and returns
 * nothing, so a successful call has no response content. The class-level Produces and Consumes
 * cover every method, and the Tag groups these operations under one heading in the OpenAPI docs.
 * Directories are addressed by Integer ids and pages by String ids, within the menu named by
 * siteMenuId.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.command.menu.AddDirectoryJsonCommand;
import info.sysavel.content.presentation.command.menu.AddPageJsonCommand;
import info.sysavel.content.presentation.command.menu.ChangePagePathSegmentJsonCommand;
import info.sysavel.content.presentation.command.menu.EditDirectoryJsonCommand;
import info.sysavel.content.presentation.command.menu.MoveDirectoryDownJsonCommand;
import info.sysavel.content.presentation.command.menu.MoveDirectoryJsonCommand;
import info.sysavel.content.presentation.command.menu.MoveDirectoryUpJsonCommand;
import info.sysavel.content.presentation.command.menu.MovePageDownJsonCommand;
import info.sysavel.content.presentation.command.menu.MovePageJsonCommand;
import info.sysavel.content.presentation.command.menu.MovePageUpJsonCommand;
import info.sysavel.content.presentation.command.menu.RemoveDirectoryJsonCommand;
import info.sysavel.content.presentation.command.menu.RemovePageJsonCommand;

import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Tag(
        name = "SiteMenuCommand"
)
@Path("/content/siteMenu/command/")
@Produces("application/json")
@Consumes("application/json")
public interface SiteMenuCommandApi {

    /**
     * This takes no body, unlike every other method here, though the class-level Consumes still
     * declares JSON.
     */
    @POST
    @Path("/create")
    void create();

    @POST
    @Path("/addDirectory")
    void addDirectory(AddDirectoryJsonCommand command);

    @POST
    @Path("/moveDirectoryUp")
    void moveDirectoryUp(MoveDirectoryUpJsonCommand command);

    @POST
    @Path("/moveDirectoryDown")
    void moveDirectoryDown(MoveDirectoryDownJsonCommand command);

    @POST
    @Path("/moveDirectory")
    void moveDirectory(MoveDirectoryJsonCommand command);

    @POST
    @Path("/addPage")
    void addPage(AddPageJsonCommand command);

    @POST
    @Path("/movePageUp")
    void movePageUp(MovePageUpJsonCommand command);

    @POST
    @Path("/movePageDown")
    void movePageDown(MovePageDownJsonCommand command);

    @POST
    @Path("/movePage")
    void movePage(MovePageJsonCommand command);

    /**
     * Although this is a DELETE, it still receives its command as a JSON request body, as the POST
     * methods do, so a client must send that body with the DELETE.
     */
    @DELETE
    @Path("/removeDirectory")
    void removeDirectory(RemoveDirectoryJsonCommand command);

    @DELETE
    @Path("/removePage")
    void removePage(RemovePageJsonCommand command);

    @POST
    @Path("/editDirectory")
    void editDirectory(EditDirectoryJsonCommand command);

    /**
     * Method paths are joined to the class path, so this one answers at
     * /content/siteMenu/command/changePagePathSegment.
     */
    @POST
    @Path("/changePagePathSegment")
    void changePagePathSegment(ChangePagePathSegmentJsonCommand command);
}
