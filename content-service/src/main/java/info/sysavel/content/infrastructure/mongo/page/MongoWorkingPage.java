/*
 * Maps a working page to a document in the workingPage collection, linking it to a site menu and
 * nesting the published page and a draft. It also stores the last publish time, two int counters,
 * a queue of stored events and site-menu inboxes keyed by string. As with the other documents,
 * only the superclass decides equality and hash.
 */
package info.sysavel.content.infrastructure.mongo.page;

import info.sysavel.content.application.event.page.WorkingPageSiteMenuInbox;
import info.sysavel.content.application.event.page.WorkingPageStoredEvent;
import info.sysavel.content.domain.model.menu.SiteMenuId;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.mongodb.core.mapping.Document;

@Document("workingPage")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public class MongoWorkingPage extends info.sysavel.content.infrastructure.mongo.Document {
    private SiteMenuId siteMenuId;
    private MongoPublishedPage publishedPage;
    private MongoDraft draft;
    private Instant lastPublished;
    private int nextDraftIdInt;
    private int nextEventId;
    private List<WorkingPageStoredEvent> eventQueue;
    private Map<String, WorkingPageSiteMenuInbox> siteMenuInboxes;
}
