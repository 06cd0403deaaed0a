/*
 * Declares a Kotlin suspend-style lookup of link statuses between two local date-times, filtered
 * by content type, completing with a Boolean.
 */
package app.repository;

import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;

import java.util.List;

import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

public interface LinkStatusRepository {

  Object getLinkStatuses(LocalDateTime start, LocalDateTime end, List<LinkShareContentType> filters, Continuation<? super Boolean> continuation);
}
