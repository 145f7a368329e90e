/*
 * Declares one AggregateAdapterGroup bean for each of three aggregate types: site menus, working
 * pages and working cards. Each group pairs an AggregateTypeGroup naming the five classes involved
 * with that type's Mongo adapter and its Spring Data repository. A unit of work started with the
 * group can then load documents into aggregate, outbox and inbox, build documents back from them,
 * and save or delete them.
 */
package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.card.WorkingCardInbox;
import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.application.event.menu.SiteMenuInbox;
import info.sysavel.content.application.event.menu.SiteMenuOutbox;
import info.sysavel.content.application.event.page.WorkingPageInbox;
import info.sysavel.content.application.event.page.WorkingPageOutbox;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.card.MongoWorkingCard;
import info.sysavel.content.infrastructure.mongo.card.MongoWorkingCardAdapter;
import info.sysavel.content.infrastructure.mongo.card.MongoWorkingCardRepository;
import info.sysavel.content.infrastructure.mongo.menu.MongoSiteMenu;
import info.sysavel.content.infrastructure.mongo.menu.MongoSiteMenuAdapter;
import info.sysavel.content.infrastructure.mongo.menu.MongoSiteMenuRepository;
import info.sysavel.content.infrastructure.mongo.page.MongoWorkingPage;
import info.sysavel.content.infrastructure.mongo.page.MongoWorkingPageAdapter;
import info.sysavel.content.infrastructure.mongo.page.MongoWorkingPageRepository;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The adapter groups that <code>MongoApplicationServiceLifeCycle</code> starts units of work with, one per
 * aggregate type.
 */
@Configuration
public class MongoAggregateAdapterConfiguration {

    /**
     * The adapter is passed twice because one class implements both AggregateAdapter and
     * MongoDocumentAdapter for this type, filling the reading and the writing role of the group.
     */
    @Bean
    AggregateAdapterGroup<SiteMenuId, SiteMenu, SiteMenuOutbox, SiteMenuInbox, MongoSiteMenu> siteMenuAdapterGroup(
            MongoSiteMenuAdapter adapter, MongoSiteMenuRepository repository) {
        // The class literals carry at runtime the id, aggregate, outbox, inbox and document types
        // that erasure drops from the group's type arguments.
        return new AggregateAdapterGroup<>(new AggregateTypeGroup<>(SiteMenuId.class, SiteMenu.class,
                SiteMenuOutbox.class, SiteMenuInbox.class, MongoSiteMenu.class), adapter, adapter, repository);
    }

    /**
     * Built like the site menu group; only the five types, the adapter and the repository change.
     */
    @Bean
    AggregateAdapterGroup<WorkingPageId, WorkingPage, WorkingPageOutbox, WorkingPageInbox, MongoWorkingPage>
            workingPageAdapterGroup(MongoWorkingPageAdapter adapter, MongoWorkingPageRepository repository) {
        return new AggregateAdapterGroup<>(new AggregateTypeGroup<>(WorkingPageId.class, WorkingPage.class,
                WorkingPageOutbox.class, WorkingPageInbox.class, MongoWorkingPage.class), adapter, adapter, repository);
    }

    /**
     * Same shape for working cards, with MongoWorkingCardAdapter in both adapter roles.
     */
    @Bean
    AggregateAdapterGroup<WorkingCardId, WorkingCard, WorkingCardOutbox, WorkingCardInbox, MongoWorkingCard>
            workingCardAdapterGroup(MongoWorkingCardAdapter adapter, MongoWorkingCardRepository repository) {
        return new AggregateAdapterGroup<>(new AggregateTypeGroup<>(WorkingCardId.class, WorkingCard.class,
                WorkingCardOutbox.class, WorkingCardInbox.class, MongoWorkingCard.class), adapter, adapter, repository);
    }
}
