/*
 * Holds a draft as it is stored in MongoDB. MongoWorkingPageAdapter fills it and keys outline
 * items by "root" or by working card id string.
 */
package info.sysavel.content.infrastructure.mongo.page;

import info.sysavel.content.domain.model.page.DraftId;
import info.sysavel.content.domain.model.page.DraftOutlineItem;
import info.sysavel.content.domain.model.page.Title;

import java.util.Map;

import lombok.Data;

@Data
public class MongoDraft {
    DraftId draftId;
    Title title;
    Map<String, DraftOutlineItem> allOutlineItems;
}
