package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.common.Aggregate;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.springframework.util.Assert;

/**
 * One unit of work per command, on the documents of one aggregate type. Documents it loads hand out their
 * aggregate, outbox and inbox; on commit each is written back as one document, and a document whose parts were
 * all removed is deleted; on rollback nothing is written.
 * <p/>
 * A document is written whole, so units of work run one at a time: none reads a document that another is
 * about to write.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MongoUnitOfWork {

    // Indexes into each document's parts array, used as the part argument of find, add, remove and
    // findAll.
    public static final int AGGREGATE = 0;
    public static final int OUTBOX = 1;
    public static final int INBOX = 2;

    // CURRENT is per thread, but LOCK is shared by all threads and all aggregate types, so only
    // one unit of work runs at a time in the process.
    private static final ThreadLocal<MongoUnitOfWork> CURRENT = new ThreadLocal<>();
    private static final ReentrantLock LOCK = new ReentrantLock();

    private final AggregateAdapterGroup aggregateAdapterGroup;
    // the parts (aggregate, outbox, inbox) of each document, by document id; null where absent or removed
    private final Map<String, Object[]> documents = new LinkedHashMap<>();

    static void start(AggregateAdapterGroup aggregateAdapterGroup) {
        Assert.notNull(aggregateAdapterGroup, "Error starting unit of work; no adapters for this aggregate type");
        // Blocks until the unit of work on any other thread has ended.
        LOCK.lock();
        CURRENT.set(new MongoUnitOfWork(aggregateAdapterGroup));
    }

    public static MongoUnitOfWork current() {
        MongoUnitOfWork unitOfWork = CURRENT.get();
        Assert.state(unitOfWork != null, "No unit of work has been started");
        return unitOfWork;
    }

    public <T> Optional<T> find(String id, int part) {
        // An id not yet held is loaded here first. An id with no document gets three null parts,
        // so find returns empty.
        return Optional.ofNullable((T) parts(id)[part]);
    }

    public void add(String id, int part, Object value) {
        // The write reaches Mongo only on commit. Adding under a new id creates a document then.
        parts(id)[part] = value;
    }

    public void remove(String id, int part) {
        // Once all three parts are removed, commit deletes the document.
        parts(id)[part] = null;
    }

    /**
     * Take documents found by a query into this unit of work and hand out one part of each.
     */
    public <T> Collection<T> findAll(List<? extends Document> found, int part) {
        // A document already held keeps its in-memory parts and the query's copy is dropped, so
        // changes made earlier in this unit survive.
        found.forEach(document -> documents.computeIfAbsent(document.getId(), id -> parts(document)));
        return found.stream().map(document -> (T) documents.get(document.getId())[part])
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * One part of each document that this unit of work holds.
     */
    public <T> Collection<T> findAll(int part) {
        // Covers documents loaded by id as well as by query, in load order. Parts set to null are
        // left out.
        return documents.values().stream().map(parts -> (T) parts[part]).filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    // a failed write leaves the unit of work current, for the rollback that follows
    public void commit() {
        // Every held document is written back, changed or not.
        documents.forEach((id, parts) -> {
            if (parts[AGGREGATE] == null && parts[OUTBOX] == null && parts[INBOX] == null) {
                aggregateAdapterGroup.documentRepository().deleteById(id);
            } else {
                Document document = aggregateAdapterGroup.documentAdapter()
                        .document((Aggregate) parts[AGGREGATE], (Outbox) parts[OUTBOX], (Inbox) parts[INBOX]);
                // The id comes from the key the parts were held under, so the saved document keeps
                // its id.
                document.setId(id);
                aggregateAdapterGroup.documentRepository().save(document);
            }
        });
        // Runs only after every write succeeds. If a write throws, this is skipped and the lock
        // stays held until rollback.
        end();
    }

    public void rollback() {
        end();
    }

    private Object[] parts(String id) {
        return documents.computeIfAbsent(id, key -> {
            Optional<Document> document = aggregateAdapterGroup.documentRepository().findById(key);
            // Three nulls stand for a document not in Mongo. If they are still all null at commit,
            // the id is deleted.
            return document.map(this::parts).orElseGet(() -> new Object[3]);
        });
    }

    private Object[] parts(Document document) {
        AggregateAdapter adapter = aggregateAdapterGroup.aggregateAdapter();
        return new Object[] {adapter.aggregate(document), adapter.outbox(document), adapter.inbox(document)};
    }

    private void end() {
        // Only the thread's current unit releases the lock, so a second end on the same unit does
        // nothing.
        if (CURRENT.get() == this) {
            CURRENT.remove();
            LOCK.unlock();
        }
    }

    private MongoUnitOfWork(AggregateAdapterGroup aggregateAdapterGroup) {
        this.aggregateAdapterGroup = aggregateAdapterGroup;
    }
}
