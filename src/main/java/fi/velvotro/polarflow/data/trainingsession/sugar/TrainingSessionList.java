/*
 * Sugar ORM record holding two sync timestamps, both starting at 0, plus an ISO 8601 UTC date-time
 * formatter; it supplies no sync task.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class TrainingSessionList extends Entity
{
    public static final String TAG = "TrainingSessionList";
    public static final String TAG_SYNC = "TrainingSessionListSync";
    private static final String TAG_SYNC_FULL_SYNC = "TSListSyncFullSync";
    private static final String TAG_SYNC_TIME_FRAME = "TSListSyncTimeFrame";

    private long changeLogLastSyncTime = 0;
    private long lastReferenceSyncTime = 0;

    @Ignore
    private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

    @Override
    public SyncTask syncTask() {
        return null;
    }
}
