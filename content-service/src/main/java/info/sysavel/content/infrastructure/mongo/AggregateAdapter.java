package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.AggregateId;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Rebuilds the aggregate, outbox and inbox that one Mongo document holds.
 */
public interface AggregateAdapter<
        ID extends AggregateId,
        A extends Aggregate<ID>,
        O extends Outbox<ID>,
        I extends Inbox<ID>,
        D extends Document> {

    /**
     * MongoUnitOfWork calls all three on each document it loads. A null part is treated as absent.
     */
    A aggregate(D document);

    O outbox(D document);

    I inbox(D document);

    /**
     * Copy a map under other keys: Mongo documents key their maps by strings or ints, the domain by its ids.
     */
    static <K, L, V> Map<L, V> mapKeys(Map<K, V> map, Function<K, L> key) {
        // If two keys map to the same new key, the one met later in the map's iteration wins.
        Map<L, V> mapped = new HashMap<>();
        map.forEach((k, v) -> mapped.put(key.apply(k), v));
        return mapped;
    }
}
