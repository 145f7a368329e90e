/*
 * Serves working-page queries for the presentation layer. It asks the application query service
 * for a draft or a published page by working page id, then converts the result into a JSON DTO
 * through the injected mapper. A null result from the query service comes back as null.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.WorkingPageQueryService;
import info.sysavel.content.application.data.DraftDto;
import info.sysavel.content.application.data.PublishedPageDto;
import info.sysavel.content.presentation.data.DraftJsonDto;
import info.sysavel.content.presentation.data.PublishedPageJsonDto;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
public class WorkingPageQueryApiService
    implements WorkingPageQueryApi {

    private final WorkingPageQueryService workingPageQueryService;
    /**
     * Supplied by Spring through the constructor. It is the component that implements the nested
     * DtoMapper interface.
     */
    private final WorkingPageQueryApiService.DtoMapper dtoMapper;

    @Override
    public DraftJsonDto getDraft(String workingPageId) {
        // Any exception thrown by the query service propagates unchanged, because nothing here
        // catches it.
        return dtoMapper.map(workingPageQueryService.getDraft(workingPageId));
    }

    @Override
    public PublishedPageJsonDto getPublishedPage(String workingPageId) {
        return dtoMapper.map(workingPageQueryService.getPublishedPage(workingPageId));
    }

    public WorkingPageQueryApiService(WorkingPageQueryService workingPageQueryService,
                                      WorkingPageQueryApiService.DtoMapper dtoMapper) {
        this.workingPageQueryService = workingPageQueryService;
        this.dtoMapper = dtoMapper;
    }

    /**
     * With componentModel "spring", the implementing class is a Spring bean, so constructor
     * injection can find it. The nested-type overloads exist so that outline maps and sub-item
     * lists can be converted element by element.
     */
    @Mapper(componentModel = "spring")
    interface DtoMapper {

        DraftJsonDto map(DraftDto dto);

        DraftJsonDto.OutlineItemDto map(DraftDto.OutlineItemDto dto);

        DraftJsonDto.OutlineSubItemDto map(DraftDto.OutlineSubItemDto dto);

        PublishedPageJsonDto map(PublishedPageDto dto);

        PublishedPageJsonDto.OutlineItemDto map(PublishedPageDto.OutlineItemDto dto);

        PublishedPageJsonDto.OutlineSubItemDto map(PublishedPageDto.OutlineSubItemDto dto);
    }
}
