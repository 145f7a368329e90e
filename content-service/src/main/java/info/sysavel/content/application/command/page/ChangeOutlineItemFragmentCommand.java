/*
 * Carries page id, card id and fragment text as a mutable Lombok @Data bean.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class ChangeOutlineItemFragmentCommand {

    private String workingPageId;
    private String workingCardId;
    private String fragment;
}
