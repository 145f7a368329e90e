package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.time.Instant;

import static org.springframework.util.Assert.notNull;

@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingPage implements Aggregate<WorkingPageId>
{
    private final @Getter SiteMenuId siteMenuId;
    @EqualsAndHashCode.Include
    private final @Getter(onMethod = @__({@Override})) WorkingPageId id;
    private @Getter PublishedPage publishedPage;
    private @Getter Draft draft;
    private @Getter Instant lastPublished;
    private int nextDraftIdInt;

    public void addOutlineItemToRoot(WorkingCardId workingCardId, String title)
    {
        draft().addOutlineItemToRoot(workingCardId, title);
        DomainEventPublisher.instance().publish(OutlineItemAdded.create(id(), workingCardId, title));
    }

    public void removeOutlineItem(WorkingCardId workingCardId)
    {
        DomainEventPublisher.instance().publish(OutlineItemRemoved.create(id,
                publishedPage().allWorkingCardIds(), draft().removeOutlineItem(workingCardId)));
    }

    public void publish()
    {
        var priorPublishedCardIds = publishedPage().allWorkingCardIds();
        setPublishedPage(PublishedPage.create(draft));
        setLastPublished(Instant.now());
        DomainEventPublisher.instance().publish(PagePublished.create(siteMenuId(), id(), publishedPage().title(),
                priorPublishedCardIds, publishedPage().allWorkingCardIds()));
    }

    public void discardDraft()
    {
        var priorDraftCardIds = draft().allWorkingCardIds();
        setDraft(Draft.create(nextDraftId(), publishedPage));
        DomainEventPublisher.instance().publish(DraftDiscarded.create(id(),
                priorDraftCardIds, draft().allWorkingCardIds()));
    }

    public void changeOutlineItemTitle(WorkingCardId workingCardId, String title)
    {
        draft().changeOutlineItemTitle(workingCardId, title);
        DomainEventPublisher.instance().publish(DraftOutlineItemTitleChanged.create(id(), workingCardId, title));
    }

    private DraftId nextDraftId()
    {
        DraftId nextDraftId = new DraftId(nextDraftIdInt);
        setNextDraftIdInt(nextDraftIdInt + 1);
        return nextDraftId;
    }

    void setPublishedPage(PublishedPage publishedPage)
    {
        notNull(publishedPage, getClass().getSimpleName() + ": published page cannot be null");
        this.publishedPage = publishedPage;
    }

    void setDraft(Draft draft)
    {
        notNull(draft, getClass().getSimpleName() + ": draft cannot be null");
        this.draft = draft;
    }

    void setLastPublished(Instant lastPublished)
    {
        notNull(lastPublished, getClass().getSimpleName() + ": last published cannot be null");
        this.lastPublished = lastPublished;
    }

    void setNextDraftIdInt(int nextDraftIdInt)
    {
        this.nextDraftIdInt = nextDraftIdInt;
    }

    WorkingPage(WorkingPageId id, SiteMenuId siteMenuId)
    {
        this.id = id;
        this.siteMenuId = siteMenuId;
    }
}
