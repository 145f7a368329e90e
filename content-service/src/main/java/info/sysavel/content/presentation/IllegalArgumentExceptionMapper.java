/*
 * JAX-RS provider that turns an IllegalArgumentException reaching the framework into a 400 Bad
 * Request. The JSON body carries the exception message in a client error object.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.data.ContentClientErrorDto;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class IllegalArgumentExceptionMapper implements ExceptionMapper<IllegalArgumentException> {

    @Override
    public Response toResponse(IllegalArgumentException exception) {
        ContentClientErrorDto contentClientErrorDto = new ContentClientErrorDto();
        // If the exception was built without a message, the DTO's message stays null.
        contentClientErrorDto.setMessage(exception.getMessage());

        return Response.status(Response.Status.BAD_REQUEST)
            .entity(contentClientErrorDto)
            .type(MediaType.APPLICATION_JSON)
            .build();
    }

}
