/*
 * Applies menu-editing commands to the site menu aggregate. Each command method turns the
 * command's raw strings and integers into domain values and hands them to a SiteMenu method
 * through execute, which loads the menu by id inside the application service life cycle. create
 * sets up the menu together with an outbox and an inbox under the same id. It must run before the
 * other commands, since execute fails when the menu is missing and changePageName fails when its
 * inbox is missing. changePageName uses that inbox to decide whether a published-page event is
 * applied.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.command.menu.AddDirectoryCommand;
import info.sysavel.content.application.command.menu.AddPageCommand;
import info.sysavel.content.application.command.menu.ChangePageNameCommand;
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
import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.menu.SiteMenuInbox;
import info.sysavel.content.application.event.menu.SiteMenuInboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuOutbox;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.domain.model.menu.DirectoryId;
import info.sysavel.content.domain.model.menu.DirectoryItemName;
import info.sysavel.content.domain.model.menu.PathSegment;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.menu.SiteMenuIdentityService;
import info.sysavel.content.domain.model.menu.SiteMenuRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageIdentityService;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
@RequiredArgsConstructor
public class SiteMenuCommandService {

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final SiteMenuRepository siteMenuRepository;
    private final SiteMenuOutboxRepository siteMenuOutboxRepository;
    private final SiteMenuInboxRepository siteMenuInboxRepository;
    private final SiteMenuIdentityService siteMenuIdentityService;
    private final WorkingPageIdentityService workingPageIdentityService;

    /**
     * The menu id comes from siteMenuIdentityService, not from the caller, so every call targets
     * the id that service returns. If a menu with that id exists, Assert.isTrue throws
     * IllegalArgumentException before anything is added.
     */
    public void create() {
        applicationServiceLifeCycle.execute(SiteMenu.class, () -> {
            SiteMenuId siteMenuId = siteMenuIdentityService.sysavelInfoId();
            Assert.isTrue(siteMenuRepository.findById(siteMenuId).isEmpty(),
                    "Error creating site menu; site menu " + siteMenuId.id() + " already exists");
            siteMenuRepository.add(SiteMenu.create(siteMenuId));
            siteMenuOutboxRepository.add(SiteMenuOutbox.create(siteMenuId));
            // The inbox is created here because changePageName looks it up with orElseThrow and
            // fails without it.
            siteMenuInboxRepository.add(SiteMenuInbox.create(siteMenuId));
        });
    }

    /**
     * Name and path segment are wrapped in value objects. A null parent directory id goes to the
     * menu as null rather than wrapped; see directoryId.
     */
    public void addDirectory(AddDirectoryCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.addDirectory(new DirectoryItemName(command.getName()),
                directoryId(command.getParentDirectoryId()), new PathSegment(command.getPathSegment())));
    }

    /**
     * Each call passes a newly generated working page id, so the caller never chooses it. The
     * command's title becomes the page's directory item name.
     */
    public void addPage(AddPageCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.addPage(workingPageIdentityService.generate(),
                new DirectoryItemName(command.getTitle()), directoryId(command.getParentDirectoryId()),
                new PathSegment(command.getPathSegment())));
    }

    /**
     * The up, down and plain moves of directories and pages all pass the parent directory id
     * through directoryId, so a null parent reaches SiteMenu as null.
     */
    public void moveDirectoryUp(MoveDirectoryUpCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.moveDirectoryUp(directoryId(command.getDirectoryId()),
                directoryId(command.getParentDirectoryId())));
    }

    public void moveDirectoryDown(MoveDirectoryDownCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.moveDirectoryDown(
                directoryId(command.getDirectoryId()), directoryId(command.getParentDirectoryId())));
    }

    public void moveDirectory(MoveDirectoryCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.moveDirectory(directoryId(command.getDirectoryId()),
                directoryId(command.getParentDirectoryId())));
    }

    public void movePageUp(MovePageUpCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.movePageUp(new WorkingPageId(command.getWorkingPageId()),
                directoryId(command.getParentDirectoryId())));
    }

    public void movePageDown(MovePageDownCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.movePageDown(
                new WorkingPageId(command.getWorkingPageId()), directoryId(command.getParentDirectoryId())));
    }

    public void movePage(MovePageCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.movePage(new WorkingPageId(command.getWorkingPageId()),
                directoryId(command.getParentDirectoryId())));
    }

    public void removeDirectory(RemoveDirectoryCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.removeDirectory(directoryId(command.getDirectoryId())));
    }

    public void removePage(RemovePageCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.removePage(
                new WorkingPageId(command.getWorkingPageId())));
    }

    public void editDirectory(EditDirectoryCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.editDirectory(directoryId(command.getDirectoryId()),
                new DirectoryItemName(command.getName()), new PathSegment(command.getPathSegment())));
    }

    public void changePagePathSegment(ChangePagePathSegmentCommand command) {
        execute(command.getSiteMenuId(), siteMenu -> siteMenu.changePagePathSegment(
                new WorkingPageId(command.getWorkingPageId()), new PathSegment(command.getPathSegment())));
    }

    /**
     * A working page was published: its page takes the published title as its name, once per event.
     */
    public void changePageName(ChangePageNameCommand command) {
        // The inbox lookup, the duplicate check and the recording all run inside the same execute
        // call as the rename.
        execute(command.getSiteMenuId(), siteMenu -> {
            WorkingPageId workingPageId = new WorkingPageId(command.getWorkingPageId());
            // The inbox is found by the loaded menu's id. If none exists for the menu, orElseThrow
            // throws NoSuchElementException and nothing is renamed.
            SiteMenuInbox siteMenuInbox = siteMenuInboxRepository.findBySiteMenuId(siteMenu.id()).orElseThrow();
            // Example: for event 13 on page P, if duplicateEvent(P, 13) is false, the page is
            // renamed and (P, 13) is handed to eventProcessed. If it is true, neither happens.
            if (!siteMenuInbox.duplicateEvent(workingPageId, command.getEventId())) {
                siteMenu.changePageName(workingPageId, new DirectoryItemName(command.getPageName()));
                // This is recorded after the rename, so if changePageName throws, the event is not
                // marked as processed.
                siteMenuInbox.eventProcessed(workingPageId, command.getEventId());
            }
        });
    }

    /**
     * Loads the menu by its string id and hands it to the command inside the life cycle's execute
     * for SiteMenu. An unknown id throws IllegalArgumentException naming the id before the command
     * runs.
     */
    private void execute(String siteMenuId, Consumer<SiteMenu> command) {
        applicationServiceLifeCycle.execute(SiteMenu.class, () -> command.accept(
                siteMenuRepository.findById(new SiteMenuId(siteMenuId)).orElseThrow(() ->
                        new IllegalArgumentException("Error finding site menu; no site menu " + siteMenuId))));
    }

    /**
     * Maps an optional Integer id to a DirectoryId and leaves null as null, so no DirectoryId is
     * built from a missing id. For example, 5 becomes DirectoryId(5) and null stays null.
     */
    private static DirectoryId directoryId(Integer directoryId) {
        return directoryId == null ? null : new DirectoryId(directoryId);
    }
}
