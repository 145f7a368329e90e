/*
 * Records that a working page's draft was published, carrying the new title plus the published
 * card ids before and after, so handlers can see which cards left the published page.
 * WorkingPage.publish captures the prior ids, builds the new published page and passes both id
 * sets here. create checks its arguments, copies both sets and stamps the current instant. The two
 * sets are kept side by side, and the difference between them is computed only on request.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import static java.time.Instant.now;
import static java.util.stream.Collectors.toSet;
import static org.springframework.util.Assert.notNull;

@ToString
@EqualsAndHashCode
public final class PagePublished implements WorkingPageDomainEvent
{
    @Getter private final SiteMenuId siteMenuId;
    private final @Getter(onMethod = @__({@Override})) WorkingPageId workingPageId;
    @Getter private final Title publishedTitle;
    @Getter private final Set<WorkingCardId> priorPublishedOutlineItems;
    @Getter private final Set<WorkingCardId> currentPublishedOutlineItems;
    private final @Getter(onMethod = @__({@Override})) Instant occurredOn;

    /**
     * Prior minus current, built as a new set on each call: prior {A,B,C} and current {B,C,D} give
     * {A}. Cards that were newly added, like D here, never appear.
     */
    public Set<WorkingCardId> publishedOutlineItemsRemoved()
    {
        return priorPublishedOutlineItems.stream()
                .filter(priorPublishedCardId -> !currentPublishedOutlineItems.contains(priorPublishedCardId))
                .collect(toSet());
    }

    /**
     * siteMenuId is the one argument not null-checked. Both sets are copied into new HashSets, so
     * later changes to the caller's sets don't alter the event.
     */
    static PagePublished create(SiteMenuId siteMenuId, WorkingPageId workingPageId,
            Title currentPublishedTitle, Set<WorkingCardId> priorPublishedCardIds,
            Set<WorkingCardId> currentPublishedCardIds)
    {
        notNull(workingPageId, PagePublished.class.getSimpleName() + ": working page id cannot be null");
        notNull(currentPublishedTitle, PagePublished.class.getSimpleName()
                + ": current published title cannot be null");
        notNull(priorPublishedCardIds, PagePublished.class.getSimpleName()
                + ": prior published card ids cannot be null");
        notNull(currentPublishedCardIds, PagePublished.class.getSimpleName()
                + ": current published card ids cannot be null");

        // occurredOn is part of equals and hashCode, so two events with the same content but
        // different instants compare unequal.
        return new PagePublished(siteMenuId, workingPageId, currentPublishedTitle,
                new HashSet<>(priorPublishedCardIds),
                new HashSet<>(currentPublishedCardIds),
                now());
    }

    private PagePublished(SiteMenuId siteMenuId, WorkingPageId workingPageId,
            Title publishedTitle, Set<WorkingCardId> priorPublishedOutlineItems,
            Set<WorkingCardId> currentPublishedOutlineItems, Instant occurredOn)
    {
        this.siteMenuId = siteMenuId;
        this.workingPageId = workingPageId;
        this.publishedTitle = publishedTitle;
        this.priorPublishedOutlineItems = priorPublishedOutlineItems;
        this.currentPublishedOutlineItems = currentPublishedOutlineItems;
        this.occurredOn = occurredOn;
    }
}
