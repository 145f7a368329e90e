/*
 * Declares JAX-RS read endpoints under /content/workingCard/query/ that return card data as JSON.
 * They return either one card by workingCardId or all cards of a page by workingPageId, each in a
 * draft or a published form. Ids arrive as query parameters, not as path segments.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.data.DraftCardJsonDto;
import info.sysavel.content.presentation.data.PublishedCardJsonDto;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Tag(
        name = "WorkingCardQuery"
)
@Path("/content/workingCard/query/")
@Produces("application/json")
@Consumes("application/json")
public interface WorkingCardQueryApi {

    @GET
    @Path("/draft")
    DraftCardJsonDto getDraftCard(@QueryParam("workingCardId") String workingCardId);

    @GET
    @Path("/published")
    PublishedCardJsonDto getPublishedCard(@QueryParam("workingCardId") String workingCardId);

    /**
     * If the workingPageId parameter is missing, the method receives null.
     */
    @GET
    @Path("/draftCards")
    Set<DraftCardJsonDto> getDraftCardsByWorkingPageId(@QueryParam("workingPageId") String workingPageId);

    @GET
    @Path("/publishedCards")
    Set<PublishedCardJsonDto> getPublishedCardsByWorkingPageId(@QueryParam("workingPageId") String workingPageId);
}
