/*
 * Implements the site menu command API. Each operation converts its JSON request into the matching
 * application command through the nested mapper, then hands it to SiteMenuCommandService. Only
 * create skips conversion, because it takes no request. Nothing is validated or caught here, so
 * exceptions from the mapper or the service propagate unchanged to the caller. Every method
 * returns void; results show only as side effects of the command service.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.SiteMenuCommandService;
import info.sysavel.content.application.command.menu.AddDirectoryCommand;
import info.sysavel.content.application.command.menu.AddPageCommand;
import info.sysavel.content.application.command.menu.ChangePagePathSegmentCommand;
import info.sysavel.content.application.command.menu.EditDirectoryCommand;
import info.sysavel.content.application.command.menu.MoveDirectoryCommand;
import info.sysavel.content.application.command.menu.MoveDirectoryDownCommand;
import info.sysavel.content.application.command.menu.MoveDirectoryUpCommand;
import info.sysavel.content.application.command.menu.MovePageCommand;
import info.sysavel.content.application.command.menu.MovePageDownCommand;
import info.sysavel.content.application.command.menu.MovePageUpCommand;
import info.sysavel.content.application.command.menu.RemoveDirectoryCommand;
import info.sysavel.content.application.command.menu.RemovePageCommand;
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

import lombok.RequiredArgsConstructor;
import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class SiteMenuCommandApiService implements SiteMenuCommandApi {

    /**
     * Application service that carries out each menu change; this class only delegates to it.
     */
    private final SiteMenuCommandService siteMenuCommandService;

    /**
     * Converts JSON requests into commands. The implementation shown is the
     * SiteMenuCommandApiService$JsonCommandMapperImpl component.
     */
    private final JsonCommandMapper jsonCommandMapper;

    /**
     * Creating a site menu takes no input, so nothing is mapped.
     */
    @Override
    public void create() {
        siteMenuCommandService.create();
    }

    /**
     * Every method below follows the same order: map first, then delegate. The map overload is
     * picked at compile time from the declared parameter type. A new operation therefore needs a
     * new overload in JsonCommandMapper and in its implementation.
     */
    @Override
    public void addDirectory(AddDirectoryJsonCommand jsonCommand) {
        siteMenuCommandService.addDirectory(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void moveDirectoryUp(MoveDirectoryUpJsonCommand jsonCommand) {
        siteMenuCommandService.moveDirectoryUp(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void moveDirectoryDown(MoveDirectoryDownJsonCommand jsonCommand) {
        siteMenuCommandService.moveDirectoryDown(jsonCommandMapper.map(jsonCommand));
    }

    /**
     * Differs from moveDirectoryUp and moveDirectoryDown only in the command type passed on; all
     * three carry the same ids.
     */
    @Override
    public void moveDirectory(MoveDirectoryJsonCommand jsonCommand) {
        siteMenuCommandService.moveDirectory(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void addPage(AddPageJsonCommand jsonCommand) {
        siteMenuCommandService.addPage(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void movePageUp(MovePageUpJsonCommand jsonCommand) {
        siteMenuCommandService.movePageUp(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void movePageDown(MovePageDownJsonCommand jsonCommand) {
        siteMenuCommandService.movePageDown(jsonCommandMapper.map(jsonCommand));
    }

    /**
     * The up, down and plain page moves each pass the menu id, working page id and parent
     * directory id through their own command type.
     */
    @Override
    public void movePage(MovePageJsonCommand jsonCommand) {
        siteMenuCommandService.movePage(jsonCommandMapper.map(jsonCommand));
    }

    /**
     * A null request maps to null, so the service receives null; no error is raised at this layer.
     */
    @Override
    public void removeDirectory(RemoveDirectoryJsonCommand jsonCommand) {
        siteMenuCommandService.removeDirectory(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void removePage(RemovePageJsonCommand jsonCommand) {
        siteMenuCommandService.removePage(jsonCommandMapper.map(jsonCommand));
    }

    @Override
    public void editDirectory(EditDirectoryJsonCommand jsonCommand) {
        siteMenuCommandService.editDirectory(jsonCommandMapper.map(jsonCommand));
    }

    /**
     * The command holds only the menu id, working page id and new path segment.
     */
    @Override
    public void changePagePathSegment(ChangePagePathSegmentJsonCommand jsonCommand) {
        siteMenuCommandService.changePagePathSegment(jsonCommandMapper.map(jsonCommand));
    }

    /**
     * With componentModel "spring", MapStruct's implementation is a Spring bean and can be
     * constructor-injected above. Because every method is named map, the overload is chosen by the
     * request type. Two request types with the same erasure could not share this interface.
     */
    @Mapper(componentModel = "spring")
    interface JsonCommandMapper {

        /**
         * Each overload returns a new command with the shared fields copied, or null for a null
         * request.
         */
        AddDirectoryCommand map(AddDirectoryJsonCommand jsonCommand);

        MoveDirectoryUpCommand map(MoveDirectoryUpJsonCommand jsonCommand);

        MoveDirectoryDownCommand map(MoveDirectoryDownJsonCommand jsonCommand);

        MoveDirectoryCommand map(MoveDirectoryJsonCommand jsonCommand);

        AddPageCommand map(AddPageJsonCommand jsonCommand);

        MovePageUpCommand map(MovePageUpJsonCommand jsonCommand);

        MovePageDownCommand map(MovePageDownJsonCommand jsonCommand);

        MovePageCommand map(MovePageJsonCommand jsonCommand);

        RemoveDirectoryCommand map(RemoveDirectoryJsonCommand jsonCommand);

        RemovePageCommand map(RemovePageJsonCommand jsonCommand);

        EditDirectoryCommand map(EditDirectoryJsonCommand jsonCommand);

        ChangePagePathSegmentCommand map(ChangePagePathSegmentJsonCommand jsonCommand);

    }

}
