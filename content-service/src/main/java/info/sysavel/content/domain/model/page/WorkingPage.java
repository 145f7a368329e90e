/*
 * Aggregate for one page, holding an editable Draft and a PublishedPage snapshot. Edits are
 * forwarded to the draft. publish turns the draft into a new PublishedPage, while discardDraft
 * rebuilds the draft from the published page. Adding, removing and retitling outline items,
 * publishing and discarding each send an event through the DomainEventPublisher singleton. Title,
 * fragment and move changes send none. Each new draft gets its id from an internal counter.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.time.Instant;

import static org.springframework.util.Assert.notNull;

/**
 * Two pages are equal only when their ids match, whatever their drafts or published content.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingPage implements Aggregate<WorkingPageId>
{
    private final @Getter SiteMenuId siteMenuId;
    @EqualsAndHashCode.Include
    private final @Getter(onMethod = @__({@Override})) WorkingPageId id;
    private @Getter PublishedPage publishedPage;
    private @Getter Draft draft;
    private @Getter Instant lastPublished;
    /**
     * Starts at 0, the int default, so the first draft gets id 0 and each later draft the next
     * number.
     */
    private int nextDraftIdInt;

    /**
     * The draft must exist before the published page is made from it, so a new page starts with
     * identical draft and published content. lastPublished stays null until publish runs.
     */
    public static WorkingPage create(WorkingPageId id, SiteMenuId siteMenuId, Title title)
    {
        notNull(id, WorkingPage.class.getSimpleName() + ": working page id cannot be null");
        notNull(siteMenuId, WorkingPage.class.getSimpleName() + ": site menu id cannot be null");

        var workingPage = new WorkingPage(id, siteMenuId);
        workingPage.setDraft(Draft.create(workingPage.nextDraftId(), title));
        workingPage.setPublishedPage(PublishedPage.create(workingPage.draft()));
        return workingPage;
    }

    public void changeTitle(Title title)
    {
        draft().changeTitle(title);
    }

    public void changeOutlineItemFragment(WorkingCardId workingCardId, Fragment fragment)
    {
        draft().changeOutlineItemFragment(workingCardId, fragment);
    }

    public void moveOutlineItem(WorkingCardId workingCardId, DraftOutlineItemId parentId)
    {
        draft().moveOutlineItem(workingCardId, parentId);
    }

    public void moveOutlineSubItemUp(DraftOutlineItemId parentId, WorkingCardId workingCardId)
    {
        // Up and down differ only in the offset passed to the draft, -1 or 1.
        draft().moveOutlineSubItem(parentId, workingCardId, -1);
    }

    public void moveOutlineSubItemDown(DraftOutlineItemId parentId, WorkingCardId workingCardId)
    {
        draft().moveOutlineSubItem(parentId, workingCardId, 1);
    }

    public void addOutlineItemToRoot(WorkingCardId workingCardId, String title)
    {
        draft().addOutlineItemToRoot(workingCardId, title);
        // The event is sent only after the draft accepts the change; if the draft throws, nothing
        // is published.
        DomainEventPublisher.instance().publish(OutlineItemAdded.create(id(), workingCardId, title));
    }

    public void removeOutlineItem(WorkingCardId workingCardId)
    {
        // Arguments run left to right, so the published ids are read before the draft removal
        // runs, and its return value goes into the event.
        DomainEventPublisher.instance().publish(OutlineItemRemoved.create(id,
                publishedPage().allWorkingCardIds(), draft().removeOutlineItem(workingCardId)));
    }

    public void publish()
    {
        // Captured before the published page is replaced, because afterwards only the new ids are
        // reachable.
        var priorPublishedCardIds = publishedPage().allWorkingCardIds();
        setPublishedPage(PublishedPage.create(draft));
        setLastPublished(Instant.now());
        DomainEventPublisher.instance().publish(PagePublished.create(siteMenuId(), id(), publishedPage().title(),
                priorPublishedCardIds, publishedPage().allWorkingCardIds()));
    }

    public void discardDraft()
    {
        // Captured before the draft is replaced. The new draft is built from the published page
        // and takes the next draft id.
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

    /**
     * Returns the current counter value, then increments it: with the counter at 1 it returns
     * DraftId 1 and leaves the counter at 2.
     */
    private DraftId nextDraftId()
    {
        DraftId nextDraftId = new DraftId(nextDraftIdInt);
        setNextDraftIdInt(nextDraftIdInt + 1);
        return nextDraftId;
    }

    /**
     * The published page, draft and publish time cannot be set to null; the counter setter has no
     * check.
     */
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

    /**
     * Leaves the draft and published page null; create fills both before handing the page out.
     */
    WorkingPage(WorkingPageId id, SiteMenuId siteMenuId)
    {
        this.id = id;
        this.siteMenuId = siteMenuId;
    }
}
