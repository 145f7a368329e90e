/*
 * Carries one error message back to a client, as JSON.
 */
package info.sysavel.content.presentation.data;

import lombok.Data;

@Data
public class ContentClientErrorDto {

    private String message;
}
