/*
 * Stores and queries the training session targets that belong to one list row, and reconciles them
 * between local storage, the remote service and a device. The query helpers select rows of
 * TRAINING_SESSION_TARGET by this list's id, and some also filter by date, deletion or done state.
 * The two inner sync tasks follow the same flow. First they push locally moved targets and wait
 * for each one. Then they collect per-date status from each available domain, merge the
 * references, decide for every date which domains hold the newest copy, and launch that target's
 * own sync task with those flags. Domains are coded as bits throughout, 1 for device, 2 for remote
 * and 4 for local, in the status objects, in syncFrom and in exists.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import app.calendarsync.CalendarMergeSyncTask;
import app.calendarsync.TrainingSessionTargetCalendarMergeSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class TrainingSessionTargetList extends Entity {
    public static final String TAG = "TargetList";
    public static final String TAG_SYNC = "TargetListSync";
    private static final String TAG_SYNC_TIME_FRAME = TAG_SYNC + "TimeFrame";

    @Ignore
    private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

    /**
     * The back reference is set before save() so the persisted row is linked to this list, which
     * every query below filters on.
     */
    public void addTrainingSessionTarget(TrainingSessionTarget target) {
        target.trainingSessionTargetList = this;
        target.save();
    }

    /**
     * Looks up the user whose TRAINING_SESSION_TARGET_LIST column holds this id. If there is no
     * such user, get(0) throws; if there are several, the first one returned wins.
     */
    public User getUser() {
        List<User> resultArray =
                User.find(User.class, "TRAINING_SESSION_TARGET_LIST = ?", String.valueOf(getId()));
        return resultArray.get(0);
    }

    /**
     * Returns every target of this list, deleted ones included, in whatever order the query yields
     * them.
     */
    public List<TrainingSessionTarget> getTrainingSessionTargets() {
        return TrainingSessionTarget.find(TrainingSessionTarget.class,
                "TRAINING_SESSION_TARGET_LIST = ?", String.valueOf(getId()));
    }

    /**
     * The query keeps only non-deleted rows sorted by DATE, and the date range is then applied in
     * memory to each target's local date. Both ends are inclusive: a target on startLD or endLD
     * stays, and one a day outside is removed through the iterator.
     */
    public List<TrainingSessionTarget> getTrainingSessionTargetsWithoutDeleted(LocalDate startLD,
            LocalDate endLD) {
        List<TrainingSessionTarget> list =
                TrainingSessionTarget.findWithQuery(TrainingSessionTarget.class,
                        "Select * from TRAINING_SESSION_TARGET "
                        + "where TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ? "
                        + "Order by DATE", String.valueOf(getId()), "0");
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            TrainingSessionTarget target = (TrainingSessionTarget)itr.next();
            LocalDate targetLD = DateTimeUtils.toLocalDate(target.getDate());
            if (targetLD.isBefore(startLD) || targetLD.isAfter(endLD)) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Unlike the public range helpers, this one keeps deleted rows, so the sync tasks can report
     * deletions through isDeleted(). The lower bound is UTC midnight of startLD. The upper bound
     * is UTC midnight of the day after endLD minus 1 ms, which is 23:59:59.999 on endLD, so the
     * whole last day is included.
     */
    private List<TrainingSessionTarget> getTrainingSessionsTargetsFrom(LocalDate startLD,
            LocalDate endLD) {
        List<TrainingSessionTarget> list =
                TrainingSessionTarget.findWithQuery(TrainingSessionTarget.class,
                        "SELECT * FROM TRAINING_SESSION_TARGET "
                        + "WHERE TRAINING_SESSION_TARGET_LIST = ? "
                        + "AND DATE >= ? "
                        + "AND DATE <= ? "
                        + "ORDER BY DATE",
                        String.valueOf(getId()),
                        startLD.toDateTimeAtStartOfDay(DateTimeZone.UTC).toString(),
                        endLD.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC)
                                .minusMillis(1).toString());
        return list;
    }

    /**
     * Selects the non-deleted targets in the range in SQL, using the same whole-day UTC bounds as
     * getTrainingSessionsTargetsFrom, then drops those whose proto says the target is done. A
     * target whose parsed proto is null is kept, since only a non-null proto with targetDone true
     * removes it.
     */
    public List<TrainingSessionTarget> getTrainingSessionTargetsWithoutCompletedTargets(
            LocalDate startLD, LocalDate endLD) {
        List<TrainingSessionTarget> list =
                TrainingSessionTarget.findWithQuery(TrainingSessionTarget.class,
                        "SELECT * FROM TRAINING_SESSION_TARGET WHERE TRAINING_SESSION_TARGET_LIST "
                        + "= ? AND DELETED = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE",
                        String.valueOf(getId()),
                        "0",
                        startLD.toDateTimeAtStartOfDay(DateTimeZone.UTC).toString(),
                        endLD.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC)
                                .minusMillis(1).toString());
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            TrainingSessionTarget target = (TrainingSessionTarget)itr.next();
            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget pb =
                    target.getTrainingSessionTargetProto().getProto();
            if (pb != null && pb.getTargetDone() == true) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Scans non-deleted targets dated from now on, in DATE order, and returns the first one not
     * marked done; a proto without the targetDone field counts as not done. The scan stops at the
     * first target that lacks a proto wrapper or a parsed proto, and then returns null even if
     * later targets would qualify. Null is also returned when every upcoming target is done.
     */
    public TrainingSessionTarget getNextTrainingTarget() {
        List<TrainingSessionTarget> resultArray =
                TrainingSessionTarget.findWithQuery(TrainingSessionTarget.class,
                        "SELECT * FROM TRAINING_SESSION_TARGET "
                        + "WHERE TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ?"
                        + "AND DATE >= ? "
                        + "ORDER BY DATE",
                        String.valueOf(getId()),
                        "0",
                        DateTime.now(DateTimeZone.UTC).toString());
        for (TrainingSessionTarget targetInArray : resultArray) {
            if (targetInArray.getTrainingSessionTargetProto() != null
                    && targetInArray.getTrainingSessionTargetProto().getProto() != null) {
                if (!targetInArray.getTrainingSessionTargetProto().getProto().hasTargetDone()
                        || targetInArray.getTrainingSessionTargetProto()
                                .getProto().getTargetDone() == false) {
                    return targetInArray;
                }
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * Converts the millisecond timestamp with DateTimeUtils.toDateString and returns the
     * non-deleted targets whose DATE equals that string exactly.
     */
    public List<TrainingSessionTarget> getTrainingTargets(long calDateInMilliseconds) {
        return TrainingSessionTarget.findWithQuery(TrainingSessionTarget.class,
                "SELECT * FROM TRAINING_SESSION_TARGET "
                + "WHERE TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ? AND DATE == ?",
                String.valueOf(getId()),
                "0",
                DateTimeUtils.toDateString(calDateInMilliseconds));
    }

    /**
     * Matches on date alone, so a deleted row is returned as well. With two or more matches, every
     * row after the first is deleted and the first is returned. With none, a new target for the
     * date is built but not saved here.
     */
    public TrainingSessionTarget getOrCreateTrainingSessionTarget(String date) {
        List<TrainingSessionTarget> resultArray = TrainingSessionTarget.find(
                TrainingSessionTarget.class, "TRAINING_SESSION_TARGET_LIST = ? AND DATE = ?",
                String.valueOf(getId()), date);
        if (resultArray.isEmpty()) {
            return new TrainingSessionTarget(date);
        } else if (resultArray.size() == 1) {
            return resultArray.get(0);
        } else {
            for (int i = 1; i < resultArray.size(); i++) {
                resultArray.get(i).delete();
            }
            return resultArray.get(0);
        }
    }

    /**
     * Does the same duplicate cleanup as getOrCreateTrainingSessionTarget, but returns null
     * instead of building a target when the date has no row.
     */
    private TrainingSessionTarget getTrainingSessionTarget(String date) {
        List<TrainingSessionTarget> resultArray = TrainingSessionTarget.find(
                TrainingSessionTarget.class, "TRAINING_SESSION_TARGET_LIST = ? AND DATE = ?",
                String.valueOf(getId()), date);
        if (resultArray.size() == 1) {
            return resultArray.get(0);
        } else if (resultArray.size() > 1) {
            for (int i = 1; i < resultArray.size(); i++) {
                resultArray.get(i).delete();
            }
            return resultArray.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns true when at least one row of this list matches both the date and the DELETED
     * argument passed in the query.
     */
    public boolean validTargetExists(String date) {
        List<TrainingSessionTarget> resultArray = TrainingSessionTarget.find(
                TrainingSessionTarget.class,
                "TRAINING_SESSION_TARGET_LIST = ? AND DATE = ? AND DELETED = ?",
                String.valueOf(getId()), date, " 0");
        if (resultArray.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks the target up by primary key within this list only, so an id that belongs to another
     * list gives null. More than one match throws IllegalStateException instead of picking one.
     */
    public TrainingSessionTarget getTrainingSessionTarget(long id) {
        List<TrainingSessionTarget> resultArray = TrainingSessionTarget.find(
                TrainingSessionTarget.class, "TRAINING_SESSION_TARGET_LIST = ? AND ID = ?",
                String.valueOf(getId()), String.valueOf(id));
        if (resultArray.isEmpty()) {
            return null;
        } else if (resultArray.size() == 1) {
            return resultArray.get(0);
        } else {
            throw new IllegalStateException(
                    "Duplicate training session target test with id " + id);
        }
    }

    /**
     * Returns non-deleted targets flagged TARGET_MOVED. Both sync tasks push these to the remote
     * before they build their status lists.
     */
    private List<TrainingSessionTarget> getMovedTrainingSessionTargets() {
        List<TrainingSessionTarget> list = TrainingSessionTarget.find(TrainingSessionTarget.class,
                "TRAINING_SESSION_TARGET_LIST = ? AND TARGET_MOVED = ? AND DELETED = ?",
                String.valueOf(getId()), "1", "0");
        return list;
    }

    /**
     * Returns the full sync, which covers the device, the remote list and the remote change logs
     * over a window taken from DateTimeUtils.
     */
    @Override
    public SyncTask syncTask() {
        return new TrainingSessionTargetListSyncTask();
    }

    /**
     * Returns a sync between local storage and the remote only, for the given range; the device
     * status is never loaded.
     */
    public SyncTask timeFrameSyncTask(DateTime start, DateTime end) {
        return new TrainingSessionTargetListTimeFrameSyncTask(start, end);
    }

    private class TrainingSessionTargetListTimeFrameSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {
        private final DateTime startDate, endDate;

        TrainingSessionTargetListTimeFrameSyncTask(DateTime start, DateTime end) {
            this.startDate = start;
            this.endDate = end;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Without remote access the task returns Failed at once and changes nothing.
            if (isRemoteAvailable) {
                Logger.debug(TAG_SYNC_TIME_FRAME, "TrainingSessionTargetListTimeFrameSyncTask()");
                Logger.debug(TAG_SYNC_TIME_FRAME, "Sync from " + startDate + " to " + endDate);
                // Initialise sync statuses from cloud and local storage
                EntityListStatus cloudStatus =
                        new EntityListStatus(2, "TrainingSessionTarget");
                EntityListStatus localStatus =
                        new EntityListStatus(4, "TrainingSessionTarget");

                // Only the date part of each bound is sent, formatted in UTC.
                String listPath =
                        getUser().getRemotePath() + "/training-session-targets/list?fromDate="
                        + startDate.toString(ISODateTimeFormat.date().withZoneUTC())
                        + "&toDate=" + endDate.toString(ISODateTimeFormat.date().withZoneUTC())
                        + "&done=all";

                EntityListStatus.EntityListListener remoteListListener =
                        new EntityListStatus.EntityListListener(
                            "trainingSessionTargetReferences", cloudStatus);

                // Each moved target is pushed and awaited one at a time before any status is
                // gathered. A failure is logged and the loop moves on to the next target.
                for (TrainingSessionTarget target : getMovedTrainingSessionTargets()) {
                    try {
                        launchSyncTask(target.syncMovedTargetToRemote()).get();
                    } catch (InterruptedException | NullPointerException | ExecutionException e) {
                        Logger.error(TAG, "Error moving target: " + e.toString());
                    }
                }

                // Local status comes from the database rows in the range, deleted rows included,
                // each added under its date string.
                for (TrainingSessionTarget target : getTrainingSessionsTargetsFrom(
                        startDate.toLocalDate(), endDate.toLocalDate())) {
                    localStatus.add(target.getDate(), target.getLastModified(),
                            target.getEcosystemId(), null,
                            target.isDeleted());
                }

                try {
                    // get() blocks until the listener has filled cloudStatus. Any failure ends the
                    // task with Failed before any per-date sync task is launched.
                    remoteManager.getAsync(listPath, remoteListListener).get();
                } catch (Exception e) {
                    Logger.debug(TAG_SYNC_TIME_FRAME,
                            "Failed to get one week TrainingSessionTargets from Remote: "
                            + DateTimeUtils.stackTrace(e));
                    return SyncTaskResult.Failed.INSTANCE;
                }

                // Only the local status is trimmed here, by the LocalDates of the two bounds.
                EntityListStatus.removeSyncedOutOfRangeDateEntities(localStatus,
                        startDate.toLocalDate(), endDate.toLocalDate());

                String infoString =
                        "* Status of the one week TrainingSessionTargets at the domains:\n"
                        + cloudStatus.toString() + "\n"
                        + localStatus.toString()
                        + "\n*************\n* one week TrainingSessionTargetSyncTasks "
                        + "to be executed:\n";

                // Cloud references go in first, so for an equal key the local reference replaces
                // the cloud one. Each merged reference is then processed once, by its date string.
                HashMap<String, EntityReference> entityRefs = new HashMap<>();
                entityRefs.putAll(cloudStatus.getEntityRefs());
                entityRefs.putAll(localStatus.getEntityRefs());

                List<SyncTaskFuture> futureResults = new ArrayList<>();
                for (EntityReference ref : entityRefs.values()) {
                    String syncRef = ref.getDateString();
                    // getOrCreateTrainingSessionTarget may delete duplicate rows for the date, and
                    // may return a fresh, unsaved target when only the remote has that date.
                    TrainingSessionTarget target = getOrCreateTrainingSessionTarget(syncRef);

                    boolean localExists = localStatus.containsEntity(ref.getDateString());
                    boolean remoteExists = cloudStatus.containsEntity(ref.getDateString());
                    boolean localDeleted = localExists
                            && localStatus.entityFor(ref.getDateString()).isDeleted();
                    boolean remoteDeleted = remoteExists
                            && cloudStatus.entityFor(ref.getDateString()).isDeleted();

                    /* modification timestamps. */
                    long remoteModifiedMillis = -1;
                    // A value of -1 means "absent in this domain", so any real timestamp beats it
                    // in the comparisons below.
                    long localModifiedMillis = localExists
                            ? format.parseDateTime(localStatus.entityFor(syncRef)
                            .getLastModified()).getMillis() : -1;

                    if (remoteExists) {
                        remoteModifiedMillis = format.parseDateTime(cloudStatus.entityFor(syncRef)
                                .getLastModified()).getMillis();
                    }

                    // Deletion state changes only when the remote has the date. The newer side's
                    // deletion wins, and a tie counts for both sides. For example, remote deleted
                    // at 200 with local live at 100 gives deleted; remote deleted at 100 with
                    // local live at 200 gives not deleted.
                    if (remoteExists) {
                        target.setRemotePath(cloudStatus.entityFor(syncRef).getPath());
                        target.setDeleted((remoteDeleted
                                && remoteModifiedMillis >= localModifiedMillis)
                                || (localDeleted && localModifiedMillis >= remoteModifiedMillis));
                    }

                    /* what needs to be synced */
                    target.syncFrom = 0
                            | ((localModifiedMillis >= remoteModifiedMillis)
                            ? 4 : 0)
                            | ((remoteModifiedMillis >= localModifiedMillis)
                            ? 2 : 0);

                    // The syncFrom value just above gets bit 4 when local is at least as new as
                    // remote, and bit 2 when remote is at least as new as local. So equal stamps
                    // give 6, and a date found only on the remote (local -1) gives 2. The exists
                    // value records which domains hold the date, and in this task it never has bit
                    // 1.
                    target.exists = (localExists ? 4 : 0)
                            | (remoteExists ? 2 : 0);

                    // Bit 1 is added whenever the device is unavailable.
                    if (!deviceAvailable) {
                        target.syncFrom |= 1;
                    }
                    // When both sides are deleted, the remote is forced as the source and the
                    // local bit is cleared, so the deletion is not sent to the remote a second
                    // time.
                    if (remoteDeleted && localDeleted) {
                        target.syncFrom |= 2;
                        target.syncFrom &= ~4;
                        Logger.debug(TAG_SYNC,
                                "TrainingSessionTarget [" + target.getDate()
                                + "]: Deleted from local and remote, don't re-delete from remote"
                        );
                    }

                    // Each target's own task is launched immediately and its future is kept; the
                    // results are combined only after the loop.
                    futureResults.add(launchSyncTask(target.syncTask(), deviceAvailable,
                            isRemoteAvailable));
                    // Because exists never has bit 1 in this task, only targets that end up not
                    // deleted are listed in the log.
                    if (!target.isDeleted() || (target.exists
                            & 1) != 0) {
                        infoString += "* " + target.getDate()
                                + " " + target.debugStringFromSyncFrom() + "\n";
                    }
                } // for
                infoString += "*************";
                Logger.debug(TAG_SYNC_TIME_FRAME, infoString);
                // combineResults folds all the per-date futures into the single result this task
                // returns.
                SyncTaskResult callResult = SyncTaskFuture.combineResults(futureResults);
                Logger.debug(TAG_SYNC_TIME_FRAME, callResult.toString());

                return callResult;

            } else {
                return SyncTaskResult.Failed.INSTANCE;
            }
        }

        @Override
        public String getName() {
            return "TrainingSessionTargetListTimeFrameSyncTask";
        }
    }
    /**
     * Syncs device, remote and local storage together over the window from DateTimeUtils, then
     * starts a calendar merge.
     */
    private class TrainingSessionTargetListSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {
        @Override
        public SyncTaskResult call() throws Exception {
            // Initialize sync statuses from cloud, device and local storage
            EntityListStatus cloudStatus =
                    new EntityListStatus(2, "TrainingSessionTarget");
            EntityListStatus deviceStatus =
                    new EntityListStatus(1, "TrainingSessionTarget");
            EntityListStatus localStatus =
                    new EntityListStatus(4, "TrainingSessionTarget");

            LocalDate startDate = DateTimeUtils.daysAgo(-4);
            LocalDate endDate = DateTimeUtils.daysAhead(4);

            // The LocalDate bounds are written in their ISO yyyy-MM-dd form, and change logs are
            // requested since the window start.
            String listPath =
                    getUser().getRemotePath() + "/training-session-targets/list?fromDate="
                            + startDate + "&toDate=" + endDate + "&done=all";
            String changeLogsPath =
                    getUser().getRemotePath() + "/training-session-targets/change-logs?since="
                            + startDate;

            EntityListStatus.EntityListListener remoteListListener =
                    new EntityListStatus.EntityListListener("trainingSessionTargetReferences",
                            cloudStatus);
            EntityListStatus.EntityChangeLogsListener remoteChangeLogsListener =
                    new EntityListStatus.EntityChangeLogsListener(changeLogsPath,
                            "trainingSessionTargetChangeLogs", cloudStatus, null);

            // Moved targets are pushed first, one at a time, each awaited, and failures are only
            // logged, as in the time-frame task.
            for (TrainingSessionTarget target : getMovedTrainingSessionTargets()) {
                try {
                    launchSyncTask(target.syncMovedTargetToRemote()).get();
                } catch (InterruptedException | NullPointerException | ExecutionException e) {
                    Logger.error(TAG, "Error moving target: " + e.toString());
                }
            }

            for (TrainingSessionTarget target : getTrainingSessionsTargetsFrom(startDate,
                    endDate)) {
                localStatus.add(target.getDate(), target.getLastModified(),
                        target.getEcosystemId(), null, target.isDeleted());
            }

            // Both remote requests feed the same cloudStatus, the list first and then the change
            // logs. If either fails, the remote is marked unavailable for the rest of the run and
            // cloudStatus is cleared. The merge then continues on device and local data only
            // instead of failing.
            try {
                if (isRemoteAvailable) {
                    remoteManager.getAsync(listPath, remoteListListener).get();
                    remoteManager.getAsync(changeLogsPath, remoteChangeLogsListener).get();
                }
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to get TrainingSessionTargets from Remote", e);
                isRemoteAvailable = false;
                cloudStatus.clear();
            }

            // "TST" is the same file base name that TrainingSessionTargetProto reports.
            if (deviceAvailable) {
                deviceManager.loadFromDevice(deviceStatus, "TST", "TST.BPB");
            }

            // Unlike the time-frame task, this task trims the device status rather than the local
            // one.
            EntityListStatus.removeSyncedOutOfRangeDateEntities(deviceStatus, startDate, endDate);

            String infoString = "* Status of the TrainingSessionTargets at the domains:\n"
                    + deviceStatus.toString() + "\n" + cloudStatus.toString() + "\n"
                    + localStatus.toString()
                    + "\n*************\n* TrainingSessionTargetSyncTasks to be executed:\n";

            // Later putAll calls win for equal keys, so local overrides cloud, and cloud overrides
            // device.
            HashMap<String, EntityReference> entityRefs = new HashMap<>();
            entityRefs.putAll(deviceStatus.getEntityRefs());
            entityRefs.putAll(cloudStatus.getEntityRefs());
            entityRefs.putAll(localStatus.getEntityRefs());

            List<SyncTaskFuture> futureResults = new ArrayList<>();
            for (EntityReference ref : entityRefs.values()) {
                String syncRef = ref.getDateString();
                // No row is saved here; a missing row becomes a new TrainingSessionTarget. The
                // local bit of exists is decided by targetAlreadyExists, not by localStatus.
                TrainingSessionTarget target = getTrainingSessionTarget(syncRef);
                boolean deviceExists = deviceStatus.containsEntity(ref.getDateString());
                boolean targetAlreadyExists = target != null;
                boolean remoteExists = cloudStatus.containsEntity(ref.getDateString());
                if (target == null) {
                    target = new TrainingSessionTarget(syncRef);
                }
                // The local deletion flag and timestamp come from the row itself, or from the
                // fresh target when no row exists, rather than from localStatus.
                boolean localDeleted = target.isDeleted();
                boolean remoteDeleted = remoteExists
                        && cloudStatus.entityFor(ref.getDateString()).isDeleted();

                if (deviceExists) {
                    target.setDevicePath(deviceStatus.entityFor(ref.getDateString()).getPath());
                }

                // modification timestamps
                long deviceLastModifiedMillis =
                        deviceExists
                        ? format.parseDateTime(deviceStatus.entityFor(syncRef).getLastModified())
                                .getMillis()
                        : -1;
                long localModifiedMillis =
                        target.getLastModified() != null
                        ? format.parseDateTime(target.getLastModified()).getMillis()
                        : -1;
                long remoteModifiedMillis =
                        remoteExists
                        ? format.parseDateTime(cloudStatus.entityFor(syncRef).getLastModified())
                                .getMillis()
                        : -1;

                // The remote path and ecosystem id are adopted when the target has no remote path
                // yet or the remote copy is at least as new. Deletion is then resolved by the same
                // newest-wins rule as in the time-frame task.
                if (remoteExists) {
                    if (target.getRemotePath() == null
                            || remoteModifiedMillis >= localModifiedMillis) {
                        EntityReference e = cloudStatus.entityFor(syncRef);
                        target.setRemotePath(e.getPath());
                        target.setEcosystemId(e.getEcosystemId());
                    }

                    target.setDeleted((remoteDeleted
                            && remoteModifiedMillis >= localModifiedMillis)
                            || (localDeleted && localModifiedMillis >= remoteModifiedMillis));
                }

                // what needs to be synced
                target.syncFrom = 0
                        | ((deviceLastModifiedMillis >= localModifiedMillis
                                && deviceLastModifiedMillis >= remoteModifiedMillis)
                        ? 1 : 0)
                        | ((localModifiedMillis >= deviceLastModifiedMillis
                                && localModifiedMillis >= remoteModifiedMillis)
                        ? 4 : 0)
                        | ((remoteModifiedMillis >= deviceLastModifiedMillis
                                && remoteModifiedMillis >= localModifiedMillis)
                        ? 2 : 0);

                // The syncFrom value above gets the bit of each domain whose timestamp is the
                // maximum, and several bits on a tie. For example, device -1, local 100 and remote
                // 100 give 6; device 300 with the same other values gives 1.
                target.exists = (deviceExists ? 1 : 0)
                        | (targetAlreadyExists ? 4 : 0)
                        | (remoteExists ? 2 : 0);

                // Bit 1 is forced when the device is unavailable. It is also forced for a
                // non-deleted target whose date, parsed with the UTC formatter, falls after the
                // window end.
                if (!deviceAvailable || (format.parseLocalDate(syncRef).isAfter(endDate)
                        && !target.isDeleted())) {
                    target.syncFrom |= 1;
                }

                // When both sides are deleted, the remote becomes the source and the local bit is
                // dropped, so the deletion is not pushed again.
                if (remoteDeleted && localDeleted) {
                    target.syncFrom |= 2;
                    target.syncFrom &= ~4;
                    Logger.debug(TAG_SYNC,
                            "TrainingSessionTarget [" + target.getDate()
                            + "]: Deleted from local and remote, don't re-delete from remote");
                }

                futureResults.add(launchSyncTask(target.syncTask(), deviceAvailable,
                        isRemoteAvailable));

                // Deleted targets are left out of the log unless the device still holds them.
                if (!target.isDeleted()
                        || (target.exists & 1) != 0) {
                    infoString += "* " + target.getDate() + " "
                            + target.debugStringFromSyncFrom() + "\n";
                }
            }
            infoString += "*************";
            Logger.debug(TAG_SYNC, infoString);

            // The calendar merge starts after the per-date results are combined, with both the
            // device and remote flags set to false. Its outcome is not part of the returned
            // result.
            SyncTaskResult callResult = SyncTaskFuture.combineResults(futureResults);
            CalendarMergeSyncTask calMergeSync = new TrainingSessionTargetCalendarMergeSyncTask();
            launchSyncTask(calMergeSync, false, false);
            return callResult;
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public String getName() {
            return "TrainingSessionTargetListSyncTask";
        }
    }
}
