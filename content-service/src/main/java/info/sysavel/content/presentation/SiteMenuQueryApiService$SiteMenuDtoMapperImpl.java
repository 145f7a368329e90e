/*
 * Converts the application-layer site menu into its JSON form, working down from the menu to its
 * directories and then to each directory's items. Directory maps and item lists are copied by two
 * helpers, and each item goes through the interface's default dispatch method to reach the page or
 * sub-directory mapping. Every map method returns null for null input, so a null passes through at
 * any level instead of failing.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.data.SiteMenuDto;
import info.sysavel.content.presentation.data.SiteMenuJsonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
class SiteMenuQueryApiService$SiteMenuDtoMapperImpl implements SiteMenuQueryApiService.SiteMenuDtoMapper {

    @Override
    public SiteMenuJsonDto map(SiteMenuDto siteMenuDto) {
        if ( siteMenuDto == null ) {
            return null;
        }

        SiteMenuJsonDto siteMenuJsonDto = new SiteMenuJsonDto();

        siteMenuJsonDto.setSiteMenuId( siteMenuDto.getSiteMenuId() );
        siteMenuJsonDto.setRootDirectoryId( siteMenuDto.getRootDirectoryId() );
        // The directory map is rebuilt entry by entry, and a null map stays null.
        siteMenuJsonDto.setAllDirectories( integerDirectoryDtoMapToIntegerDirectoryDtoMap( siteMenuDto.getAllDirectories() ) );

        return siteMenuJsonDto;
    }

    @Override
    public SiteMenuJsonDto.DirectoryDto map(SiteMenuDto.DirectoryDto directoryDto) {
        if ( directoryDto == null ) {
            return null;
        }

        SiteMenuJsonDto.DirectoryDto directoryDto1 = new SiteMenuJsonDto.DirectoryDto();

        directoryDto1.setDirectoryId( directoryDto.getDirectoryId() );
        directoryDto1.setName( directoryDto.getName() );
        directoryDto1.setPathSegment( directoryDto.getPathSegment() );
        // Each item is sent through the interface's default map, so a page or a sub-directory
        // comes out as the matching JSON subtype in the same list position.
        directoryDto1.setItems( directoryItemDtoListToDirectoryItemDtoList( directoryDto.getItems() ) );

        return directoryDto1;
    }

    @Override
    public SiteMenuJsonDto.SubDirectoryDto map(SiteMenuDto.SubDirectoryDto subDirectoryDto) {
        if ( subDirectoryDto == null ) {
            return null;
        }

        SiteMenuJsonDto.SubDirectoryDto subDirectoryDto1 = new SiteMenuJsonDto.SubDirectoryDto();

        // A sub-directory carries only its id, name and path segment, and none of its items are
        // copied at this level.
        subDirectoryDto1.setDirectoryId( subDirectoryDto.getDirectoryId() );
        subDirectoryDto1.setName( subDirectoryDto.getName() );
        subDirectoryDto1.setPathSegment( subDirectoryDto.getPathSegment() );

        return subDirectoryDto1;
    }

    @Override
    public SiteMenuJsonDto.PageDto map(SiteMenuDto.PageDto pageDto) {
        if ( pageDto == null ) {
            return null;
        }

        SiteMenuJsonDto.PageDto pageDto1 = new SiteMenuJsonDto.PageDto();

        pageDto1.setWorkingPageId( pageDto.getWorkingPageId() );
        pageDto1.setName( pageDto.getName() );
        pageDto1.setPathSegment( pageDto.getPathSegment() );

        return pageDto1;
    }

    protected Map<Integer, SiteMenuJsonDto.DirectoryDto> integerDirectoryDtoMapToIntegerDirectoryDtoMap(Map<Integer, SiteMenuDto.DirectoryDto> map) {
        if ( map == null ) {
            return null;
        }

        // The capacity is sized so the new map need not grow: 30 entries give 30 / .75 + 1 = 41,
        // while 6 entries give 9, which is raised to the floor of 16.
        Map<Integer, SiteMenuJsonDto.DirectoryDto> map1 = new HashMap<Integer, SiteMenuJsonDto.DirectoryDto>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );
        // Keys are copied unchanged and a null directory value maps to a null value. The result is
        // a HashMap, so the input's iteration order is not kept.
        for ( java.util.Map.Entry<Integer, SiteMenuDto.DirectoryDto> entry : map.entrySet() ) {
            Integer key = entry.getKey();
            SiteMenuJsonDto.DirectoryDto value = map( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected List<SiteMenuJsonDto.DirectoryItemDto> directoryItemDtoListToDirectoryItemDtoList(List<SiteMenuDto.DirectoryItemDto> list) {
        if ( list == null ) {
            return null;
        }

        List<SiteMenuJsonDto.DirectoryItemDto> list1 = new ArrayList<SiteMenuJsonDto.DirectoryItemDto>( list.size() );
        for ( SiteMenuDto.DirectoryItemDto directoryItemDto : list ) {
            // The output keeps the input list's order and size. A null element fails the
            // instanceof check in the default dispatch and comes back null from the sub-directory
            // mapping.
            list1.add( map( directoryItemDto ) );
        }

        return list1;
    }
}
