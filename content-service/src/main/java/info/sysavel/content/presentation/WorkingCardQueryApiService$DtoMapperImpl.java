/*
 * Copies the application layer's draft and published card DTOs into the JSON DTOs that the REST
 * API returns. Each card mapping sets the ids and the text directly. It passes the image and
 * attachment lists through list helpers, which call the single-item map overloads, and the set
 * methods call the card mapping on each element. Every method returns null for null input and
 * passes field values on unchanged. Draft and published cards take parallel paths that never share
 * a helper.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.data.DraftCardDto;
import info.sysavel.content.application.data.PublishedCardDto;
import info.sysavel.content.presentation.data.DraftCardJsonDto;
import info.sysavel.content.presentation.data.PublishedCardJsonDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

/**
 * This is the Spring bean that WorkingCardQueryApiService receives as its DtoMapper through its
 * constructor.
 */
@Component
class WorkingCardQueryApiService$DtoMapperImpl implements WorkingCardQueryApiService.DtoMapper {

    @Override
    public DraftCardJsonDto map(DraftCardDto dto) {
        // A null card gives null rather than a JSON DTO with empty fields.
        if ( dto == null ) {
            return null;
        }

        DraftCardJsonDto draftCardJsonDto = new DraftCardJsonDto();

        draftCardJsonDto.setWorkingCardId( dto.getWorkingCardId() );
        draftCardJsonDto.setWorkingPageId( dto.getWorkingPageId() );
        draftCardJsonDto.setText( dto.getText() );
        // A null image or attachment list stays null in the JSON DTO, and an empty list gives a
        // new empty list.
        draftCardJsonDto.setImages( imageDtoListToImageDtoList( dto.getImages() ) );
        draftCardJsonDto.setAttachments( attachmentDtoListToAttachmentDtoList( dto.getAttachments() ) );

        return draftCardJsonDto;
    }

    @Override
    public DraftCardJsonDto.ImageDto map(DraftCardDto.ImageDto dto) {
        if ( dto == null ) {
            return null;
        }

        DraftCardJsonDto.ImageDto imageDto = new DraftCardJsonDto.ImageDto();

        imageDto.setImageId( dto.getImageId() );
        imageDto.setCaption( dto.getCaption() );

        return imageDto;
    }

    @Override
    public DraftCardJsonDto.AttachmentDto map(DraftCardDto.AttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        DraftCardJsonDto.AttachmentDto attachmentDto = new DraftCardJsonDto.AttachmentDto();

        attachmentDto.setAttachmentId( dto.getAttachmentId() );
        attachmentDto.setFilename( dto.getFilename() );

        return attachmentDto;
    }

    @Override
    public Set<DraftCardJsonDto> mapDraftCards(Set<DraftCardDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // The capacity is chosen so the set does not rehash at HashSet's default load factor of
        // 0.75, with 16 as the floor. For example, 30 cards give 30 / 0.75 + 1 = 41, while 6 cards
        // give 9, which is raised to 16.
        Set<DraftCardJsonDto> set = new HashSet<DraftCardJsonDto>( Math.max( (int) ( dtos.size() / .75f ) + 1, 16 ) );
        for ( DraftCardDto draftCardDto : dtos ) {
            // Results that compare equal collapse into one entry, and a null element in the input
            // adds a single null entry.
            set.add( map( draftCardDto ) );
        }

        return set;
    }

    /**
     * Follows the same steps as the draft card mapping, using the helpers whose names end in 1.
     */
    @Override
    public PublishedCardJsonDto map(PublishedCardDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedCardJsonDto publishedCardJsonDto = new PublishedCardJsonDto();

        publishedCardJsonDto.setWorkingCardId( dto.getWorkingCardId() );
        publishedCardJsonDto.setWorkingPageId( dto.getWorkingPageId() );
        publishedCardJsonDto.setText( dto.getText() );
        publishedCardJsonDto.setImages( imageDtoListToImageDtoList1( dto.getImages() ) );
        publishedCardJsonDto.setAttachments( attachmentDtoListToAttachmentDtoList1( dto.getAttachments() ) );

        return publishedCardJsonDto;
    }

    @Override
    public PublishedCardJsonDto.ImageDto map(PublishedCardDto.ImageDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedCardJsonDto.ImageDto imageDto = new PublishedCardJsonDto.ImageDto();

        imageDto.setImageId( dto.getImageId() );
        imageDto.setCaption( dto.getCaption() );

        return imageDto;
    }

    @Override
    public PublishedCardJsonDto.AttachmentDto map(PublishedCardDto.AttachmentDto dto) {
        if ( dto == null ) {
            return null;
        }

        PublishedCardJsonDto.AttachmentDto attachmentDto = new PublishedCardJsonDto.AttachmentDto();

        attachmentDto.setAttachmentId( dto.getAttachmentId() );
        attachmentDto.setFilename( dto.getFilename() );

        return attachmentDto;
    }

    @Override
    public Set<PublishedCardJsonDto> mapPublishedCards(Set<PublishedCardDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Sized the same way as in mapDraftCards, with the same 16 floor.
        Set<PublishedCardJsonDto> set = new HashSet<PublishedCardJsonDto>( Math.max( (int) ( dtos.size() / .75f ) + 1, 16 ) );
        for ( PublishedCardDto publishedCardDto : dtos ) {
            set.add( map( publishedCardDto ) );
        }

        return set;
    }

    /**
     * The result keeps the input's order and length, and a null item maps to null.
     */
    protected List<DraftCardJsonDto.ImageDto> imageDtoListToImageDtoList(List<DraftCardDto.ImageDto> list) {
        if ( list == null ) {
            return null;
        }

        List<DraftCardJsonDto.ImageDto> list1 = new ArrayList<DraftCardJsonDto.ImageDto>( list.size() );
        for ( DraftCardDto.ImageDto imageDto : list ) {
            list1.add( map( imageDto ) );
        }

        return list1;
    }

    protected List<DraftCardJsonDto.AttachmentDto> attachmentDtoListToAttachmentDtoList(List<DraftCardDto.AttachmentDto> list) {
        if ( list == null ) {
            return null;
        }

        List<DraftCardJsonDto.AttachmentDto> list1 = new ArrayList<DraftCardJsonDto.AttachmentDto>( list.size() );
        for ( DraftCardDto.AttachmentDto attachmentDto : list ) {
            list1.add( map( attachmentDto ) );
        }

        return list1;
    }

    /**
     * The helpers ending in 1 do for published cards what the helpers without the suffix do for
     * draft cards; the suffix only keeps their names apart.
     */
    protected List<PublishedCardJsonDto.ImageDto> imageDtoListToImageDtoList1(List<PublishedCardDto.ImageDto> list) {
        if ( list == null ) {
            return null;
        }

        List<PublishedCardJsonDto.ImageDto> list1 = new ArrayList<PublishedCardJsonDto.ImageDto>( list.size() );
        for ( PublishedCardDto.ImageDto imageDto : list ) {
            list1.add( map( imageDto ) );
        }

        return list1;
    }

    protected List<PublishedCardJsonDto.AttachmentDto> attachmentDtoListToAttachmentDtoList1(List<PublishedCardDto.AttachmentDto> list) {
        if ( list == null ) {
            return null;
        }

        List<PublishedCardJsonDto.AttachmentDto> list1 = new ArrayList<PublishedCardJsonDto.AttachmentDto>( list.size() );
        for ( PublishedCardDto.AttachmentDto attachmentDto : list ) {
            list1.add( map( attachmentDto ) );
        }

        return list1;
    }
}
