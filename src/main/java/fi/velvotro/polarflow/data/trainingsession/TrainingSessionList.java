/*
 * Stores one user's training sessions and session references through Sugar ORM, answers date- and
 * key-based queries over them, and builds the tasks that reconcile them with the remote service
 * and a training device. The main sync task gathers per-session status from local storage, the
 * remote list and change-log endpoints, and the device. It merges them by date string and picks
 * the newest domain for each session in the syncFrom bitmask (1 device, 2 remote, 4 local). It
 * then runs each session's own task in turn and starts calendar, reference and cardio-load
 * follow-ups. The time-frame task repeats this for local and remote over a caller-given range, and
 * the full task pulls one session from remote.
 */
package fi.velvotro.polarflow.data.trainingsession;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import app.calendarsync.TrainingSessionCalendarMergeSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * A persisted entity and a Parcelable. Its sync tasks are inner classes, so they read and write
 * changeLogLastSyncTime and call the list's query methods on the enclosing instance.
 */
public class TrainingSessionList extends Entity implements Parcelable {

    public static final String TAG = "TrainingSessionList";
    public static final String TAG_SYNC = "TrainingSessionListSync";
    private static final String TAG_SYNC_TIME_FRAME = "TSListSyncTimeFrame";
    private static final String TAG_SYNC_FULL_SYNC = "TSListSyncFullSync";

    /**
     * Millisecond wall-clock time of the last change-log request whose reference sync succeeded.
     * Zero means no such sync yet, which makes the main task request the full change log and
     * refresh link statuses.
     */
    private long changeLogLastSyncTime = 0;
    /**
     * Read and written only through the package-private accessors below. Neither sync time is
     * written to the parcel, so an unparcelled list starts with both at zero.
     */
    private long lastReferenceSyncTime = 0;

    @Ignore
    private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

    public TrainingSessionList() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id as a nullable Long, then
     * devicePath, remotePath and deleted as 1 or 0. Changing either side alone corrupts the
     * parcel.
     */
    private TrainingSessionList(Parcel in) {
        setId((Long) in.readValue(Long.class.getClassLoader()));
        devicePath = in.readString();
        remotePath = in.readString();
        deleted = in.readInt() == 1;
    }

    public static final Parcelable.Creator<TrainingSessionList> CREATOR = new Parcelable.Creator<TrainingSessionList>() {
        @Override
        public TrainingSessionList createFromParcel(Parcel in) {
            return new TrainingSessionList(in);
        }

        @Override
        public TrainingSessionList[] newArray(int size) {
            return new TrainingSessionList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id with writeValue so a null id from an unsaved list survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getId());
        dest.writeString(devicePath);
        dest.writeString(remotePath);
        dest.writeInt(this.deleted ? 1 : 0);
    }

    @Override
    public SyncTask syncTask() {
        return new TrainingSessionListSyncTask();
    }

    /**
     * Matches on DATE alone, with no list filter, so references with that date are removed
     * whatever list they belong to.
     */
    public void deleteTrainingSessionReferenceByDate(String jsonDate) {
        SugarRecord.deleteAll(TrainingSessionReference.class, "DATE = ?", String.valueOf(jsonDate));
    }

    /**
     * Package-private and, like the date variant, not limited to this list's references.
     */
    void deleteTrainingSessionReferenceByEcosystemId(long ecosystemId) {
        SugarRecord.deleteAll(TrainingSessionReference.class, "ECOSYSTEM_ID = ?",
                String.valueOf(ecosystemId));
    }

    /**
     * Only builds the task. Nothing runs until a caller launches it, and the task itself returns
     * Failed when the remote is unavailable.
     */
    public SyncTask timeFrameSyncTask(DateTime start, DateTime end) {
        return new TrainingSessionListTimeFrameSyncTask(start, end);
    }

    /**
     * Both arguments may be null here. The task checks for null only when it runs and then reports
     * Failed.
     */
    public SyncTask fullSyncTrainingSyncTask(TrainingSession trainingSession, TrainingSessionReference trainingSessionReference) {
        return new FullTrainingSyncTask(trainingSession, trainingSessionReference);
    }

    /**
     * Returns every session of this list, including those flagged deleted. The main sync task
     * relies on this to report local deletions.
     */
    public List<TrainingSession> getTrainingSessions() {
        return SugarRecord.find(TrainingSession.class, "TRAINING_SESSION_LIST = ?", String.valueOf(this.getId()));
    }

    // Matches the non-deleted sessions starting within the same second as the given timestamp
    public List<TrainingSession> getTrainingSessions(long date) {
        // Integer division floors the lower bound to the whole second. For date 1500123456789 the
        // range is 1500123456000 to 1500123456789, so only sessions at or before the given
        // millisecond in that second match.
        return SugarRecord.findWithQuery(TrainingSession.class,
                "SELECT * FROM TRAINING_SESSION WHERE TRAINING_SESSION_LIST = ? AND DELETED = ? AND DATE >= ? AND DATE <= ?",
                String.valueOf(this.getId()), "0", String.valueOf(date / 1000L * 1000L), String.valueOf(date));
    }

