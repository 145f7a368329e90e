/*
 * Answers the working card queries of the REST API. Each method asks WorkingCardQueryService for
 * application DTOs by card id or page id, then turns the result into JSON DTOs with the nested
 * DtoMapper. The mapper's Spring bean, WorkingCardQueryApiService$DtoMapperImpl, is injected
 * through the constructor, so this class holds no mapping code of its own.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.WorkingCardQueryService;
import info.sysavel.content.application.data.DraftCardDto;
import info.sysavel.content.application.data.PublishedCardDto;
import info.sysavel.content.presentation.data.DraftCardJsonDto;
import info.sysavel.content.presentation.data.PublishedCardJsonDto;

import java.util.Set;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
public class WorkingCardQueryApiService
    implements WorkingCardQueryApi {

    private final WorkingCardQueryService workingCardQueryService;
    private final WorkingCardQueryApiService.DtoMapper dtoMapper;

    @Override
    public DraftCardJsonDto getDraftCard(String workingCardId) {
        // A null result from the query service reaches the caller as null, because the mapper maps
        // null to null.
        return dtoMapper.map(workingCardQueryService.getDraftCard(workingCardId));
    }

    @Override
    public PublishedCardJsonDto getPublishedCard(String workingCardId) {
        return dtoMapper.map(workingCardQueryService.getPublishedCard(workingCardId));
    }

    @Override
    public Set<DraftCardJsonDto> getDraftCardsByWorkingPageId(String workingPageId) {
        // The page's cards come back in a HashSet, so their order in the JSON answer is not fixed.
        return dtoMapper.mapDraftCards(workingCardQueryService.getDraftCardsByWorkingPageId(workingPageId));
    }

    @Override
    public Set<PublishedCardJsonDto> getPublishedCardsByWorkingPageId(String workingPageId) {
        return dtoMapper.mapPublishedCards(workingCardQueryService.getPublishedCardsByWorkingPageId(workingPageId));
    }

    public WorkingCardQueryApiService(WorkingCardQueryService workingCardQueryService,
                                      WorkingCardQueryApiService.DtoMapper dtoMapper) {
        this.workingCardQueryService = workingCardQueryService;
        this.dtoMapper = dtoMapper;
    }

    /**
     * MapStruct reads this interface, and the spring component model makes its implementation an
     * injectable Spring component. The single-item overloads are told apart by parameter type. The
     * set methods need distinct names because Set<DraftCardDto> and Set<PublishedCardDto> erase to
     * the same parameter type.
     */
    @Mapper(componentModel = "spring")
    interface DtoMapper {

        DraftCardJsonDto map(DraftCardDto dto);

        DraftCardJsonDto.ImageDto map(DraftCardDto.ImageDto dto);

        DraftCardJsonDto.AttachmentDto map(DraftCardDto.AttachmentDto dto);

        Set<DraftCardJsonDto> mapDraftCards(Set<DraftCardDto> dtos);

        PublishedCardJsonDto map(PublishedCardDto dto);

        PublishedCardJsonDto.ImageDto map(PublishedCardDto.ImageDto dto);

        PublishedCardJsonDto.AttachmentDto map(PublishedCardDto.AttachmentDto dto);

        Set<PublishedCardJsonDto> mapPublishedCards(Set<PublishedCardDto> dtos);
    }
}
