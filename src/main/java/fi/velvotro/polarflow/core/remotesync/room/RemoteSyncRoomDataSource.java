package fi.velvotro.polarflow.core.remotesync.room;

import org.joda.time.DateTime;

import s8.c_2;

/**
 * Suspend-style data source: each method takes the continuation as its last argument and returns
 * Object.
 */
public interface RemoteSyncRoomDataSource {
    /**
     * Loads executed syncs starting at the given time, in contrast to loadExecutedSyncsUntil.
     */
    Object loadExecutedSyncsFrom(DateTime dateTime, c_2 continuation);

    Object loadExecutedSyncsUntil(DateTime dateTime, c_2 continuation);

    Object loadSyncPreferences(c_2 continuation);

    Object saveSyncPreferences(c_2 continuation);
}
