/*
 * Declares suspend operations that list sleep-wake vector references and delete one vector, chosen
 * by date and index, reporting the outcome as a Boolean.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface SleepWakeDev {
    Object deleteSleepWakeVector(LocalDate localDate, int index, Continuation<? super Boolean> continuation);

    Object getSleepWakeVectorReferences(Continuation<? super List<SleepWakeDeviceReference>> continuation);
}