    /**
     * A session matches if it starts inside the range, ends inside it, or spans all of it. With
     * range 100 to 200, a session 50 to 150 matches the second case and one 50 to 250 the third.
     * Results are sorted by start.
     */
    public List<TrainingSession> getTrainingSessions(long startDate, long endDate) {
        return SugarRecord.find(TrainingSession.class, "TRAINING_SESSION_LIST = ? AND DELETED = 0 AND " +
                "((DATE >= ? AND DATE <= ?) OR " +
                "(END_DATE >= ? AND END_DATE <= ?) OR " +
                "(DATE <= ? AND END_DATE >= ?)) ORDER BY DATE",
                String.valueOf(this.getId()),
                Long.toString(startDate), Long.toString(endDate),
                Long.toString(startDate), Long.toString(endDate),
                Long.toString(startDate), Long.toString(endDate));
    }

    /**
     * Converts the inclusive day range to UTC millis from the start day's midnight to one
     * millisecond before the midnight after the end day. For start equal to end, that is
     * 00:00:00.000 to 23:59:59.999 UTC of that day. Deleted sessions are included.
     */
    public List<TrainingSession> getTrainingSessions(LocalDate start, LocalDate end) {
        return SugarRecord.findWithQuery(TrainingSession.class, "SELECT * FROM TRAINING_SESSION WHERE TRAINING_SESSION_LIST = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE",
                String.valueOf(this.getId()), String.valueOf(start.toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis()), String.valueOf(end.plusDays(1).toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis() - 1));
    }

    /**
     * Same UTC day range as the method above, with deleted rows left out.
     */
    public List<TrainingSession> getTrainingSessionsWithoutDeleted(LocalDate start, LocalDate end) {
        return SugarRecord.findWithQuery(TrainingSession.class,
                "SELECT * FROM TRAINING_SESSION WHERE TRAINING_SESSION_LIST = ? AND DELETED = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE",
                String.valueOf(this.getId()), "0", String.valueOf(start.toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis()),
                String.valueOf(end.plusDays(1).toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis() - 1));
    }

    /**
     * Counts over the same UTC day range and includes deleted rows. getId().toString() throws
     * NullPointerException if the list has never been saved.
     */
    public long getTrainingSessionsCount(LocalDate start, LocalDate end) {
        return SugarRecord.count(TrainingSession.class, "TRAINING_SESSION_LIST = ? AND DATE >= ? AND DATE <= ?",
                new String[] {this.getId().toString(),
                        String.valueOf(start.toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis()),
                        String.valueOf(end.plusDays(1).toDateTimeAtStartOfDay(org.joda.time.DateTimeZone.UTC).getMillis() - 1)});
    }

    /**
     * Non-deleted sessions of this list, oldest first.
     */
    List<TrainingSession> getValidTrainingSessions() {
        return SugarRecord.findWithQuery(TrainingSession.class,
                "SELECT * FROM TRAINING_SESSION WHERE TRAINING_SESSION_LIST = ? AND DELETED = ? ORDER BY DATE",
                String.valueOf(this.getId()), "0");
    }

    /**
     * Sorts by DATE descending and takes one row, so it returns the newest non-deleted session, or
     * null when none remain.
     */
    public TrainingSession getPreviousTrainingSession() {
        List<TrainingSession> sessions = SugarRecord.findWithQuery(TrainingSession.class,
                "SELECT * FROM TRAINING_SESSION WHERE TRAINING_SESSION_LIST = ? AND DELETED = ? ORDER BY DATE DESC LIMIT 1",
                String.valueOf(this.getId()), "0");
        return sessions.size() < 1 ? null : sessions.get(0);
    }

    /**
     * Zero matches give null. Two or more rows with the same id in this list raise
     * IllegalStateException rather than picking one.
     */
    public TrainingSession getTrainingSession(long key) {
        List<TrainingSession> sessions = SugarRecord.find(TrainingSession.class, "TRAINING_SESSION_LIST = ? AND ID = ?",
                String.valueOf(this.getId()), String.valueOf(key));
        if (sessions.isEmpty()) {
            return null;
        } else if (sessions.size() == 1) {
            return sessions.get(0);
        } else {
            throw new IllegalStateException("Duplicate training with id " + key);
        }
    }

    /**
     * Unlike the lookup by id, duplicates with the same date are tolerated and the first row is
     * returned. The JSON date is converted with DateUtils.parseMillis to match the stored millis
     * column.
     */
    public TrainingSession getTrainingSession(String jsonDate) {
        List<TrainingSession> sessions = SugarRecord.find(TrainingSession.class, "TRAINING_SESSION_LIST = ? AND DATE = ?",
                String.valueOf(this.getId()), String.valueOf(DateUtils.parseMillis(jsonDate)));
        if (sessions.size() >= 1) {
            return sessions.get(0);
        } else {
            return null;
        }
    }

