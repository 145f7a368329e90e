/*
 * Tests working pages, the draft and published forms that a site menu page gets, through HTTP and
 * one direct service call. Pages are created through the site menu, and their outline is edited
 * with commands posted under COMMAND. Each form exposes allOutlineItems, a map from card id to
 * item, plus a "root" entry whose subItems list gives the top-level order. Removals and publishing
 * reach working cards asynchronously, so the effects on cards are checked with await. The json
 * helper builds every request body from alternating keys and values.
 */
package info.sysavel.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import info.sysavel.content.application.WorkingPageCommandService;
import info.sysavel.content.application.command.page.CreateCommand;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class WorkingPageTest extends ContentServiceTest {

    private static final String COMMAND = "/content/workingPage/command/";
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * The single site menu every test adds pages to.
     */
    private static final String SITE_MENU = "sysavel-info";

    @Test
    void pageAddedAndRemovedInTheSiteMenuComesAndGoes() {
        // A new page has the same title and a lone root item, with no card and no children, in
        // both forms.
        String page = addPage("Home");
        for (JsonNode form : List.of(draft(page), published(page))) {
            assertEquals("Home", form.get("title").asText());
            assertEquals(1, form.get("allOutlineItems").size());
            assertTrue(form.get("allOutlineItems").get("root").get("workingCardId").isNull());
            assertEquals(List.of(), subItems(form, "root"));
        }
        assertEquals(204, delete("/content/siteMenu/command/removePage",
                json("siteMenuId", SITE_MENU, "workingPageId", page)).status());
        // The working page is removed asynchronously after the menu change.
        await(() -> draftStatus(page) == 400);
    }

    /**
     * Used to replay a page creation directly through the service.
     */
    @Autowired
    private WorkingPageCommandService workingPageCommandService;

    @Test
    void aPageAddedEventThatArrivesTwiceIsAppliedOnce() {
        String page = addPage("Home");
        addOutlineItem(page);
        // A create for a page that already exists. The draft still holds the root plus the one
        // added item, so the page was not rebuilt.
        CreateCommand again = new CreateCommand();
        again.setEventId(1);
        again.setSiteMenuId(SITE_MENU);
        again.setWorkingPageId(page);
        again.setTitle("Home");
        workingPageCommandService.create(again);
        assertEquals(2, draft(page).get("allOutlineItems").size());
    }

    @Test
    void directoryRemovedInTheSiteMenuTakesItsPages() {
        post("/content/siteMenu/command/addDirectory", json("siteMenuId", SITE_MENU, "name", "Docs",
                "parentDirectoryId", 0, "pathSegment", "docs"));
        // Finds the directory id by name and defaults to 0; if several directories matched, the
        // last one iterated would win.
        int directoryId = 0;
        for (JsonNode directory : get("/content/siteMenu/query/").body().get("allDirectories")) {
            directoryId = "Docs".equals(directory.get("name").asText()) ? directory.get("directoryId").asInt()
                    : directoryId;
        }
        post("/content/siteMenu/command/addPage", json("siteMenuId", SITE_MENU, "title", "Guide",
                "parentDirectoryId", directoryId, "pathSegment", "guide"));
        // allDirectories is keyed by the id as text, and the new page is the directory's first
        // item.
        String page = get("/content/siteMenu/query/").body().get("allDirectories").get(String.valueOf(directoryId))
                .get("items").get(0).get("workingPageId").asText();
        // The working page is created asynchronously after the menu command, so the test waits for
        // it before removing the directory.
        await(() -> draftStatus(page) == 200);
        assertEquals(204, delete("/content/siteMenu/command/removeDirectory",
                json("siteMenuId", SITE_MENU, "directoryId", directoryId)).status());
        await(() -> draftStatus(page) == 400);
    }

    @Test
    void addOutlineItemAddsItLastUnderTheRootOfTheDraft() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        String b = addOutlineItem(page);
        // Items are appended under root in the draft, and an item's key in allOutlineItems equals
        // its card id, while the published form is left untouched.
        assertEquals(List.of(a, b), subItems(draft(page), "root"));
        assertEquals(b, draft(page).get("allOutlineItems").get(b).get("workingCardId").asText());
        assertEquals(List.of(), subItems(published(page), "root"));
    }

    @Test
    void titleAndFragmentChangeOnTheItemAndItsParentsEntry() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        assertEquals(204, run("changeOutlineItemTitle", "workingPageId", page, "workingCardId", a, "title", "Intro"));
        assertEquals(204, run("changeOutlineItemFragment", "workingPageId", page, "workingCardId", a,
                "fragment", "intro"));
        JsonNode draft = draft(page);
        // The title and fragment are stored both on the item and on its entry in the parent's
        // subItems list, so both copies are checked.
        for (JsonNode item : List.of(draft.get("allOutlineItems").get(a),
                draft.get("allOutlineItems").get("root").get("subItems").get(0))) {
            assertEquals("Intro", item.get("title").asText());
            assertEquals("intro", item.get("fragment").asText());
        }
        // A fragment with spaces and a # is refused with 400.
        assertEquals(400, run("changeOutlineItemFragment", "workingPageId", page, "workingCardId", a,
                "fragment", "not a fragment#"));
    }

    @Test
    void removeOutlineItemTakesItsSubTreeAndCards() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        String b = addOutlineItem(page);
        String c = addOutlineItem(page);
        // Trace: b goes under a and c under b, giving root, a, b, c as a chain. Removing a takes
        // the whole chain, which leaves only root, and the three cards are deleted later.
        run("moveOutlineItem", "workingPageId", page, "workingCardId", b, "parentWorkingCardId", a);
        run("moveOutlineItem", "workingPageId", page, "workingCardId", c, "parentWorkingCardId", b);
        assertEquals(204, delete(COMMAND + "removeOutlineItem", json("workingPageId", page, "workingCardId", a))
                .status());
        assertEquals(1, draft(page).get("allOutlineItems").size());
        assertEquals(List.of(), subItems(draft(page), "root"));
        await(() -> cardStatus(a) == 400 && cardStatus(b) == 400 && cardStatus(c) == 400);
    }

    @Test
    void moveOutlineItemGoesLastUnderItsNewParentButNeverBelowItself() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        String b = addOutlineItem(page);
        String c = addOutlineItem(page);
        // b is appended under a, so root keeps a and c.
        assertEquals(204, run("moveOutlineItem", "workingPageId", page, "workingCardId", b,
                "parentWorkingCardId", a));
        assertEquals(List.of(a, c), subItems(draft(page), "root"));
        assertEquals(List.of(b), subItems(draft(page), a));
        // a can't become its own child, nor a child of b, which lies below it.
        assertEquals(400, run("moveOutlineItem", "workingPageId", page, "workingCardId", a, "parentWorkingCardId", a));
        assertEquals(400, run("moveOutlineItem", "workingPageId", page, "workingCardId", a, "parentWorkingCardId", b));
        // moveToRoot set to true, instead of a parent, appends b last under root.
        assertEquals(204, run("moveOutlineItem", "workingPageId", page, "workingCardId", b, "moveToRoot", true));
        assertEquals(List.of(a, c, b), subItems(draft(page), "root"));
    }

    @Test
    void moveOutlineSubItemUpAndDownMoveOnePlace() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        String b = addOutlineItem(page);
        String c = addOutlineItem(page);
        // Trace: root holds a, b, c. Moving c up swaps it with b, giving a, c, b, and moving a
        // down swaps it with c, giving c, a, b.
        assertEquals(204, run("moveOutlineSubItemUp", "workingPageId", page, "workingCardId", c));
        assertEquals(List.of(a, c, b), subItems(draft(page), "root"));
        assertEquals(204, run("moveOutlineSubItemDown", "workingPageId", page, "workingCardId", a));
        assertEquals(List.of(c, a, b), subItems(draft(page), "root"));
    }

    @Test
    void changeTitleChangesTheDraftsTitle() {
        String page = addPage("Home");
        // changeTitle changes only the draft, so the published title stays Home.
        assertEquals(204, run("changeTitle", "workingPageId", page, "title", "Welcome"));
        assertEquals("Welcome", draft(page).get("title").asText());
        assertEquals("Home", published(page).get("title").asText());
    }

    @Test
    void publishMakesTheDraftPublishedAndRemovesCardsThatLeftThePublishedOutline() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        String b = addOutlineItem(page);
        run("changeTitle", "workingPageId", page, "title", "Welcome");
        assertEquals(204, run("publish", "workingPageId", page));
        assertEquals("Welcome", published(page).get("title").asText());
        assertEquals(List.of(a, b), subItems(published(page), "root"));
        delete(COMMAND + "removeOutlineItem", json("workingPageId", page, "workingCardId", b));
        assertEquals(List.of(a, b), subItems(published(page), "root"));
        run("publish", "workingPageId", page);
        assertEquals(List.of(a), subItems(published(page), "root"));
        await(() -> cardStatus(b) == 400);
        assertEquals(200, cardStatus(a));
    }

    @Test
    void discardDraftRebuildsTheDraftFromThePublishedPage() {
        String page = addPage("Home");
        String a = addOutlineItem(page);
        run("publish", "workingPageId", page);
        String b = addOutlineItem(page);
        run("changeOutlineItemTitle", "workingPageId", page, "workingCardId", a, "title", "Changed");
        assertEquals(204, run("discardDraft", "workingPageId", page));
        assertEquals(published(page), draft(page));
        assertEquals(List.of(a), subItems(draft(page), "root"));
        await(() -> cardStatus(b) == 400);
        assertEquals(200, cardStatus(a));
    }

    @Test
    void unknownPageOrCardAnswers400WithTheMessage() {
        String page = addPage("Home");
        // Unknown page or card ids answer 400, and the message names the id.
        Response response = get("/content/workingPage/query/draft?workingPageId=nope");
        assertEquals(400, response.status());
        assertTrue(response.body().get("message").asText().contains("nope"));
        assertEquals(400, run("publish", "workingPageId", "nope"));
        assertEquals(400, run("changeOutlineItemTitle", "workingPageId", page, "workingCardId", "nope", "title", "x"));
    }

    private JsonNode draft(String page) {
        return get("/content/workingPage/query/draft?workingPageId=" + page).body();
    }

    private JsonNode published(String page) {
        return get("/content/workingPage/query/published?workingPageId=" + page).body();
    }

    private int draftStatus(String page) {
        return get("/content/workingPage/query/draft?workingPageId=" + page).status();
    }

    private int cardStatus(String card) {
        return get("/content/workingCard/query/draft?workingCardId=" + card).status();
    }

    /**
     * Posts a working page command and returns only the status code.
     */
    private int run(String job, Object... keysAndValues) {
        return post(COMMAND + job, json(keysAndValues)).status();
    }

    /**
     * Returns the card ids of the sub-items under one outline item in their order, where key is
     * "root" or a card id.
     */
    private static List<String> subItems(JsonNode pageForm, String key) {
        List<String> ids = new ArrayList<>();
        pageForm.get("allOutlineItems").get(key).get("subItems").forEach(s -> ids.add(s.get("workingCardId").asText()));
        return ids;
    }

    /**
     * Keys at even positions must be Strings, each followed by its value, and valueToTree turns
     * ints, booleans and strings into matching JSON nodes. With an odd number of arguments,
     * reading the last key's value throws.
     */
    private static String json(Object... keysAndValues) {
        ObjectNode node = MAPPER.createObjectNode();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.set((String) keysAndValues[i], MAPPER.valueToTree(keysAndValues[i + 1]));
        }
        return node.toString();
    }
}
