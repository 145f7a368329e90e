/*
 * Value nested inside MongoWorkingPage with a title and outline items keyed by string. @Data adds
 * accessors, equals, hashCode and toString over both fields.
 */
package info.sysavel.content.infrastructure.mongo.page;

import info.sysavel.content.domain.model.page.PublishedOutlineItem;
import info.sysavel.content.domain.model.page.Title;

import java.util.Map;

import lombok.Data;

@Data
public class MongoPublishedPage {
    Title title;
    Map<String, PublishedOutlineItem> allOutlineItems;
}