    /**
     * Lookup and creation are not atomic: the new session is saved immediately, so a second call
     * with the same date finds it. Duplicate rows for one date raise IllegalStateException.
     */
    public TrainingSession getOrCreateTrainingSession(String jsonDate) {
        List<TrainingSession> sessions = SugarRecord.find(TrainingSession.class, "TRAINING_SESSION_LIST = ? AND DATE = ?",
                String.valueOf(this.getId()), String.valueOf(DateUtils.parseMillis(jsonDate)));
        if (sessions.isEmpty()) {
            TrainingSession session = new TrainingSession(jsonDate);
            session.save();
            return session;
        } else if (sessions.size() == 1) {
            return sessions.get(0);
        } else {
            throw new IllegalStateException("Duplicate training with date " + jsonDate);
        }
    }

    /**
     * Every reference of this list, newest first. An empty list comes back when none exist.
     */
    public List<TrainingSessionReference> getAllTrainingSessionReferences() {
        List<TrainingSessionReference> refs = SugarRecord.find(TrainingSessionReference.class, "TRAINING_SESSION_LIST = ? ORDER BY DATE DESC",
                String.valueOf(this.getId()));
        return refs;
    }

    /**
     * The newest amount references. LIMIT receives the value as a bound string parameter.
     */
    public List<TrainingSessionReference> getTrainingSessionReferences(int amount) {
        return SugarRecord.find(TrainingSessionReference.class, "TRAINING_SESSION_LIST = ? ORDER BY DATE DESC LIMIT ?",
                String.valueOf(this.getId()), String.valueOf(amount));
    }

    /**
     * Pages backwards: only references whose NATURAL_KEY is strictly below key, newest first, at
     * most amount rows. Passing the last key of one page fetches the next older page.
     */
    public List<TrainingSessionReference> getTrainingSessionReferences(long key, int amount) {
        String whereQueryOlderThan = "TRAINING_SESSION_LIST = ? AND NATURAL_KEY < ? " +
                "ORDER BY DATE DESC LIMIT ?";
        return SugarRecord.find(TrainingSessionReference.class, whereQueryOlderThan,
                String.valueOf(this.getId()), Long.toString(key), String.valueOf(amount));
    }

    /**
     * BETWEEN is inclusive at both ends, so references with NATURAL_KEY equal to from or to are
     * returned.
     */
    public List<TrainingSessionReference> getTrainingSessionReferences(long from, long to) {
        String whereQueryNewer = "TRAINING_SESSION_LIST = ? AND NATURAL_KEY BETWEEN ? AND ? " +
                "ORDER BY DATE DESC";
        return SugarRecord.find(TrainingSessionReference.class, whereQueryNewer,
                String.valueOf(this.getId()), Long.toString(from), Long.toString(to));
    }

    /**
     * Searches across all lists by DATE and returns the first match, or null when there is none.
     */
    public TrainingSessionReference getTrainingSessionReferenceByDate(String jsonDate) {
        List<TrainingSessionReference> refs = SugarRecord.find(TrainingSessionReference.class,
                "DATE = ?", String.valueOf(jsonDate));
        if (refs.size() > 0) {
            return refs.get(0);
        } else {
            return null;
        }
    }

    /**
     * Links the session to this list before saving, so the list-scoped queries above will find it.
     */
    public void addTrainingSession(TrainingSession session) {
        session.trainingSessionList = this;
        session.save();
    }

    public void addTrainingSessionReference(TrainingSessionReference ref) {
        ref.trainingSessionList = this;
        ref.save();
    }

    long getTimeSinceLastReferenceSync() {
        return lastReferenceSyncTime;
    }

    /**
     * Saves the whole list entity at once, so any other unsaved field changes on it are persisted
     * too.
     */
    void setTimeSinceLastReferenceSync(long timeSinceLastReferenceSync) {
        this.lastReferenceSyncTime = timeSinceLastReferenceSync;
        save();
    }

    /**
     * Empty result falls back to today's date in the default time zone, so callers always get a
     * non-null LocalDate.
     */
    public LocalDate getFirstTrainingSessionDate() {
        List<TrainingSession> trainingSessionList = SugarRecord.findWithQuery(TrainingSession.class,
                "SELECT * FROM TRAINING_SESSION WHERE " +
                "TRAINING_SESSION_LIST = ? AND " +
                "DELETED = ? " +
                "ORDER BY DATE ASC LIMIT 1",
                String.valueOf(this.getId()), "0");
        if (trainingSessionList.size() > 0) {
            return DateUtils.parseLocalDate(trainingSessionList.get(0).getDate());
        } else {
            return new LocalDate();
        }
    }

    /**
     * Takes element 0 of the result, so an empty reference table for this list throws
     * IndexOutOfBoundsException.
     */
    public TrainingSessionReference getOldestTrainingSessionReference() {
        return SugarRecord.find(TrainingSessionReference.class, "TRAINING_SESSION_LIST = ? ORDER BY DATE ASC LIMIT ?",
                String.valueOf(this.getId()), String.valueOf(1)).get(0);
    }

