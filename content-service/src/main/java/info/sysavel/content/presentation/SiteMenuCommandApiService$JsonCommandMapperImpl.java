/*
 * Turns each site menu JSON request into its application command by creating a new command and
 * copying the fields the two share through getters and setters. Every conversion returns null for
 * a null input instead of throwing, so a null request reaches the command service as null. The
 * class is registered as a Spring component and implements the JsonCommandMapper interface that
 * SiteMenuCommandApiService injects. A field added to a request type must also be copied in the
 * matching conversion below, or it is silently dropped.
 */
package info.sysavel.content.presentation;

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

import org.springframework.stereotype.Component;

@Component
class SiteMenuCommandApiService$JsonCommandMapperImpl implements SiteMenuCommandApiService.JsonCommandMapper {

    /**
     * Copies the menu id, directory name, parent directory id and path segment. No directory id is
     * copied.
     */
    @Override
    public AddDirectoryCommand map(AddDirectoryJsonCommand jsonCommand) {
        // The null check comes before any getter call, so a null request never causes a
        // NullPointerException here.
        if (jsonCommand == null) {
            return null;
        }
        // Each call builds a fresh command, and the JSON request object is only read, never
        // modified.
        AddDirectoryCommand addDirectoryCommand = new AddDirectoryCommand();
        addDirectoryCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        addDirectoryCommand.setName(jsonCommand.getName());
        addDirectoryCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        addDirectoryCommand.setPathSegment(jsonCommand.getPathSegment());
        return addDirectoryCommand;
    }

    /**
     * Copies menu id, directory id and parent directory id. The up, down and plain directory moves
     * copy these same three fields, so they differ only in the command type produced.
     */
    @Override
    public MoveDirectoryUpCommand map(MoveDirectoryUpJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MoveDirectoryUpCommand moveDirectoryUpCommand = new MoveDirectoryUpCommand();
        moveDirectoryUpCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        moveDirectoryUpCommand.setDirectoryId(jsonCommand.getDirectoryId());
        moveDirectoryUpCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return moveDirectoryUpCommand;
    }

    /**
     * Same three ids as the move-up conversion. A field added to one directory move request must
     * be copied in each of the three move conversions it belongs to.
     */
    @Override
    public MoveDirectoryDownCommand map(MoveDirectoryDownJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MoveDirectoryDownCommand moveDirectoryDownCommand = new MoveDirectoryDownCommand();
        moveDirectoryDownCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        moveDirectoryDownCommand.setDirectoryId(jsonCommand.getDirectoryId());
        moveDirectoryDownCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return moveDirectoryDownCommand;
    }

    /**
     * Copies the same three ids as the up and down moves into a MoveDirectoryCommand.
     */
    @Override
    public MoveDirectoryCommand map(MoveDirectoryJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MoveDirectoryCommand moveDirectoryCommand = new MoveDirectoryCommand();
        moveDirectoryCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        moveDirectoryCommand.setDirectoryId(jsonCommand.getDirectoryId());
        moveDirectoryCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return moveDirectoryCommand;
    }

    /**
     * Copies menu id, title, parent directory id and path segment. A page carries a title where
     * the directory conversions copy a name.
     */
    @Override
    public AddPageCommand map(AddPageJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        AddPageCommand addPageCommand = new AddPageCommand();
        addPageCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        addPageCommand.setTitle(jsonCommand.getTitle());
        addPageCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        addPageCommand.setPathSegment(jsonCommand.getPathSegment());
        return addPageCommand;
    }

    /**
     * Pages are identified by workingPageId rather than a directory id. It is copied together with
     * the menu id and parent directory id.
     */
    @Override
    public MovePageUpCommand map(MovePageUpJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MovePageUpCommand movePageUpCommand = new MovePageUpCommand();
        movePageUpCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        movePageUpCommand.setWorkingPageId(jsonCommand.getWorkingPageId());
        movePageUpCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return movePageUpCommand;
    }

    /**
     * Mirrors the move-page-up conversion with the same three fields, producing a
     * MovePageDownCommand.
     */
    @Override
    public MovePageDownCommand map(MovePageDownJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MovePageDownCommand movePageDownCommand = new MovePageDownCommand();
        movePageDownCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        movePageDownCommand.setWorkingPageId(jsonCommand.getWorkingPageId());
        movePageDownCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return movePageDownCommand;
    }

    /**
     * Copies the same three ids as the up and down page moves into a MovePageCommand.
     */
    @Override
    public MovePageCommand map(MovePageJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        MovePageCommand movePageCommand = new MovePageCommand();
        movePageCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        movePageCommand.setWorkingPageId(jsonCommand.getWorkingPageId());
        movePageCommand.setParentDirectoryId(jsonCommand.getParentDirectoryId());
        return movePageCommand;
    }

    /**
     * Only the menu id and directory id are copied; no parent directory id is carried for removal.
     */
    @Override
    public RemoveDirectoryCommand map(RemoveDirectoryJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        RemoveDirectoryCommand removeDirectoryCommand = new RemoveDirectoryCommand();
        removeDirectoryCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        removeDirectoryCommand.setDirectoryId(jsonCommand.getDirectoryId());
        return removeDirectoryCommand;
    }

    /**
     * Copies only the menu id and working page id.
     */
    @Override
    public RemovePageCommand map(RemovePageJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        RemovePageCommand removePageCommand = new RemovePageCommand();
        removePageCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        removePageCommand.setWorkingPageId(jsonCommand.getWorkingPageId());
        return removePageCommand;
    }

    /**
     * Copies menu id, directory id, name and path segment. Unlike the add conversion, no parent
     * directory id is copied.
     */
    @Override
    public EditDirectoryCommand map(EditDirectoryJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        EditDirectoryCommand editDirectoryCommand = new EditDirectoryCommand();
        editDirectoryCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        editDirectoryCommand.setDirectoryId(jsonCommand.getDirectoryId());
        editDirectoryCommand.setName(jsonCommand.getName());
        editDirectoryCommand.setPathSegment(jsonCommand.getPathSegment());
        return editDirectoryCommand;
    }

    /**
     * Copies menu id, working page id and path segment. The title is not part of this request.
     */
    @Override
    public ChangePagePathSegmentCommand map(ChangePagePathSegmentJsonCommand jsonCommand) {
        if (jsonCommand == null) {
            return null;
        }
        ChangePagePathSegmentCommand changePagePathSegmentCommand = new ChangePagePathSegmentCommand();
        changePagePathSegmentCommand.setSiteMenuId(jsonCommand.getSiteMenuId());
        changePagePathSegmentCommand.setWorkingPageId(jsonCommand.getWorkingPageId());
        changePagePathSegmentCommand.setPathSegment(jsonCommand.getPathSegment());
        return changePagePathSegmentCommand;
    }

}
