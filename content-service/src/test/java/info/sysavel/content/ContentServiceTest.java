/*
 * Base class for end-to-end tests. It starts the whole application on a random port, against an
 * in-memory MongoDB server that is bound when the class loads. It gives subclasses helpers that
 * send JSON over HTTP and return the status together with the parsed body. New working pages and
 * cards are not readable as soon as the command that creates them returns, so addPage and
 * addOutlineItem poll with await until the new item can be queried.
 */
package info.sysavel.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.function.BooleanSupplier;
import lombok.SneakyThrows;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The service as it runs, on an in-process MongoDB stand-in; each test starts with a fresh database holding an
 * empty site menu, and calls the REST API.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ContentServiceTest {

    private static final MongoServer MONGO_SERVER = new MongoServer(new MemoryBackend());
    /**
     * Binding in a static initializer opens the server once, before any Spring context asks for
     * the URI, and keeps the free port it chose for that URI.
     */
    private static final int MONGO_PORT = MONGO_SERVER.bind().getPort();
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    @LocalServerPort
    private int port;

    @Autowired
    protected MongoTemplate mongoTemplate;

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // The supplier is read when the context starts, and it points the application's MongoDB
        // client at the database named content on the local server.
        registry.add("spring.data.mongodb.uri", () -> "mongodb://127.0.0.1:" + MONGO_PORT + "/content");
    }

    @BeforeEach
    void createSiteMenu() {
        // Dropping the whole database removes documents left by the previous test, so every test
        // starts from the same empty state before the menu is created.
        mongoTemplate.getDb().drop();
        // 204 means the command succeeded with no body; any other status fails the test during
        // setup.
        assertEquals(204, post("/content/siteMenu/command/create", "{}").status());
    }

    protected record Response(int status, JsonNode body) {
    }

    protected Response post(String path, String json) {
        return send("POST", path, json);
    }

    protected Response delete(String path, String json) {
        return send("DELETE", path, json);
    }

    protected Response get(String path) {
        return send("GET", path, null);
    }

    @SneakyThrows
    private Response send(String method, String path, String json) {
        var request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .header("Content-Type", "application/json")
                .method(method, json == null ? BodyPublishers.noBody() : BodyPublishers.ofString(json));
        var response = HTTP_CLIENT.send(request.build(), BodyHandlers.ofString());
        // An empty body, as a 204 answer has, is kept as null so callers can check for it.
        return new Response(response.statusCode(),
                response.body().isEmpty() ? null : OBJECT_MAPPER.readTree(response.body()));
    }

    /**
     * Add a page to the root directory through the site menu, and wait until its working page exists.
     */
    protected String addPage(String title) {
        // The title is put into the JSON unescaped, so it must not contain quotes or backslashes.
        assertEquals(204, post("/content/siteMenu/command/addPage", """
                {"siteMenuId": "sysavel-info", "title": "%s", "parentDirectoryId": 0, "pathSegment": "page"}
                """.formatted(title)).status());
        // This relies on the menu query listing the new page last among the items of directory 0.
        JsonNode items = get("/content/siteMenu/query/").body().at("/allDirectories/0/items");
        String workingPageId = items.get(items.size() - 1).get("workingPageId").asText();
        // The draft query answers 200 only once the working page exists, which comes after the
        // menu command has returned.
        await(() -> get("/content/workingPage/query/draft?workingPageId=" + workingPageId).status() == 200);
        return workingPageId;
    }

    /**
     * Add an outline item to a working page's draft, and wait until its card exists.
     */
    protected String addOutlineItem(String workingPageId) {
        assertEquals(204, post("/content/workingPage/command/addOutlineItem",
                "{\"workingPageId\": \"" + workingPageId + "\"}").status());
        JsonNode subItems = get("/content/workingPage/query/draft?workingPageId=" + workingPageId).body()
                .at("/allOutlineItems/root/subItems");
        // Likewise, the new card is taken to be the last sub item of the draft's root outline
        // item.
        String workingCardId = subItems.get(subItems.size() - 1).get("workingCardId").asText();
        await(() -> get("/content/workingCard/query/draft?workingCardId=" + workingCardId).status() == 200);
        return workingCardId;
    }

    @SneakyThrows
    protected void await(BooleanSupplier condition) {
        // Polls every 100 ms for at most 15 s, which is about 150 checks; a condition still false
        // at the deadline fails the test through assertTrue.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, "not reached within 15 s");
            Thread.sleep(100);
        }
    }
}