    /**
     * The owning user is found through its TRAINING_SESSION_LIST column. get(0) throws when no
     * user links to this list. Both sync tasks take the remote base path from here.
     */
    public User getUser() {
        return SugarRecord.find(User.class, "TRAINING_SESSION_LIST = ?", String.valueOf(this.getId())).get(0);
    }

    /**
     * Three-way reconciliation of the last month of sessions across device (1), remote (2) and
     * local (4). Each session's own task runs to completion before the next, and the change-log
     * timestamp is committed only after the reference sync succeeds.
     */
    public class TrainingSessionListSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {

        /**
         * Returns true, so a failure here may count toward a failed device sync.
         */
        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public SyncTaskResult call() throws Exception {

            // The first constructor argument is the domain code that syncFrom and exists use: 1
            // device, 4 local, 2 remote.
            final EntityListStatus deviceRefs = new EntityListStatus(1, "TrainingSession");
            EntityListStatus localRefs = new EntityListStatus(4, "TrainingSession");
            EntityListStatus remoteRefs = new EntityListStatus(2, "TrainingSession");
            ArrayList entityChangeList = new ArrayList<>();

            // The window ends at the coming UTC midnight and starts one calendar month earlier. At
            // 15:00 UTC on a given day, endDate is 00:00 of the next day, so today's sessions are
            // inside the window.
            final DateTime endDate = DateTime.now(DateTimeZone.UTC).plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            final DateTime startDate = endDate.minusMonths(1);
            final long startTimestamp = startDate.getMillis();
            // Fetch all items from the remote which belong to this list
            String listLocation = null;
            String changeLogLocation;
            // The first sync asks for the whole change log. Later syncs use the earlier of the
            // last sync time and the window start, so the change log always covers at least the
            // month being reconciled.
            if (changeLogLastSyncTime == 0) {
                changeLogLocation = getUser().getRemotePath() + "/training-sessions/change-logs";
            } else {
                if (changeLogLastSyncTime < startTimestamp) {
                    listLocation = DateUtils.formatTimestamp(changeLogLastSyncTime);
                } else {
                    listLocation = DateUtils.formatTimestamp(startTimestamp);
                }
                changeLogLocation = getUser().getRemotePath() + "/training-sessions/change-logs?since=" + listLocation;
            }
            // The list request is bounded by the same window, with both dates formatted as UTC
            // calendar dates.
            String trainingSessionListLocation = getUser().getRemotePath() + "/training-sessions/list?" +
                    "fromDate=" + startDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&" +
                    "toDate=" + endDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&" +
                    "filter=" + "False";

            EntityListStatus.EntityListListener trainingSessionListListener =
                    new EntityListStatus.EntityListListener("trainingSessionReferences", remoteRefs);
            EntityListStatus.EntityChangeLogsListener changeLogsListener =
                    new EntityListStatus.EntityChangeLogsListener(changeLogLocation, "trainingSessionChangeLogs", remoteRefs, entityChangeList);

            // All local sessions, deleted ones included, enter localRefs. Those before the window
            // are dropped further down.
            for (TrainingSession session : getTrainingSessions()) {
                localRefs.add(session.getDate(), session.getLastModified(), session.getEcosystemId(),
                        null, session.isDeleted(), session.getSyncToTrainingComputer());
            }

            // Stays 0 unless both remote fetches complete, which later keeps changeLogLastSyncTime
            // from advancing after a failed fetch.
            long requestChangeLogTimestamp = 0;
            try {
                if (isRemoteAvailable) {
                    // Fetch all TrainingSessions known at the remote domain
                    remoteManager.getAsync(trainingSessionListLocation, trainingSessionListListener).get();
                    // Fetch all TrainingSession change logs
                    remoteManager.getAsync(changeLogLocation, changeLogsListener).get();
                    requestChangeLogTimestamp = System.currentTimeMillis();
                }
            } catch (Exception e) {
                AppLog.d(TAG_SYNC, "Failed to get TrainingSessions from Remote: "
                        + DateUtils.getErrorMessage(e));
                // Turning isRemoteAvailable off and clearing remoteRefs makes the rest of the run,
                // including every child task launched with this flag, treat the remote as absent.
                isRemoteAvailable = false;
                remoteRefs.clear();
            }

            // Device entries are read only when a device is attached, so deviceRefs stays empty
            // otherwise and no session is marked as present on the device.
            if (deviceAvailable) {
                deviceManager.loadFromDevice(deviceRefs, "E",
                        "TSESS.BPB");
            }

            // Drop entities older than startTimestamp from all sets.
            EntityListStatus.removeObsoleteEntities(localRefs, startTimestamp);
            EntityListStatus.removeObsoleteEntities(deviceRefs, startTimestamp);
            EntityListStatus.removeObsoleteEntities(remoteRefs, startTimestamp);

            AppLog.d(TAG_SYNC, "* Status of the TrainingSessions at the domains:");
            AppLog.d(TAG_SYNC, deviceRefs.toString());
            AppLog.d(TAG_SYNC, remoteRefs.toString());
            AppLog.d(TAG_SYNC, localRefs.toString());

            // To synchronize
            Map<String, EntityReference> refs = new HashMap<>();

            // List of changed local tsessions on which changes from remote or device
            // are synchronized, and changes from these to remote or device are performed.
            List<TrainingSession> updateTsessions = new ArrayList<>();

            // All three maps are merged into one, keyed by session. Later putAll calls replace
            // earlier entries for the same key, so local wins over remote and remote over device.
            // Only the date string of each value is used, and every per-domain fact is looked up
            // again below.
            refs.putAll(deviceRefs.getEntityRefs());
            refs.putAll(remoteRefs.getEntityRefs());
            refs.putAll(localRefs.getEntityRefs());

            // Synchronize TrainingSessions known in any of the domains (local, remote or device).
            String exists = "*************\n* TrainingSessionSyncTasks to be executed:\n";
            for (EntityReference ref : refs.values()) {
                // Creates and saves a local row for any session known only to the device or
                // remote, so every reference has a TrainingSession object to carry its sync
                // decisions.
                TrainingSession s = getOrCreateTrainingSession(ref.getDateString());
                boolean inDevice, inLocal, inRemote;
                inDevice = deviceRefs.containsEntity(ref.getDateString());
                inLocal = localRefs.containsEntity(ref.getDateString());
                inRemote = remoteRefs.containsEntity(ref.getDateString());
                boolean inLocalDeleted = false;
                boolean inRemoteDeleted = false;

                if (inLocal && localRefs.entityFor(ref.getDateString()).isDeleted()) {
                    inLocalDeleted = true;
                }

                if (inRemote && remoteRefs.entityFor(ref.getDateString()).isDeleted()) {
                    inRemoteDeleted = true;
                }

                // Sync to training computer unless the remote or local entry has sync to device disabled
                if (inRemote || inLocal) {
                    // False when any domain that holds the entry has sync-to-device off. Present
                    // in both with remote off and local on gives false. When the session exists
                    // only on the device, the current flag is left unchanged.
                    s.setSyncToTrainingComputer(!(inRemote && !remoteRefs.entityFor(ref.getDateString()).getSyncToDevice()
                            || (inLocal && !localRefs.entityFor(ref.getDateString()).getSyncToDevice())));
                }

                if (inDevice) {
                    s.setDevicePath(deviceRefs.entityFor(ref.getDateString()).getPath());
                }
                if (inRemote) {
                    s.setRemotePath(remoteRefs.entityFor(ref.getDateString()).getPath());
                    // The deletion flag is the OR of both sides, so a deletion on either side is
                    // kept. It is assigned only when the remote knows the session.
                    s.setDeleted(inRemoteDeleted || inLocalDeleted);

                    // Handle a special case
                    if (inRemoteDeleted && !inLocalDeleted && inLocal) {
                        // Training Session was deleted from remote side but not from local yet, so do the actual local
                        // deletion here.
                        AppLog.d(TAG_SYNC, "TrainingSession was deleted from remote but not from local yet, save the deletion to DB.");
                        s.save();
                    }
                }

                // -1 marks a domain that lacks the session, so it loses every greater-or-equal
                // comparison against a present domain.
                long t1 = -1, t2 = -1, t3 = -1;
                if (inDevice) {
                    t1 = format.parseDateTime(
                            deviceRefs.entityFor(ref.getDateString()).getLastModified()).getMillis();
                }
                if (inLocal) {
                    t2 = format.parseDateTime(
                            localRefs.entityFor(ref.getDateString()).getLastModified()).getMillis();
                }
                if (inRemote) {
                    t3 = format.parseDateTime(
                            remoteRefs.entityFor(ref.getDateString()).getLastModified()).getMillis();
                }
                // Every domain whose time is greater than or equal to both others gets its bit, so
                // ties set several bits. With device absent (-1), local 100 and remote 100,
                // syncFrom is 4 or 2, which is 6.
                s.syncFrom = (((t1 >= t2) && (t1 >= t3)) ? 1 : 0) // t1 newest
                        | (((t2 >= t1) && (t2 >= t3)) ? 4 : 0) // t2 newest
                        | (((t3 >= t1) && (t3 >= t2)) ? 2 : 0); // t3 newest
                // Presence bits use the same codes, 1 device, 2 remote and 4 local. A session only
                // on remote and local gives 6.
                s.exists = (inRemote ? 2 : 0) | (inLocal ? 4 : 0) | (inDevice ? 1 : 0);

                // Handle a special case.
                if (t2 == 0 && !inLocalDeleted) {
                    // A local lastModified that parses to epoch zero forces local as the source
                    // and removes remote, unless the local copy is deleted.
                    s.syncFrom |= 4;
                    s.syncFrom &= ~2;
                    AppLog.d(TAG_SYNC, "TrainingSession [" + s.getDate() + "]: force sync from local");
                }

                // Handle a special case.
                if (t1 == 0) {
                    // A device lastModified that parses to epoch zero likewise forces the device
                    // bit and removes remote. This runs after the local check, so both bits can
                    // end up set.
                    s.syncFrom |= 1;
                    s.syncFrom &= ~2;
                    AppLog.d(TAG_SYNC, "TrainingSession [" + s.getDate() + "]: force sync from device");
                }

                if (!deviceAvailable) {
                    // Without a device, the device bit is set regardless of the timestamps.
                    s.syncFrom |= 1;
                }

                if (inLocalDeleted && inRemoteDeleted) {
                    // When both sides already hold the deletion, remote becomes the source and
                    // local is cleared. Running last, this overrides the earlier forced-local
                    // case.
                    s.syncFrom |= 2;
                    s.syncFrom &= ~4;
                    AppLog.d(TAG_SYNC, "TrainingSession [" + s.getDate() + "]: Deleted from local and remote, don't re-delete from remote");
                }

                // Deleted sessions are still queued, because their tasks carry the deletion to the
                // other domains.
                updateTsessions.add(s);
                // The debug listing leaves out deleted sessions unless the device still has them.
                if (!s.isDeleted() || (s.exists & 1) != 0) {
                    exists += "* " + s.getDate() + " " +
                            s.debugStringFromSyncFrom() + "\n";
                }

            }

            AppLog.d(TAG_SYNC, exists + "*************");

            // Starts as success so that r.and(result) reflects every session task. An empty update
            // list returns this success unchanged.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);

            // Synchronize TrainingSessions
            for (TrainingSession s : updateTsessions) {
                // Each task is awaited before the next starts, so session syncs run one at a time.
                // A null future counts as Failed.
                FutureTask<SyncTaskResult> task = launchSyncTask(s.syncTask(), deviceAvailable, isRemoteAvailable);
                SyncTaskResult r;
                if (task != null) {
                    r = task.get();
                } else {
                    r = SyncTaskResult.Failed.INSTANCE;
                }
                result = r.and(result);
                AppLog.d(TAG_SYNC, s + " sync " + r);
            }
            // The calendar task runs without device or remote flags, and its result is not
            // awaited.

            // Now launch the CalendarMergeSyncTask also.
            launchSyncTask(new TrainingSessionCalendarMergeSyncTask(), false, false);

            // Receives the collected change logs and the since value used for the request. That
            // value stays null on a first sync, when no since parameter was sent.
            FutureTask<SyncTaskResult> referenceTask = launchSyncTask(new TrainingSessionReferenceSyncTask(EntityManager.getCurrentUser(),
                    entityChangeList, listLocation), deviceAvailable, isRemoteAvailable);
            SyncTaskResult referenceResult = referenceTask != null ? referenceTask.get() : SyncTaskResult.Failed.INSTANCE;

            // Still tests the value from before this run, because changeLogLastSyncTime is only
            // updated below. Link statuses for the window are therefore requested only on a first
            // sync.
            if (changeLogLastSyncTime == 0) {
                BaseApplication.getInstance().getService(LinkShareRepositoryCoroutineJavaAdapter.class)
                        .getLinkStatuses(startDate.toLocalDateTime(), endDate.toLocalDateTime(), Collections.singletonList(LinkShareContentType.TRAINING_SESSION));
            }

            // Advances only when the reference sync succeeded and the remote fetch completed. The
            // stored value is the time taken just after the change-log request, and the enclosing
            // list is saved so the next run sends it as since.
            if (referenceResult instanceof SyncTaskResult.Success && requestChangeLogTimestamp > 0) {
                // Set synchronization status
                changeLogLastSyncTime = requestChangeLogTimestamp;
                TrainingSessionList.this.save();
            }
            // Starts cardio-load work in the background without waiting, so the result below can
            // return before it finishes.
            launchCardioLoadSyncTask();
            return result;
        }

