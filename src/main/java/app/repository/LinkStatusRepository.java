package app.repository;

import java.util.List;

import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

public interface LinkStatusRepository {

  /**
   * Suspending lookup of link statuses between start and end, narrowed by filters.
   */
  Object getLinkStatuses(LocalDateTime start, LocalDateTime end, List filters, Continuation continuation);
}
