/*
 * Contract for loading Health Connect data of type T as Kotlin suspend functions, either one item
 * by id or a list for a date range.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

import fi.velvotro.polarflow.models.healthconnect.HealthConnectData;

import java.util.List;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface DataMapper<T extends HealthConnectData> {

  /**
   * Following the coroutine convention, the Object result is either the value itself or the
   * suspension marker, with the value then delivered through the continuation.
   */
  Object getData(
      String id,
      Continuation<? super T> continuation);

  Object getData(
      LocalDate startDate,
      LocalDate endDate,
      Continuation<? super List<? extends T>> continuation);
}