        /**
         * Runs on the RxJava io scheduler. Errors are only logged and never affect the returned
         * sync result.
         */
        private void launchCardioLoadSyncTask() {
            io.reactivex.Completable.fromAction(this::syncCardioLoadStatusList)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                            () -> AppLog.i(TAG, "CardioLoadStatusListSyncTask completed succesfully."),
                            err -> {
                                AppLog.e(TAG, "Error when running CardioLoadStatusSync!", err);
                            });
        }

        /**
         * Blocks the io thread until the cardio-load task ends. If launchSyncTask returns null,
         * the get call throws and the error lands in the logging handler.
         */
        private Object syncCardioLoadStatusList() throws Exception {
            AppLog.i(TAG, "Launching CardioLoadStatusListSyncTask!");
            FutureTask<SyncTaskResult> cardioLoadStatusListSyncTask = launchSyncTask(BaseApplication.getInstance().getService(CardioLoadSync.class).createCardioLoadCalculatorTask(), false, false);
            return cardioLoadStatusListSyncTask.get();
        }

        @Override
        public String getName() {
            return "TrainingSessionListSyncTask";
        }
    }


    /**
     * Reconciles local and remote only, for a caller-given range. The device is never read here,
     * but the device-available flag is still passed on to each session task.
     */
    private class TrainingSessionListTimeFrameSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {
        private final DateTime startDate;
        private final DateTime endDate;
        TrainingSessionListTimeFrameSyncTask(DateTime startDate, DateTime endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }
        @Override
        public SyncTaskResult call() throws Exception {

            // No offline fallback: without remote the task fails before touching local data.
            if (!isRemoteAvailable) {
                AppLog.w(TAG_SYNC_TIME_FRAME, "No Network Available");
                return SyncTaskResult.Failed.INSTANCE;
            }

            AppLog.d(TAG_SYNC_TIME_FRAME, "TrainingSessionListTimeFrameSyncTask()");
            AppLog.d(TAG_SYNC_TIME_FRAME, "Sync from " + startDate + " to " + endDate);

            EntityListStatus remoteRefs = new EntityListStatus(2, "TrainingSession");
            EntityListStatus localRefs = new EntityListStatus(4, "TrainingSession");

            // Fetch all items from the remote which belong to this list
            String trainingSessionListLocation = getUser().getRemotePath() + "/training-sessions/list?" +
                                                    "fromDate=" + startDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&" +
                                                    "toDate=" + endDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&" +
                                                    "filter=" + "False";

            EntityListStatus.EntityListListener trainingSessionListListener =
                    new EntityListStatus.EntityListListener("trainingSessionReferences", remoteRefs);

            // Local sessions are taken by whole UTC days from the start date's day to the end
            // date's day, deleted rows included.
            for (TrainingSession session : getTrainingSessions(startDate.toLocalDate(), endDate.toLocalDate())) {
                localRefs.add(session.getDate(), session.getLastModified(), session.getEcosystemId(),
                        null, session.isDeleted(), session.getSyncToTrainingComputer());
            }

            try {
                // Any fetch error ends the task as Failed, and no session tasks are launched.
                remoteManager.getAsync(trainingSessionListLocation, trainingSessionListListener).get();
            } catch (Exception e) {
                AppLog.d(TAG_SYNC_TIME_FRAME, "Failed to TrainingSessions from Remote: " + DateUtils.getErrorMessage(e));
                return SyncTaskResult.Failed.INSTANCE;
            }

            // Drop local entities older than the start of the time frame.
            EntityListStatus.removeObsoleteEntities(localRefs, startDate.getMillis());

            AppLog.d(TAG_SYNC_TIME_FRAME, "* Status TrainingSessions at the domains:");
            AppLog.d(TAG_SYNC_TIME_FRAME, remoteRefs.toString());
            AppLog.d(TAG_SYNC_TIME_FRAME, localRefs.toString());

            // To synchronize
            Map<String, EntityReference> refs = new HashMap<>();

            // Merged with local after remote, so a local reference replaces the remote one for the
            // same key. Only its date string is used afterwards.
            refs.putAll(remoteRefs.getEntityRefs());
            refs.putAll(localRefs.getEntityRefs());

            // Session tasks are launched in the loop without waiting on each, and their outcomes
            // are merged after it by combineResults.
            final ArrayList<SyncTaskFuture> results = new ArrayList<>();

            // Synchronize TrainingSessions known in either of the domains (local or remote).
            String exists = "*************\n* TrainingSessionSyncTasks to be executed:\n";
            for (EntityReference ref : refs.values()) {
                TrainingSession s = getOrCreateTrainingSession(ref.getDateString());
                boolean inLocal;
                boolean inRemote;
                boolean inRemoteDeleted = false;
                boolean inLocalDeleted = false;

                inLocal = localRefs.containsEntity(ref.getDateString());
                inRemote = remoteRefs.containsEntity(ref.getDateString());

                if (inLocal && localRefs.entityFor(ref.getDateString()).isDeleted()) {
                    inLocalDeleted = true;
                }

                if (inRemote && remoteRefs.entityFor(ref.getDateString()).isDeleted()) {
                    inRemoteDeleted = true;
                }

                // Sync to training computer unless the remote or local entry has sync to device disabled
                if (inRemote || inLocal) {
                    s.setSyncToTrainingComputer(!(inRemote && !remoteRefs.entityFor(ref.getDateString()).getSyncToDevice()
                            || (inLocal && !localRefs.entityFor(ref.getDateString()).getSyncToDevice())));
                }

                if (inRemote) {
                    s.setRemotePath(remoteRefs.entityFor(ref.getDateString()).getPath());
                    s.setDeleted(inRemoteDeleted || inLocalDeleted);
                }

                long t1 = -1, t2 = -1;
                if (inLocal) {
                    t1 = format.parseDateTime(
                            localRefs.entityFor(ref.getDateString()).getLastModified()).getMillis();
                }
                if (inRemote) {
                    t2 = format.parseDateTime(
                            remoteRefs.entityFor(ref.getDateString()).getLastModified()).getMillis();
                }
                // Here t1 is local (bit 4) and t2 remote (bit 2). Ties set both bits. If one side
                // is absent (-1), the other wins alone: local 100 and remote absent gives 4.
                s.syncFrom = (t1 >= t2 ? 4 : 0) // t1 newest
                        | (t2 >= t1 ? 2 : 0); // t2 newest
                // Bit 1 is never set here, since device presence is not checked in this task.
                s.exists = (inLocal ? 4 : 0) | (inRemote ? 2 : 0);

                // Handle a special case.
                if (t1 == 0 && !inLocalDeleted) {
                    // A local lastModified at epoch zero forces local as the source and clears
                    // remote, the same rule as in the main task.
                    s.syncFrom |= 4;
                    s.syncFrom &= ~2;
                    AppLog.d(TAG_SYNC_TIME_FRAME, "TrainingSession [" + s.getDate() + "]: "
                                    + "force sync from local");
                }

                // Same device-bit rule as the main task, applied even though no device entries
                // were read.
                if (!deviceAvailable) {
                    s.syncFrom |= 1;
                }

                // Checked last, so it overrides the forced-local case for sessions deleted on both
                // sides.
                if (inRemoteDeleted && inLocalDeleted) {
                    s.syncFrom |= 2;
                    s.syncFrom &= ~4;
                    AppLog.d(TAG_SYNC, "TrainingSession [" + s.getDate() + "]: Deleted from local and remote, don't re-delete from remote");
                }

                results.add(launchSyncTask(s.syncTask(), deviceAvailable, isRemoteAvailable));
                if (!s.isDeleted() || (s.exists & 1) != 0) {
                    exists += "* " + s.getDate() + " " + s.debugStringFromSyncFrom() + "\n";
                }

            }
            AppLog.d(TAG_SYNC_TIME_FRAME, exists + "*************");

            // Combines the futures collected above into the task's single result.
            final SyncTaskResult result = SyncTaskFuture.combineResults(results);

            // Refreshed for the requested range on every run that reached this point, unlike the
            // main task, which refreshes only on its first sync.
            BaseApplication.getInstance().getService(LinkShareRepositoryCoroutineJavaAdapter.class)
                    .getLinkStatuses(startDate.toLocalDateTime(), endDate.toLocalDateTime(), Collections.singletonList(LinkShareContentType.TRAINING_SESSION));
            AppLog.d(TAG_SYNC_TIME_FRAME, result.toString());
            return result;
        }

        @Override
        public String getName() {
            return "TrainingSessionListTimeFrameSyncTask";
        }
    }

    /**
     * Fetches one known remote session into local storage by marking remote as its only source and
     * holder, then running that session's own task.
     */
    private class FullTrainingSyncTask extends SyncTask {
        private final TrainingSession mTrainingSession;
        private final TrainingSessionReference mTrainingSessionReference;

        FullTrainingSyncTask(TrainingSession trainingSession, TrainingSessionReference trainingSessionReference) {
            mTrainingSession = trainingSession;
            mTrainingSessionReference = trainingSessionReference;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            AppLog.d(TAG_SYNC_FULL_SYNC, "FullTrainingSyncTask()");

            // Null inputs fail before the network check, so a missing argument is reported even
            // when offline.
            if(mTrainingSessionReference == null || mTrainingSession == null) {
                return SyncTaskResult.Failed.INSTANCE;
            }

            if (!isRemoteAvailable) {
                AppLog.w(TAG_SYNC_FULL_SYNC, "No Network Available");
                return SyncTaskResult.Failed.INSTANCE;
            }

            if (getTrainingSession(mTrainingSession.getDate()) != null) {
                // We have it already, don't bother.
                return new SyncTaskResult.Success(false, false);
            }
            SyncTaskResult trainingResult;
            // Remote is the sole holder and the source, with device sync off for this session. Its
            // task therefore only pulls from remote and never writes to a device.
            mTrainingSession.setRemotePath(mTrainingSessionReference.getRemotePath());
            mTrainingSession.setSyncToTrainingComputer(false);
            mTrainingSession.syncFrom = 2;
            mTrainingSession.exists = 2;

            // Device availability is passed as false so the child task cannot reach a device. A
            // null future is reported as Failed.
            FutureTask<SyncTaskResult> trainingSyncTask = launchSyncTask(
                    mTrainingSession.syncTask(),
                    false, isRemoteAvailable);
            if (trainingSyncTask != null) {
                trainingResult = trainingSyncTask.get();
            } else {
                trainingResult = SyncTaskResult.Failed.INSTANCE;
            }
            return trainingResult;
        }

        @Override
        public String getName() {
            return "FullTrainingSyncTask";
        }
    }
}
