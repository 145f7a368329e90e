/*
 * Declares two JAX-RS GET endpoints that return one working page, chosen by the workingPageId
 * query parameter, either as its draft or in its published form. They complement
 * WorkingPageCommandApi, whose commands change the same pages.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.data.DraftJsonDto;
import info.sysavel.content.presentation.data.PublishedPageJsonDto;

import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Tag(
        name = "WorkingPageQuery"
)
@Path("/content/workingPage/query/")
@Produces("application/json")
@Consumes("application/json")
public interface WorkingPageQueryApi {

    @GET
    @Path("/draft")
    DraftJsonDto getDraft(@QueryParam("workingPageId") String workingPageId);

    @GET
    @Path("/published")
    PublishedPageJsonDto getPublishedPage(
            @QueryParam("workingPageId") String workingPageId);
}
