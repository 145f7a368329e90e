/*
 * Exercises the site menu through its HTTP command and query endpoints, using the post, get and
 * delete helpers of ContentServiceTest, and uses the working page endpoints to check effects that
 * reach pages asynchronously. Each test starts with the menu sysavel-info already present and its
 * root directory 0 empty. Directories added afterwards take ids 1, 2 and 3 in order, and
 * allDirectories in the menu query is keyed by those ids. Small helpers build the JSON bodies and
 * read item names in display order, and await polls until a removal has reached the working page
 * side.
 */
package info.sysavel.content;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import info.sysavel.content.application.SiteMenuCommandService;
import info.sysavel.content.application.command.menu.ChangePageNameCommand;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SiteMenuTest extends ContentServiceTest {

    /**
     * Injected so the last test can call changePageName directly with an event id it chooses.
     */
    @Autowired
    private SiteMenuCommandService siteMenuCommandService;

    @Test
    void createsTheMenuOnce() {
        // The root directory holds no items yet, and a second create is refused with 400 and the
        // menu id in the message.
        assertEquals(List.of(), names(0));
        Response again = post("/content/siteMenu/command/create", "{}");
        assertEquals(400, again.status());
        assertEquals("Error creating site menu; site menu sysavel-info already exists",
                again.body().get("message").asText());
    }

    @Test
    void addsDirectoriesAndRefusesABrokenPathSegment() {
        // The first directory added gets id 1, so it is read back at /allDirectories/1, and it
        // starts with no items.
        addDirectory("Docs", 0, "docs");
        assertEquals(List.of("Docs"), names(0));
        JsonNode docs = menu().at("/allDirectories/1");
        assertEquals("docs", docs.get("pathSegment").asText());
        assertEquals(0, docs.get("items").size());

        // A slash inside a path segment is rejected with the PathSegment message.
        Response broken = command("addDirectory", "{\"siteMenuId\": \"sysavel-info\", \"name\": \"x\", "
                + "\"parentDirectoryId\": 0, \"pathSegment\": \"a/b\"}");
        assertEquals(400, broken.status());
        assertEquals("PathSegment: invalid path segment string", broken.body().get("message").asText());
        // Directory 9 does not exist, so adding a directory under it fails with 400.
        assertEquals(400, addDirectory("Lost", 9, "lost").status());
    }

    @Test
    void addsPagesWithTheirWorkingPages() {
        // addPage returns the working page id, the menu item links to it, and the working page
        // draft takes the page name as its title.
        String home = addPage("Home");
        JsonNode page = menu().at("/allDirectories/0/items/0");
        assertEquals(home, page.get("workingPageId").asText());
        assertEquals("Home", page.get("name").asText());
        assertEquals("Home", get("/content/workingPage/query/draft?workingPageId=" + home).body()
                .get("title").asText());
    }

    @Test
    void movesDirectoriesAndPagesUpAndDown() {
        // Trace: A gets id 1, B gets id 2 and P is appended, so the root reads A, B, P. Each up or
        // down swaps an item with its neighbour, and directories and pages share one ordered list.
        addDirectory("A", 0, "a");
        addDirectory("B", 0, "b");
        String page = addPage("P");
        command("moveDirectoryUp", "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": 2, \"parentDirectoryId\": 0}");
        assertEquals(List.of("B", "A", "P"), names(0));
        command("movePageUp", pageIn(page, 0));
        assertEquals(List.of("B", "P", "A"), names(0));
        command("moveDirectoryDown", "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": 2, \"parentDirectoryId\": 0}");
        assertEquals(List.of("P", "B", "A"), names(0));
        command("movePageDown", pageIn(page, 0));
        assertEquals(List.of("B", "P", "A"), names(0));
        // P is in the root and not in directory 1, so moving it there fails, and B is already
        // first, so moving it up fails.
        assertEquals(400, command("movePageDown", pageIn(page, 1)).status());
        assertEquals(400, command("moveDirectoryUp",
                "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": 2, \"parentDirectoryId\": 0}").status());
    }

    @Test
    void movesDirectoriesButNotBelowThemselves() {
        // A=1 and B=2 sit in the root and C=3 sits in B, so moving B under A leaves only A in the
        // root.
        addDirectory("A", 0, "a");
        addDirectory("B", 0, "b");
        addDirectory("C", 2, "c");
        assertEquals(204, moveDirectory(2, 1).status());
        assertEquals(List.of("A"), names(0));
        assertEquals(List.of("B"), names(1));

        // Directory 3 lies below 1 and directory 2 is the directory itself, so both moves are
        // refused and C stays in B.
        Response belowItself = moveDirectory(1, 3);
        assertEquals(400, belowItself.status());
        assertEquals("Error moving directory; a directory cannot be moved into itself or below itself",
                belowItself.body().get("message").asText());
        assertEquals(400, moveDirectory(2, 2).status());
        assertEquals(List.of("C"), names(2));
    }

    @Test
    void movesPagesToAnotherDirectory() {
        addDirectory("A", 0, "a");
        String page = addPage("P");
        // Moving a page takes it out of the root and places it in directory 1.
        assertEquals(204, command("movePage", pageIn(page, 1)).status());
        assertEquals(List.of("A"), names(0));
        assertEquals(List.of("P"), names(1));
    }

    @Test
    void removesADirectoryWithEverythingBelowIt() {
        // Directory 2 sits in 1, and Top and Nested are moved into 1 and 2. Removing 1 must take
        // both levels and both pages, which leaves the root with Kept and only directory 0 in
        // allDirectories.
        addDirectory("A", 0, "a");
        addDirectory("B", 1, "b");
        String kept = addPage("Kept");
        String top = addPage("Top");
        String nested = addPage("Nested");
        command("movePage", pageIn(top, 1));
        command("movePage", pageIn(nested, 2));

        assertEquals(204, delete("/content/siteMenu/command/removeDirectory",
                "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": 1}").status());
        assertEquals(List.of("Kept"), names(0));
        assertEquals(1, menu().get("allDirectories").size());
        // The working pages are deleted asynchronously, so the test polls until their drafts
        // answer 400, while the page left in the root keeps its draft.
        await(() -> draftStatus(top) == 400 && draftStatus(nested) == 400);
        assertEquals(200, draftStatus(kept));
    }

    @Test
    void removesAPageWithItsWorkingPage() {
        String page = addPage("P");
        assertEquals(204, delete("/content/siteMenu/command/removePage",
                "{\"siteMenuId\": \"sysavel-info\", \"workingPageId\": \"" + page + "\"}").status());
        assertEquals(List.of(), names(0));
        // The menu entry goes at once, but the working page disappears only later, so the test
        // waits for it.
        await(() -> draftStatus(page) == 400);
    }

    @Test
    void editsADirectoryAndItsItem() {
        addDirectory("A", 0, "a");
        // The edit changes both the directory's own record and the item that stands for it in its
        // parent's list.
        assertEquals(204, command("editDirectory", "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": 1, "
                + "\"name\": \"Renamed\", \"pathSegment\": \"renamed\"}").status());
        JsonNode item = menu().at("/allDirectories/0/items/0");
        assertEquals("Renamed", item.get("name").asText());
        assertEquals("renamed", item.get("pathSegment").asText());
        assertEquals("Renamed", menu().at("/allDirectories/1/name").asText());
    }

    @Test
    void changesAPagePathSegment() {
        String page = addPage("P");
        assertEquals(204, command("changePagePathSegment", "{\"siteMenuId\": \"sysavel-info\", "
                + "\"workingPageId\": \"" + page + "\", \"pathSegment\": \"new-path\"}").status());
        assertEquals("new-path", menu().at("/allDirectories/0/items/0/pathSegment").asText());
    }

    @Test
    void namesAPageByItsPublishedTitleOncePerEvent() {
        // Publishing renames the menu page asynchronously to the published title, not to the draft
        // title.
        String page = addPage("Draft title");
        post("/content/workingPage/command/changeTitle",
                "{\"workingPageId\": \"" + page + "\", \"title\": \"Published title\"}");
        post("/content/workingPage/command/publish", "{\"workingPageId\": \"" + page + "\"}");
        await(() -> names(0).equals(List.of("Published title")));

        // The same event id is sent twice, the second call leaves the name alone, and so the name
        // stays First.
        ChangePageNameCommand command = new ChangePageNameCommand();
        command.setEventId(100);
        command.setSiteMenuId("sysavel-info");
        command.setWorkingPageId(page);
        command.setPageName("First");
        siteMenuCommandService.changePageName(command);
        command.setPageName("Again");
        siteMenuCommandService.changePageName(command);
        assertEquals(List.of("First"), names(0));
    }

    private Response addDirectory(String name, int parentDirectoryId, String pathSegment) {
        return command("addDirectory", "{\"siteMenuId\": \"sysavel-info\", \"name\": \"%s\", \"parentDirectoryId\": %d, \"pathSegment\": \"%s\"}"
                .formatted(name, parentDirectoryId, pathSegment));
    }

    private Response moveDirectory(int directoryId, int parentDirectoryId) {
        return command("moveDirectory", "{\"siteMenuId\": \"sysavel-info\", \"directoryId\": %d, \"parentDirectoryId\": %d}"
                .formatted(directoryId, parentDirectoryId));
    }

    private static String pageIn(String workingPageId, int parentDirectoryId) {
        return "{\"siteMenuId\": \"sysavel-info\", \"workingPageId\": \"%s\", \"parentDirectoryId\": %d}"
                .formatted(workingPageId, parentDirectoryId);
    }

    /**
     * All site menu commands shown here are POSTs under one path; removals use delete instead.
     */
    private Response command(String name, String json) {
        return post("/content/siteMenu/command/" + name, json);
    }

    private int draftStatus(String workingPageId) {
        return get("/content/workingPage/query/draft?workingPageId=" + workingPageId).status();
    }

    private JsonNode menu() {
        return get("/content/siteMenu/query/").body();
    }

    /**
     * Reads the names of one directory's items in their stored order. A directory with no items,
     * or an id that is absent, gives a missing node, whose forEach yields nothing, so the result
     * is an empty list.
     */
    private List<String> names(int directoryId) {
        List<String> names = new ArrayList<>();
        menu().at("/allDirectories/" + directoryId + "/items").forEach(item -> names.add(item.get("name").asText()));
        return names;
    }
}
