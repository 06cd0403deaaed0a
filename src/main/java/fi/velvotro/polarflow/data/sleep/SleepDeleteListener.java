/*
 * Declares a Kotlin suspend callback taking a LocalDate; Java implementers receive a Continuation
 * and return Object.
 */
package fi.velvotro.polarflow.data.sleep;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface SleepDeleteListener {
  Object onSleepDeletedByDate(LocalDate date, Continuation<? super Unit> continuation);
}
