/*
 * Wraps each application service call in a unit of work, whose begin, success and fail steps
 * subclasses supply. For commands, execute begins the unit and then subscribes one handler per
 * context to the shared DomainEventPublisher. Each site menu, working page or working card event
 * that the command publishes is then enqueued into that aggregate's outbox inside the same unit.
 * Whether those outbox changes are kept is decided by success or fail. Queries also begin a unit
 * but end it with fail even when they succeed, and they register no handlers.
 */
package info.sysavel.content.application.common;

import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.card.WorkingCardDomainEvent;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.DomainEvent;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.common.DomainEventSubscriber;
import info.sysavel.content.domain.model.menu.SiteMenuDomainEvent;
import info.sysavel.content.domain.model.page.WorkingPageDomainEvent;

import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

/**
 * Runs each application service call as one unit of work: <code>begin</code>, then <code>success</code> or
 * <code>fail</code>. While it runs, the domain events that aggregates publish are enqueued in their outboxes.
 */
@RequiredArgsConstructor
public abstract class ApplicationServiceLifeCycle {

    private final SiteMenuOutboxRepository siteMenuOutboxRepository;
    private final WorkingPageOutboxRepository workingPageOutboxRepository;
    private final WorkingCardOutboxRepository workingCardOutboxRepository;

    @SuppressWarnings("rawtypes")
    public abstract <A extends Aggregate> void begin(Class<A> aggregateType);

    public abstract void success();

    public abstract void fail();

    public abstract void fail(RuntimeException anException);

    public abstract void fail(Throwable aThrowable) throws Throwable;

    /**
     * Run a command in a unit of work on aggregates of <code>aggregateType</code>: written on success, not at all
     * on failure.
     */
    @SuppressWarnings("rawtypes")
    public <A extends Aggregate> void execute(Class<A> aggregateType, Runnable command) {
        begin(aggregateType);
        // Subscribing after begin means the outbox lookups that the handlers make during the
        // command fall inside the unit just begun.
        listen();
        // success is inside the try, so a RuntimeException it throws reaches fail as well; a
        // Runnable cannot throw checked exceptions, so only RuntimeException is caught.
        try {
            command.run();
            success();
        } catch (RuntimeException anException) {
            fail(anException);
        }
    }

    /**
     * Run a query in a unit of work on aggregates of <code>aggregateType</code>; it writes nothing.
     */
    @SuppressWarnings("rawtypes")
    public <A extends Aggregate, T> T query(Class<A> aggregateType, Supplier<T> query) {
        begin(aggregateType);
        try {
            return query.get();
        } finally {
            // The finally block ends the unit with fail after the result is computed, and also
            // when the supplier throws, so no query unit is ever ended by success.
            fail();
        }
    }

    private void listen() {
        // Reset comes before the three subscriptions, since resetting afterwards could discard the
        // handlers just added.
        DomainEventPublisher.instance().reset();
        // Each handler finds the outbox by the aggregate id carried in the event; a missing outbox
        // makes orElseThrow throw NoSuchElementException, which is a RuntimeException.
        subscribe(SiteMenuDomainEvent.class, event -> siteMenuOutboxRepository
                .findBySiteMenuId(event.siteMenuId()).orElseThrow().enqueue(event));
        subscribe(WorkingPageDomainEvent.class, event -> workingPageOutboxRepository
                .findByWorkingPageId(event.workingPageId()).orElseThrow().enqueue(event));
        subscribe(WorkingCardDomainEvent.class, event -> workingCardOutboxRepository
                .findByWorkingCardId(event.workingCardId()).orElseThrow().enqueue(event));
    }

    /**
     * Adapts a Consumer into an anonymous DomainEventSubscriber that reports eventType as its
     * subscribed type and passes each event it is handed to the consumer.
     */
    private <E extends DomainEvent> void subscribe(Class<E> eventType, Consumer<E> handler) {
        DomainEventPublisher.instance().subscribe(new DomainEventSubscriber<E>() {
            @Override
            public void handleEvent(E event) {
                handler.accept(event);
            }

            @Override
            public Class<E> subscribedToEventType() {
                return eventType;
            }
        });
    }
}
