/*
 * Drains the outboxes of the site menu, working page and working card contexts. Each public method
 * gives publish three things: a repository lookup for outboxes with queued events, an emptiness
 * test, and a step that dequeues one event and hands it to that context's message publisher.
 * publish runs the whole drain for one context inside a single execute call. Because of that, all
 * dequeues of one call are kept or dropped together, so events sent before a failing send stay
 * queued as well.
 */
package info.sysavel.content.application.event;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.card.WorkingCardMessagePublisher;
import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuMessagePublisher;
import info.sysavel.content.application.event.menu.SiteMenuOutbox;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.application.event.page.WorkingPageMessagePublisher;
import info.sysavel.content.application.event.page.WorkingPageOutbox;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.page.WorkingPage;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

/**
 * Empties the outboxes: each queued event, in order, goes to its context's message publisher. A sent event leaves
 * its queue; when a send fails, nothing of the unit of work is written and the events stay queued.
 */
@Service
@RequiredArgsConstructor
public class NotificationService {

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final SiteMenuOutboxRepository siteMenuOutboxRepository;
    private final WorkingPageOutboxRepository workingPageOutboxRepository;
    private final WorkingCardOutboxRepository workingCardOutboxRepository;
    private final SiteMenuMessagePublisher siteMenuMessagePublisher;
    private final WorkingPageMessagePublisher workingPageMessagePublisher;
    private final WorkingCardMessagePublisher workingCardMessagePublisher;

    public void publishSiteMenuNotifications() {
        // Example: two site menu outboxes holding 3 and 1 queued events lead to four send calls
        // within one unit of work.
        publish(SiteMenu.class, siteMenuOutboxRepository::findByEventQueueNotEmpty, SiteMenuOutbox::empty,
                outbox -> siteMenuMessagePublisher.send(outbox.dequeue()));
    }

    public void publishWorkingPageNotifications() {
        publish(WorkingPage.class, workingPageOutboxRepository::findByEventQueueNotEmpty, WorkingPageOutbox::empty,
                outbox -> workingPageMessagePublisher.send(outbox.dequeue()));
    }

    public void publishWorkingCardNotifications() {
        publish(WorkingCard.class, workingCardOutboxRepository::findByEventQueueNotEmpty, WorkingCardOutbox::empty,
                outbox -> workingCardMessagePublisher.send(outbox.dequeue()));
    }

    @SuppressWarnings("rawtypes")
    private <O> void publish(Class<? extends Aggregate> aggregateType, Supplier<Collection<O>> outboxes, Predicate<O> empty,
            Consumer<O> sendNext) {
        // outboxes.get() runs inside the command passed to execute, so the lookup and every
        // dequeue share one unit of work begun for aggregateType.
        applicationServiceLifeCycle.execute(aggregateType, () -> outboxes.get().forEach(outbox -> {
            // Loops on each outbox until it is empty; a send that throws ends this loop and skips
            // the remaining outboxes, and execute's catch passes the exception to fail.
            while (!empty.test(outbox)) {
                sendNext.accept(outbox);
            }
        }));
    }
}
