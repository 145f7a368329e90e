/*
 * Checks working cards, one per outline item on a working page, through HTTP commands and queries
 * plus direct calls into the application service and the domain object. Most tests create a page
 * and outline items with the inherited helpers and change card text. They then drive page-level
 * commands such as publish, discard draft or remove item, whose effects reach cards asynchronously
 * and are awaited. Each card has a draft view and a published view, and a failed lookup answers
 * 400. The media tests give a card images and attachments by writing a draft card straight into
 * Mongo, or into a domain object by reflection.
 */
package info.sysavel.content;

import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.accessibleConstructor;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.newInstance;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.setField;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.sysavel.content.application.WorkingCardCommandService;
import info.sysavel.content.application.command.card.CreateCommand;
import info.sysavel.content.application.command.card.PublishCommand;
import info.sysavel.content.domain.model.attachment.AttachmentId;
import info.sysavel.content.domain.model.card.Attachment;
import info.sysavel.content.domain.model.card.AttachmentRemoved;
import info.sysavel.content.domain.model.card.DraftCard;
import info.sysavel.content.domain.model.card.DraftCardId;
import info.sysavel.content.domain.model.card.Image;
import info.sysavel.content.domain.model.card.ImageRemoved;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.common.DomainEvent;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.common.DomainEventSubscriber;
import info.sysavel.content.domain.model.image.ImageId;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.card.MongoWorkingCard;
import info.sysavel.content.infrastructure.mongo.card.MongoWorkingCardRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class WorkingCardTest extends ContentServiceTest {

    /**
     * Used to place a draft card with an image and an attachment directly into the stored card
     * document.
     */
    @Autowired
    private MongoWorkingCardRepository mongoWorkingCardRepository;

    /**
     * Lets a test replay page events with a fixed event id.
     */
    @Autowired
    private WorkingCardCommandService workingCardCommandService;

    @Test
    void outlineItemsGetEmptyCards() {
        String page = addPage("Cards");
        // addOutlineItem returns the id of the card made for the item, and both new cards start
        // with empty published text and no draft images.
        String first = addOutlineItem(page);
        String second = addOutlineItem(page);

        Response draftCards = get("/content/workingCard/query/draftCards?workingPageId=" + page);
        assertEquals(200, draftCards.status());
        // Compared as sets, so the order in which the cards are returned does not matter.
        assertEquals(Set.of(first, second), Set.copyOf(draftCards.body().findValuesAsText("workingCardId")));
        assertEquals(List.of("", ""), get("/content/workingCard/query/publishedCards?workingPageId=" + page).body()
                .findValuesAsText("text"));
        assertEquals(0, get(draft(first)).body().get("images").size());
    }

    @Test
    void changeTextChangesTheDraftOnly() {
        String card = addOutlineItem(addPage("Text"));

        // Text edits go to the draft only, and the published view keeps its empty text until the
        // page is published.
        assertEquals(204, changeText(card, "Hello").status());

        assertEquals("Hello", text(draft(card)));
        assertEquals("", text(published(card)));
    }

    @Test
    void publishingThePagePublishesItsCards() {
        String page = addPage("Publish");
        String card = addOutlineItem(page);
        changeText(card, "Hello");

        pageCommand("publish", page);

        // Publishing goes through the page and reaches the card later, so the test polls.
        await(() -> "Hello".equals(text(published(card))));
    }

    @Test
    void discardingThePageDraftDiscardsCardDraftsAndRemovesDraftOnlyCards() {
        // The first card is published as "Published" and its draft is then changed, while a second
        // card exists only in the draft. Discarding the page draft must reset the first card's
        // draft to its published text and delete the second card.
        String page = addPage("Discard");
        String card = addOutlineItem(page);
        changeText(card, "Published");
        pageCommand("publish", page);
        await(() -> "Published".equals(text(published(card))));
        changeText(card, "Changed");
        String draftOnly = addOutlineItem(page);

        pageCommand("discardDraft", page);

        await(() -> get(draft(draftOnly)).status() == 400 && "Published".equals(text(draft(card))));
    }

    @Test
    void aRemovedItemsCardGoesOnceOrphaned() {
        // Trace: publishedItem is in the published outline and draftItem is only in the draft.
        // After both are removed, draftItem's card is deleted, but publishedItem's card survives
        // until the next publish drops the item from the published outline.
        String page = addPage("Remove");
        String publishedItem = addOutlineItem(page);
        pageCommand("publish", page);
        String draftItem = addOutlineItem(page);

        removeOutlineItem(page, publishedItem);
        removeOutlineItem(page, draftItem);

        await(() -> get(draft(draftItem)).status() == 400);
        assertEquals(200, get(draft(publishedItem)).status());
        pageCommand("publish", page);
        await(() -> get(draft(publishedItem)).status() == 400);
    }

    @Test
    void removingThePageInTheSiteMenuRemovesItsCards() {
        String page = addPage("Menu");
        String card = addOutlineItem(page);

        // Removing the page from the site menu deletes its cards, so the draft cards query for the
        // page returns an empty list.
        delete("/content/siteMenu/command/removePage",
                "{\"siteMenuId\":\"sysavel-info\",\"workingPageId\":\"" + page + "\"}");

        await(() -> get(draft(card)).status() == 400);
        assertEquals(0, get("/content/workingCard/query/draftCards?workingPageId=" + page).body().size());
    }

    @Test
    void imagesAndAttachmentsAreRemovedFromTheDraft() {
        String card = addOutlineItem(addPage("Media"));
        // The stored document is rewritten with a draft that holds image-1 and attachment-1, so
        // that their removal can be tested.
        MongoWorkingCard stored = mongoWorkingCardRepository.findById(card).orElseThrow();
        stored.setDraftCard(draftCard(List.of("image-1"), List.of("attachment-1")));
        mongoWorkingCardRepository.save(stored);

        assertEquals(204, removeImage(card, "image-1").status());
        assertEquals(204, delete("/content/workingCard/command/removeAttachment",
                "{\"workingCardId\":\"" + card + "\",\"attachmentId\":\"attachment-1\"}").status());

        assertEquals(0, get(draft(card)).body().get("images").size());
        assertEquals(0, get(draft(card)).body().get("attachments").size());
        // A second removal of the same image finds nothing and answers 400 with a message naming
        // the image.
        Response again = removeImage(card, "image-1");
        assertEquals(400, again.status());
        assertTrue(again.body().get("message").asText().contains("doesn't hold image image-1"));
        // Attachment.create rejects a null second argument with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Attachment.create(new AttachmentId("a"), null));
    }

    @Test
    void anUnknownCardIdAnswers400() {
        // An unknown card id gives 400 for a query, with the id in the message, and also for a
        // command.
        Response response = get(draft("unknown"));

        assertEquals(400, response.status());
        assertEquals("Working card not found: unknown", response.body().get("message").asText());
        assertEquals(400, changeText("unknown", "Hello").status());
    }

    @Test
    void aPageEventThatArrivesTwiceIsAppliedOnce() {
        String page = addPage("Twice");
        String card = addOutlineItem(page);
        // Both commands carry event id 1000. The first publish copies "First", and the repeat made
        // after the draft became "Second" is ignored. The create with the same id leaves the
        // existing draft alone.
        PublishCommand publish = new PublishCommand();
        publish.setEventId(1000);
        publish.setWorkingPageId(page);
        publish.setWorkingCardIds(Set.of(card));
        CreateCommand create = new CreateCommand();
        create.setEventId(1000);
        create.setWorkingPageId(page);
        create.setWorkingCardId(card);

        changeText(card, "First");
        workingCardCommandService.publish(publish);
        changeText(card, "Second");
        workingCardCommandService.publish(publish);
        workingCardCommandService.create(create);

        assertEquals("First", text(published(card)));
        assertEquals("Second", text(draft(card)));
    }

    @Test
    void aRemovedImageOrAttachmentIsOrphanedWhenThePublishedCardDoesNotHoldIt() {
        // Works on the domain object with no storage. The published card holds the image and
        // attachment "published", and the draft then adds a "new" of each.
        WorkingCard card = WorkingCard.create(new WorkingCardId("card"), new WorkingPageId("page"));
        setField(card, "draftCard", draftCard(List.of("published"), List.of("published")));
        card.publish();
        setField(card, "draftCard", draftCard(List.of("published", "new"), List.of("published", "new")));
        List<DomainEvent> events = new ArrayList<>();
        // Reset before subscribing, so the list records only the events raised by the four
        // removals that follow, in the order they are raised.
        DomainEventPublisher.instance().reset();
        DomainEventPublisher.instance().subscribe(new DomainEventSubscriber<DomainEvent>() {
            @Override
            public void handleEvent(DomainEvent event) {
                events.add(event);
            }

            @Override
            public Class<DomainEvent> subscribedToEventType() {
                return DomainEvent.class;
            }
        });

        card.removeImage(new ImageId("published"));
        card.removeImage(new ImageId("new"));
        card.removeAttachment(new AttachmentId("published"));
        card.removeAttachment(new AttachmentId("new"));

        // Removing an item that the published card still holds does not orphan it, but removing
        // one that only the draft held does.
        assertFalse(((ImageRemoved) events.get(0)).imageOrphaned());
        assertTrue(((ImageRemoved) events.get(1)).imageOrphaned());
        assertFalse(((AttachmentRemoved) events.get(2)).attachmentOrphaned());
        assertTrue(((AttachmentRemoved) events.get(3)).attachmentOrphaned());
    }

    /**
     * Builds a DraftCard through the constructor that accessibleConstructor returns, with id 100,
     * empty text, one image per image id and one attachment per attachment id, each attachment
     * named as its id plus .pdf.
     */
    private static DraftCard draftCard(List<String> imageIds, List<String> attachmentIds) {
        return newInstance(accessibleConstructor(DraftCard.class, DraftCardId.class, String.class, List.class,
                        List.class), new DraftCardId(100), "",
                imageIds.stream().map(id -> Image.create(new ImageId(id))).collect(Collectors.toList()),
                attachmentIds.stream().map(id -> Attachment.create(new AttachmentId(id), id + ".pdf"))
                        .collect(Collectors.toList()));
    }

    /**
     * The card id and text are inserted into the JSON without escaping, so they must hold no
     * quotes or backslashes.
     */
    private Response changeText(String card, String text) {
        return post("/content/workingCard/command/changeText",
                "{\"workingCardId\":\"" + card + "\",\"text\":\"" + text + "\"}");
    }

    private Response removeImage(String card, String imageId) {
        return delete("/content/workingCard/command/removeImage",
                "{\"workingCardId\":\"" + card + "\",\"imageId\":\"" + imageId + "\"}");
    }

    /**
     * Posts a working page command and asserts 204, so a failed setup step stops the test at that
     * point.
     */
    private void pageCommand(String command, String page) {
        assertEquals(204, post("/content/workingPage/command/" + command, "{\"workingPageId\":\"" + page + "\"}")
                .status());
    }

    private void removeOutlineItem(String page, String card) {
        assertEquals(204, delete("/content/workingPage/command/removeOutlineItem",
                "{\"workingPageId\":\"" + page + "\",\"workingCardId\":\"" + card + "\"}").status());
    }

    /**
     * Reads the text field of whichever card view the path points to.
     */
    private String text(String path) {
        return get(path).body().get("text").asText();
    }

    private static String draft(String card) {
        return "/content/workingCard/query/draft?workingCardId=" + card;
    }

    private static String published(String card) {
        return "/content/workingCard/query/published?workingCardId=" + card;
    }
}
