/*
 * Declares suspend-style callbacks for deleted SpO2 tests and training sessions keyed by DateTime,
 * and deleted sleep keyed by LocalDate.
 */
package app.repository;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface SessionDeletionHandler {

  Object onSpo2TestDeleted(DateTime testTime, Continuation continuation);

  Object onSleepDeleted(LocalDate sleepDate, Continuation continuation);

  Object onTrainingSessionDeleted(DateTime sessionTime, Continuation continuation);
}
