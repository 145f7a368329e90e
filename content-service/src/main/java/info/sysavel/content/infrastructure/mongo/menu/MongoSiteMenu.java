/*
 * Maps a site menu to a document in the siteMenu collection: a root directory id, directories
 * keyed by integer and pages keyed by string. The parent maps use those same key types, so a
 * directory or page can be traced to its parent directory. The document also carries two int
 * counters, a queue of stored events and working-page inboxes keyed by string. Equality and hash
 * come only from the superclass.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import info.sysavel.content.application.event.menu.SiteMenuStoredEvent;
import info.sysavel.content.application.event.menu.SiteMenuWorkingPageInbox;
import info.sysavel.content.domain.model.menu.Directory;
import info.sysavel.content.domain.model.menu.DirectoryId;
import info.sysavel.content.domain.model.menu.DirectoryItem;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.mongodb.core.mapping.Document;

@Document("siteMenu")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public class MongoSiteMenu extends info.sysavel.content.infrastructure.mongo.Document {
    private DirectoryId rootDirectoryId;
    private Map<Integer, Directory> allDirectories;
    private Map<String, DirectoryItem> allPages;
    private Map<Integer, DirectoryId> directoryParents;
    private Map<String, DirectoryId> pageParents;
    private int nextDirectoryIdInt;
    private int nextEventId;
    private List<SiteMenuStoredEvent> eventQueue;
    private Map<String, SiteMenuWorkingPageInbox> workingPageInboxes;
}
