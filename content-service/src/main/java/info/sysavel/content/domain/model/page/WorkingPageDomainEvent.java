/*
 * Domain event that names the working page it is about.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.common.DomainEvent;

public interface WorkingPageDomainEvent extends DomainEvent
{
    WorkingPageId workingPageId();
}
