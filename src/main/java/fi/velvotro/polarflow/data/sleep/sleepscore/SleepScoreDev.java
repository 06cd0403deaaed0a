/*
 * Declares suspend operations on sleep score data for a Joda LocalDate: listing references,
 * loading bytes, and writing or deleting scores and identifiers. Each Continuation parameter makes
 * the method a Kotlin suspend function.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore;

import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreDeviceReference;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface SleepScoreDev {
    Object deleteSleepScore(LocalDate localDate, Continuation<? super Unit> continuation);

    Object getSleepScoreReferences(Continuation<? super List<SleepScoreDeviceReference>> continuation);

    Object loadSleepScoreData(LocalDate localDate, Continuation<? super byte[]> continuation);

    Object writeIdentifier(byte[] data, LocalDate localDate, Continuation<? super Unit> continuation);

    Object writeSleepScore(byte[] data, LocalDate localDate, Continuation<? super Unit> continuation);

    /**
     * Unlike the other writes, it takes no LocalDate, so the history bytes are written without a
     * date key.
     */
    Object writeSleepScoreHistory(byte[] data, Continuation<? super Unit> continuation);
}
