/*
 * Holds only the working page id; Lombok @Data generates its accessors and equality.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class DiscardDraftCommand {

    private String workingPageId;
}
