/*
 * Declares per-user sync preferences, which hold two DateTime marks, one for training sessions and
 * one for fitness tests. Each mark can be read and set on its own, and the whole record can be
 * read or inserted. All methods suspend.
 */
package fi.velvotro.polarflow.core.database.domains.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

public interface SyncPreferencesRoomDao {
    Object getSyncPreferencesForUser(long userId, Continuation<? super SyncPreferencesRoomEntity> continuation);

    Object insertSyncPreferences(SyncPreferencesRoomEntity syncPreferencesRoomEntity, Continuation<? super Unit> continuation);

    Object getTrainingSessionsSyncedTo(long userId, Continuation<? super DateTime> continuation);

    Object getFitnessTestsSyncedTo(long userId, Continuation<? super DateTime> continuation);

    Object setTrainingSessionsSyncedTo(long userId, DateTime syncedTo, Continuation<? super Unit> continuation);

    Object setFitnessTestsSyncedTo(long userId, DateTime syncedTo, Continuation<? super Unit> continuation);
}
