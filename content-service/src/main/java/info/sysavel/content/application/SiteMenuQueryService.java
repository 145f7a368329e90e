/*
 * Reads the site menu and copies it into a SiteMenuDto through the life cycle's query. The DTO
 * holds the menu id, the root directory id, and every directory keyed by its integer id, each with
 * its name, path segment and items in the order items() gives them. Items are either pages,
 * carrying a working page id, or subdirectories, carrying a directory id, so a client can walk
 * from the root id through the map.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.data.SiteMenuDto;
import info.sysavel.content.domain.model.menu.Directory;
import info.sysavel.content.domain.model.menu.DirectoryItem;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuIdentityService;
import info.sysavel.content.domain.model.menu.SiteMenuRepository;

import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class SiteMenuQueryService {

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final SiteMenuRepository siteMenuRepository;
    private final SiteMenuIdentityService siteMenuIdentityService;

    /**
     * Always reads the menu whose id siteMenuIdentityService gives, the same id
     * SiteMenuCommandService.create uses. If that menu does not exist, IllegalArgumentException is
     * thrown.
     */
    public SiteMenuDto get() {
        return applicationServiceLifeCycle.query(SiteMenu.class, () -> siteMenuRepository
                .findById(siteMenuIdentityService.sysavelInfoId()).map(this::siteMenuDto)
                .orElseThrow(() -> new IllegalArgumentException("Error finding site menu; it hasn't been created")));
    }

    private SiteMenuDto siteMenuDto(SiteMenu siteMenu) {
        SiteMenuDto siteMenuDto = new SiteMenuDto();
        siteMenuDto.setSiteMenuId(siteMenu.id().id());
        siteMenuDto.setRootDirectoryId(siteMenu.rootDirectoryId().id());
        // Collectors.toMap throws IllegalStateException if two directories share an id. The map
        // lets a client resolve the directory ids stored in each SubDirectoryDto.
        siteMenuDto.setAllDirectories(siteMenu.allDirectories().stream()
                .collect(Collectors.toMap(directory -> directory.id().id(), this::directoryDto)));
        return siteMenuDto;
    }

    private SiteMenuDto.DirectoryDto directoryDto(Directory directory) {
        SiteMenuDto.DirectoryDto directoryDto = new SiteMenuDto.DirectoryDto();
        directoryDto.setDirectoryId(directory.id().id());
        // the root directory has neither name nor path segment
        directoryDto.setName(directory.name() == null ? null : directory.name().nameString());
        directoryDto.setPathSegment(directory.pathSegment() == null ? null
                : directory.pathSegment().pathSegmentString());
        directoryDto.setItems(directory.items().stream().map(this::directoryItemDto).collect(Collectors.toList()));
        return directoryDto;
    }

    private SiteMenuDto.DirectoryItemDto directoryItemDto(DirectoryItem item) {
        // Anything that is not a page is mapped as a subdirectory, so item.directoryId() is called
        // for every non-page item.
        if (item.isPage()) {
            SiteMenuDto.PageDto pageDto = new SiteMenuDto.PageDto();
            pageDto.setWorkingPageId(item.workingPageId().id());
            pageDto.setName(item.name().nameString());
            pageDto.setPathSegment(item.pathSegment().pathSegmentString());
            return pageDto;
        }
        SiteMenuDto.SubDirectoryDto subDirectoryDto = new SiteMenuDto.SubDirectoryDto();
        subDirectoryDto.setDirectoryId(item.directoryId().id());
        subDirectoryDto.setName(item.name().nameString());
        subDirectoryDto.setPathSegment(item.pathSegment().pathSegmentString());
        return subDirectoryDto;
    }
}
