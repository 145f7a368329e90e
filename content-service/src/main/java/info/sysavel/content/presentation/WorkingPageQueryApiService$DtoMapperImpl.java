/*
 * Converts the application layer's draft and published-page DTOs into their JSON-facing
 * counterparts. Each conversion copies the title and rebuilds the outline map, whose values are
 * outline items that in turn carry lists of sub-items. Control runs from the top-level map,
 * through a map helper, to the item overload, then through a list helper to the sub-item overload.
 * The draft and published chains mirror each other and share no state. A null at any level comes
 * back as null, not as an empty container.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.data.DraftDto;
import info.sysavel.content.application.data.PublishedPageDto;
import info.sysavel.content.presentation.data.DraftJsonDto;
import info.sysavel.content.presentation.data.PublishedPageJsonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Holds no fields, so one Spring-managed instance can be injected wherever DtoMapper is required.
 */
@Component
class WorkingPageQueryApiService$DtoMapperImpl implements WorkingPageQueryApiService.DtoMapper {

    @Override
    public DraftJsonDto map(DraftDto dto) {
        // A null draft maps to null, so callers of the API must allow for a null body.
        if ( dto == null ) {
            return null;
        }

        DraftJsonDto draftJsonDto = new DraftJsonDto();

        draftJsonDto.setTitle( dto.getTitle() );
        // The outline map is rebuilt into a new HashMap, so changes to the JSON object never reach
        // the application DTO's map.
        draftJsonDto.setAllOutlineItems( stringOutlineItemDtoMapToStringOutlineItemDtoMap( dto.getAllOutlineItems() ) );

        return draftJsonDto;
    }

    @Override
    public DraftJsonDto.OutlineItemDto map(DraftDto.OutlineItemDto dto) {
        if ( dto == null ) {
            return null;
        }

        DraftJsonDto.OutlineItemDto outlineItemDto = new DraftJsonDto.OutlineItemDto();

        outlineItemDto.setWorkingCardId( dto.getWorkingCardId() );
        outlineItemDto.setTitle( dto.getTitle() );
        outlineItemDto.setFragment( dto.getFragment() );
        // A null sub-item list stays null, and an empty list becomes a new empty list.
        outlineItemDto.setSubItems( outlineSubItemDtoListToOutlineSubItemDtoList( dto.getSubItems() ) );

        return outlineItemDto;
    }

    @Override
    public DraftJsonDto.OutlineSubItemDto map(DraftDto.OutlineSubItemDto dto) {
        if ( dto == null ) {
            return null;
        }

        DraftJsonDto.OutlineSubItemDto outlineSubItemDto = new DraftJsonDto.OutlineSubItemDto();

        outlineSubItemDto.setWorkingCardId( dto.getWorkingCardId() );
        outlineSubItemDto.setTitle( dto.getTitle() );
        outlineSubItemDto.setFragment( dto.getFragment() );

        return outlineSubItemDto;
    }

    @Override
    public PublishedPageJsonDto map(PublishedPageDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedPageJsonDto publishedPageJsonDto = new PublishedPageJsonDto();

        publishedPageJsonDto.setTitle( dto.getTitle() );
        // Uses the helpers ending in 1, which take the published-page types. Java picks each map
        // overload by the argument's static type.
        publishedPageJsonDto.setAllOutlineItems( stringOutlineItemDtoMapToStringOutlineItemDtoMap1( dto.getAllOutlineItems() ) );

        return publishedPageJsonDto;
    }

    @Override
    public PublishedPageJsonDto.OutlineItemDto map(PublishedPageDto.OutlineItemDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedPageJsonDto.OutlineItemDto outlineItemDto = new PublishedPageJsonDto.OutlineItemDto();

        outlineItemDto.setWorkingCardId( dto.getWorkingCardId() );
        outlineItemDto.setTitle( dto.getTitle() );
        outlineItemDto.setFragment( dto.getFragment() );
        outlineItemDto.setSubItems( outlineSubItemDtoListToOutlineSubItemDtoList1( dto.getSubItems() ) );

        return outlineItemDto;
    }

    @Override
    public PublishedPageJsonDto.OutlineSubItemDto map(PublishedPageDto.OutlineSubItemDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedPageJsonDto.OutlineSubItemDto outlineSubItemDto = new PublishedPageJsonDto.OutlineSubItemDto();

        outlineSubItemDto.setWorkingCardId( dto.getWorkingCardId() );
        outlineSubItemDto.setTitle( dto.getTitle() );
        outlineSubItemDto.setFragment( dto.getFragment() );

        return outlineSubItemDto;
    }

    /**
     * Keys are copied unchanged and each value is converted on its own. A null value becomes a
     * null entry, because map(null) returns null. The result is a HashMap, so any iteration order
     * of the source map is not carried over.
     */
    protected Map<String, DraftJsonDto.OutlineItemDto> stringOutlineItemDtoMapToStringOutlineItemDtoMap(Map<String, DraftDto.OutlineItemDto> map) {
        if ( map == null ) {
            return null;
        }

        // The capacity is sized to hold every entry without a resize at the 0.75 load factor. For
        // 30 entries, 30 / .75 = 40, plus 1 gives 41, which is above 16. An empty map gets the
        // floor of 16.
        Map<String, DraftJsonDto.OutlineItemDto> map1 = new HashMap<String, DraftJsonDto.OutlineItemDto>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, DraftDto.OutlineItemDto> entry : map.entrySet() ) {
            String key = entry.getKey();
            // Resolves to the DraftDto.OutlineItemDto overload, which also converts that item's
            // sub-items.
            DraftJsonDto.OutlineItemDto value = map( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected List<DraftJsonDto.OutlineSubItemDto> outlineSubItemDtoListToOutlineSubItemDtoList(List<DraftDto.OutlineSubItemDto> list) {
        if ( list == null ) {
            return null;
        }

        // Presized to the source length. Element order is kept, and a null element stays null in
        // the result.
        List<DraftJsonDto.OutlineSubItemDto> list1 = new ArrayList<DraftJsonDto.OutlineSubItemDto>( list.size() );
        for ( DraftDto.OutlineSubItemDto outlineSubItemDto : list ) {
            list1.add( map( outlineSubItemDto ) );
        }

        return list1;
    }

    protected Map<String, PublishedPageJsonDto.OutlineItemDto> stringOutlineItemDtoMapToStringOutlineItemDtoMap1(Map<String, PublishedPageDto.OutlineItemDto> map) {
        if ( map == null ) {
            return null;
        }

        // Same capacity rule as the draft map: for 12 entries, 12 / .75 + 1 = 17.
        Map<String, PublishedPageJsonDto.OutlineItemDto> map1 = new HashMap<String, PublishedPageJsonDto.OutlineItemDto>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, PublishedPageDto.OutlineItemDto> entry : map.entrySet() ) {
            String key = entry.getKey();
            PublishedPageJsonDto.OutlineItemDto value = map( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected List<PublishedPageJsonDto.OutlineSubItemDto> outlineSubItemDtoListToOutlineSubItemDtoList1(List<PublishedPageDto.OutlineSubItemDto> list) {
        if ( list == null ) {
            return null;
        }

        List<PublishedPageJsonDto.OutlineSubItemDto> list1 = new ArrayList<PublishedPageJsonDto.OutlineSubItemDto>( list.size() );
        for ( PublishedPageDto.OutlineSubItemDto outlineSubItemDto : list ) {
            // Resolves to the PublishedPageDto.OutlineSubItemDto overload, so each element's
            // working card id, title and fragment are copied.
            list1.add( map( outlineSubItemDto ) );
        }

        return list1;
    }
}
