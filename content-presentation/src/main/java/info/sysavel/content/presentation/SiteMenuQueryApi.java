/*
 * Declares one read endpoint for the site menu; with no method-level Path, get answers GET
 * requests at /content/siteMenu/query/ itself.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.presentation.data.SiteMenuJsonDto;

import io.swagger.v3.oas.annotations.tags.Tag;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Tag(
        name = "SiteMenuQuery"
)
@Path("/content/siteMenu/query/")
@Produces("application/json")
@Consumes("application/json")
public interface SiteMenuQueryApi {

    @GET
    SiteMenuJsonDto get();
}
