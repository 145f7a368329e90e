/*
 * Carries page id, card id and new title as a mutable Lombok @Data bean.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class ChangeOutlineItemTitleCommand {

    private String workingPageId;
    private String workingCardId;
    private String title;
}
