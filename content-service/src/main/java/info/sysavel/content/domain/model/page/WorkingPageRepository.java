/*
 * Stores WorkingPage aggregates by id; findById returns an empty Optional when no page has that
 * id.
 */
package info.sysavel.content.domain.model.page;

import java.util.Optional;

public interface WorkingPageRepository
{
    void add(WorkingPage workingPage);

    Optional<WorkingPage> findById(WorkingPageId workingPageId);

    void remove(WorkingPage workingPage);

    boolean existsById(WorkingPageId workingPageId);
}
