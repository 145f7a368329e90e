/*
 * Reads a working page and copies either its draft or its published page into a DTO through the
 * life cycle's query. Both methods build the same shape: the title plus a map of every outline
 * item keyed by key. Each item carries its working card id, title, optional fragment and a list of
 * sub-items. Unknown page ids throw IllegalArgumentException from workingPage.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.data.DraftDto;
import info.sysavel.content.application.data.PublishedPageDto;
import info.sysavel.content.domain.model.page.DraftOutlineItemId;
import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageRepository;

import java.util.HashMap;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingPageQueryService {

    // key of the root outline item in allOutlineItems; the other items are keyed by their working card id
    private static final String ROOT_KEY = "root";

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final WorkingPageRepository workingPageRepository;

    public DraftDto getDraft(String workingPageId) {
        return applicationServiceLifeCycle.query(WorkingPage.class, () -> {
            // The draft's outline is flattened into allOutlineItems. Each sub-item carries its
            // working card id, which is the same key format key uses for non-root entries.
            var draft = workingPage(workingPageId).draft();
            var draftDto = new DraftDto();
            draftDto.setTitle(draft.title().titleString());
            // A fresh HashMap, filled through the getter while iterating; its iteration order is
            // not the draft's order.
            draftDto.setAllOutlineItems(new HashMap<>());
            draft.allOutlineItems().forEach((id, item) -> {
                var itemDto = new DraftDto.OutlineItemDto();
                // The root item has no working card, so its DTO gets null here and is found under
                // ROOT_KEY instead.
                itemDto.setWorkingCardId(id.isRootId() ? null : id.workingCardId().id());
                itemDto.setTitle(item.title());
                // The fragment is optional; an item without one gets null.
                itemDto.setFragment(item.hasFragment() ? item.fragment().fragmentString() : null);
                itemDto.setSubItems(item.subItems().stream().map(subItem -> {
                    var subItemDto = new DraftDto.OutlineSubItemDto();
                    subItemDto.setWorkingCardId(subItem.workingCardId().id());
                    subItemDto.setTitle(subItem.title());
                    subItemDto.setFragment(subItem.hasFragment() ? subItem.fragment().fragmentString() : null);
                    return subItemDto;
                }).collect(Collectors.toList()));
                draftDto.getAllOutlineItems().put(key(id), itemDto);
            });
            return draftDto;
        });
    }

    public PublishedPageDto getPublishedPage(String workingPageId) {
        return applicationServiceLifeCycle.query(WorkingPage.class, () -> {
            // Same mapping as getDraft but reading publishedPage(); its outline item ids are also
            // DraftOutlineItemId, so key serves both.
            var publishedPage = workingPage(workingPageId).publishedPage();
            var publishedPageDto = new PublishedPageDto();
            publishedPageDto.setTitle(publishedPage.title().titleString());
            publishedPageDto.setAllOutlineItems(new HashMap<>());
            publishedPage.allOutlineItems().forEach((id, item) -> {
                var itemDto = new PublishedPageDto.OutlineItemDto();
                itemDto.setWorkingCardId(id.isRootId() ? null : id.workingCardId().id());
                itemDto.setTitle(item.title());
                itemDto.setFragment(item.hasFragment() ? item.fragment().fragmentString() : null);
                itemDto.setSubItems(item.subItems().stream().map(subItem -> {
                    var subItemDto = new PublishedPageDto.OutlineSubItemDto();
                    subItemDto.setWorkingCardId(subItem.workingCardId().id());
                    subItemDto.setTitle(subItem.title());
                    subItemDto.setFragment(subItem.hasFragment() ? subItem.fragment().fragmentString() : null);
                    return subItemDto;
                }).collect(Collectors.toList()));
                publishedPageDto.getAllOutlineItems().put(key(id), itemDto);
            });
            return publishedPageDto;
        });
    }

    private WorkingPage workingPage(String workingPageId) {
        return workingPageRepository.findById(new WorkingPageId(workingPageId))
                .orElseThrow(() -> new IllegalArgumentException("Working page not found: " + workingPageId));
    }

    /**
     * Example: the root id maps to ROOT_KEY, and the item for card C maps to "C".
     */
    private static String key(DraftOutlineItemId id) {
        return id.isRootId() ? ROOT_KEY : id.workingCardId().id();
    }
}
