/*
 * Wraps application service calls in a Mongo unit of work. Adapter groups arrive as an injected
 * list and are indexed by aggregate class at construction. begin starts a unit of work with the
 * group for the given aggregate type. success and fail then commit or roll back whatever
 * MongoUnitOfWork.current() returns, so they depend on an earlier begin.
 */
package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.common.Aggregate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class MongoApplicationServiceLifeCycle extends ApplicationServiceLifeCycle {
    
    // adapter groups keyed by the aggregate type they handle
    private final Map<Class<Aggregate>, AggregateAdapterGroup> aggregateAdapterGroups = new HashMap<>();

    public MongoApplicationServiceLifeCycle(
            SiteMenuOutboxRepository siteMenuOutboxRepository,
            WorkingPageOutboxRepository workingPageOutboxRepository,
            WorkingCardOutboxRepository workingCardOutboxRepository,
            List<AggregateAdapterGroup> aggregateAdapterGroups) {
        super(siteMenuOutboxRepository,
                workingPageOutboxRepository,
                workingCardOutboxRepository);
        // If two groups share an aggregate type, the later one in the list replaces the earlier
        // one in the map.
        aggregateAdapterGroups.forEach(aggregateAdapterGroup ->
                this.aggregateAdapterGroups.put(
                        aggregateAdapterGroup.aggregateTypeGroup().aggregateType(),
                        aggregateAdapterGroup));
    }
    
    @Override
    public <A extends Aggregate> void begin(Class<A> aggregateType) {
        // An aggregate type with no registered group makes get return null, and that null is
        // passed to start unchanged.
        MongoUnitOfWork.start(aggregateAdapterGroups.get(aggregateType));
    }
    
    @Override
    public void success() {
        MongoUnitOfWork.current().commit();
    }
    
    @Override
    public void fail() {
        MongoUnitOfWork.current().rollback();
    }
    
    @Override
    public void fail(RuntimeException anException) {
        // The rollback runs first, and then the same exception is rethrown so the caller still
        // sees the failure.
        fail();
        throw anException;
    }
    
    @Override
    public void fail(Throwable aThrowable) throws Throwable {
        fail();
        throw aThrowable;
    }
}
