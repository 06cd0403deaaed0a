/*
 * Each method takes a Continuation and returns Object; executed syncs load from or until a
 * DateTime, and sync preferences load and save.
 */
package fi.velvotro.polarflow.core.remotesync.room;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface RemoteSyncRoomDataSource {
    Object loadExecutedSyncsFrom(DateTime dateTime, Continuation continuation);

    Object loadExecutedSyncsUntil(DateTime dateTime, Continuation continuation);

    Object loadSyncPreferences(Continuation continuation);

    Object saveSyncPreferences(Continuation continuation);
}
