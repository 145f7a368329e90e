package info.sysavel.content.infrastructure.mongo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.annotation.Id;

/**
 * Base of the Mongo documents: one document holds an aggregate with its outbox and inbox, under the aggregate's id.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public abstract class Document {

    /**
     * Equality and hash go by id alone: two documents of the same aggregate are equal whatever
     * else they hold.
     */
    @Id
    @EqualsAndHashCode.Include
    private String id;
}
