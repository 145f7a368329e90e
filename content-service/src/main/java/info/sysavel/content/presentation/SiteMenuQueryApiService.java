/*
 * Serves the site menu read API by fetching the menu from the application query service and
 * converting it to its JSON form through the nested mapper.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.SiteMenuQueryService;
import info.sysavel.content.application.data.SiteMenuDto;
import info.sysavel.content.presentation.data.SiteMenuJsonDto;

import lombok.RequiredArgsConstructor;
import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class SiteMenuQueryApiService implements SiteMenuQueryApi {

  private final SiteMenuQueryService siteMenuQueryService;

  private final SiteMenuDtoMapper siteMenuDtoMapper;

  @Override
  public SiteMenuJsonDto get() {
    return siteMenuDtoMapper.map(siteMenuQueryService.get());
  }

  @Mapper(componentModel = "spring")
  interface SiteMenuDtoMapper {
    SiteMenuJsonDto map(SiteMenuDto siteMenuDto);

    SiteMenuJsonDto.DirectoryDto map(SiteMenuDto.DirectoryDto directoryDto);

    /**
     * Chooses the mapping by runtime type: a PageDto goes to the page mapping and anything else is
     * cast to SubDirectoryDto. Any other item type throws ClassCastException, while null passes
     * through and maps to null.
     */
    default SiteMenuJsonDto.DirectoryItemDto map(SiteMenuDto.DirectoryItemDto directoryItemDto) {
      if (directoryItemDto instanceof SiteMenuDto.PageDto) {
        return map((SiteMenuDto.PageDto) directoryItemDto);
      }
      return map((SiteMenuDto.SubDirectoryDto) directoryItemDto);
    }
    SiteMenuJsonDto.SubDirectoryDto map(SiteMenuDto.SubDirectoryDto subDirectoryDto);

    SiteMenuJsonDto.PageDto map(SiteMenuDto.PageDto pageDto);
  }

}
