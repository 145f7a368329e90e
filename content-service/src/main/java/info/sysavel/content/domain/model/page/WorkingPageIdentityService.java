/*
 * Supplies a new WorkingPageId for each page being created.
 */
package info.sysavel.content.domain.model.page;

public interface WorkingPageIdentityService
{
    WorkingPageId generate();
}
