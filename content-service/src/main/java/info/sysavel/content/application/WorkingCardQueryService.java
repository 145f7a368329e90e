/*
 * Reads working cards and copies them into DraftCardDto or PublishedCardDto through the life
 * cycle's query, for one card id or for all cards on a working page. Both DTO builders take the
 * card and page ids from the WorkingCard itself. The text, images and attachments come from its
 * draft or its published card, with images and attachments kept in list order.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.data.DraftCardDto;
import info.sysavel.content.application.data.PublishedCardDto;
import info.sysavel.content.domain.model.card.DraftCard;
import info.sysavel.content.domain.model.card.PublishedCard;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingCardQueryService {

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final WorkingCardRepository workingCardRepository;

    /**
     * An unknown id throws IllegalArgumentException from workingCard rather than returning null.
     */
    public DraftCardDto getDraftCard(String workingCardId) {
        return applicationServiceLifeCycle.query(WorkingCard.class, () -> draftCardDto(workingCard(workingCardId)));
    }

    public PublishedCardDto getPublishedCard(String workingCardId) {
        return applicationServiceLifeCycle.query(WorkingCard.class, () -> publishedCardDto(workingCard(workingCardId)));
    }

    /**
     * A page with no cards yields an empty set, not an error.
     */
    public Set<DraftCardDto> getDraftCardsByWorkingPageId(String workingPageId) {
        return cardsOnPage(workingPageId, this::draftCardDto);
    }

    public Set<PublishedCardDto> getPublishedCardsByWorkingPageId(String workingPageId) {
        return cardsOnPage(workingPageId, this::publishedCardDto);
    }

    /**
     * Shared by both page queries: it loads the page's cards, maps each with the given builder and
     * collects them into a Set. The result therefore has no defined order, and DTOs that compare
     * equal collapse into one.
     */
    private <T> Set<T> cardsOnPage(String workingPageId, Function<WorkingCard, T> dto) {
        return applicationServiceLifeCycle.query(WorkingCard.class, () -> workingCardRepository
                .findByWorkingPageId(new WorkingPageId(workingPageId)).stream().map(dto).collect(Collectors.toSet()));
    }

    private WorkingCard workingCard(String workingCardId) {
        return workingCardRepository.findById(new WorkingCardId(workingCardId)).orElseThrow(() ->
                new IllegalArgumentException("Working card not found: " + workingCardId));
    }

    /**
     * Reads only the draft side; each image and attachment is copied into a new nested DTO in the
     * draft's order.
     */
    private DraftCardDto draftCardDto(WorkingCard workingCard) {
        DraftCard draftCard = workingCard.draftCard();
        DraftCardDto dto = new DraftCardDto();
        dto.setWorkingCardId(workingCard.id().id());
        dto.setWorkingPageId(workingCard.workingPageId().id());
        dto.setText(draftCard.text());
        dto.setImages(draftCard.images().stream().map(image -> {
            DraftCardDto.ImageDto imageDto = new DraftCardDto.ImageDto();
            imageDto.setImageId(image.imageId().id());
            imageDto.setCaption(image.caption());
            return imageDto;
        }).collect(Collectors.toList()));
        dto.setAttachments(draftCard.attachments().stream().map(attachment -> {
            DraftCardDto.AttachmentDto attachmentDto = new DraftCardDto.AttachmentDto();
            attachmentDto.setAttachmentId(attachment.attachmentId().id());
            attachmentDto.setFilename(attachment.filename());
            return attachmentDto;
        }).collect(Collectors.toList()));
        return dto;
    }

    /**
     * Mirrors draftCardDto but reads workingCard.publishedCard(), so the ids come from the working
     * card and the content from its published version.
     */
    private PublishedCardDto publishedCardDto(WorkingCard workingCard) {
        PublishedCard publishedCard = workingCard.publishedCard();
        PublishedCardDto dto = new PublishedCardDto();
        dto.setWorkingCardId(workingCard.id().id());
        dto.setWorkingPageId(workingCard.workingPageId().id());
        dto.setText(publishedCard.text());
        dto.setImages(publishedCard.images().stream().map(image -> {
            PublishedCardDto.ImageDto imageDto = new PublishedCardDto.ImageDto();
            imageDto.setImageId(image.imageId().id());
            imageDto.setCaption(image.caption());
            return imageDto;
        }).collect(Collectors.toList()));
        dto.setAttachments(publishedCard.attachments().stream().map(attachment -> {
            PublishedCardDto.AttachmentDto attachmentDto = new PublishedCardDto.AttachmentDto();
            attachmentDto.setAttachmentId(attachment.attachmentId().id());
            attachmentDto.setFilename(attachment.filename());
            return attachmentDto;
        }).collect(Collectors.toList()));
        return dto;
    }
}
