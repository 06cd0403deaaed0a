/*
 * Keeps a user's awards in the local SugarRecord database and reconciles them with the device and
 * the remote service. Award rows are found by this list's id and an award type; the code uses 100
 * for weekly awards and 101 for event awards. The inner sync task first handles device event
 * awards that have no ecosystem id. It then runs the weekly pass and the event pass: each gathers
 * a status list per domain, merges their dates, stamps each Award with bit masks for where it
 * exists and which copies are newest, and runs that Award's own sync task. All task results are
 * folded into one SyncTaskResult.
 */
package fi.velvotro.polarflow.data.awards;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class AwardList extends Entity {
    public static final String TAG = "AwardList";
    public static final String TAG_SYNC = "AwardList Sync";

    @Ignore
    private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();
    /**
     * Returns every stored Award of this list with the given type, or an empty list when there are
     * none.
     */
    private List<Award> getAwards(int awardsType) {
        return SugarRecord.find(Award.class, "AWARD_LIST = ? AND AWARD_TYPE = ?", String.valueOf(getId()), String.valueOf(awardsType));
    }

    /**
     * Looks up the single Award of this list for a date and type. When none is stored, a new Award
     * is built but not saved here. More than one match breaks the one-per-date rule and is thrown.
     */
    private Award getOrCreateAward(String date, int awardType) {
        List<Award> items = SugarRecord.find(Award.class, "AWARD_LIST = ? AND DATE = ? AND AWARD_TYPE = ?", String.valueOf(getId()), date, String.valueOf(awardType));
        if (items.isEmpty()) {
            return new Award(date, awardType);
        } else if (items.size() == 1) {
            return items.get(0);
        } else {
            throw new IllegalStateException("Duplicate Award with date: " + date);
        }
    }

    /**
     * Links the award to this list before saving, so that later getAwards and getOrCreateAward
     * queries, which filter on AWARD_LIST, find it.
     */
    void addAward(Award award) {
        award.awardList = this;
        award.save();
    }

    /**
     * Takes the first User whose AWARD_LIST column holds this list's id; get(0) throws when no
     * user refers to this list. Both remote paths in call() depend on it.
     */
    public User getUser () {
        return (User) SugarRecord.find(User.class, "AWARD_LIST = ?", String.valueOf(getId())).get(0);
    }

    @Override
    public SyncTask syncTask() {
        return new AwardListSyncTask();
    }

    /**
     * Works on the flags deviceAvailable and isRemoteAvailable inherited from LegacySyncTask. It
     * turns them off itself when a remote read fails or a device write is reported as unsupported,
     * and later steps then skip that domain.
     */
    private class AwardListSyncTask extends LegacySyncTask {

        @Override
        public String getName() {
            return "AwardListSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // With neither domain reachable there is nothing to compare, so it returns a plain
            // Success(false, false) before any database query.
            if (!deviceAvailable && !isRemoteAvailable) {
                return new SyncTaskResult.Success(false, false);
            }
            // The numbers passed here are the same domain bits used below in syncFrom and exists:
            // 1 for device, 2 for remote, 4 for local.
            EntityListStatus weeklyAwardsRemote = new EntityListStatus(2, "WeeklyAward");
            EntityListStatus weeklyAwardsDevice = new EntityListStatus(1, "WeeklyAward");
            EntityListStatus weeklyAwardsLocal = new EntityListStatus(4, "WeeklyAward");

            EntityListStatus eventAwardsRemote = new EntityListStatus(2, "EventAward");
            EntityListStatus eventAwardsDevice = new EntityListStatus(1, "EventAward");
            EntityListStatus eventAwardsLocal = new EntityListStatus(4, "EventAward");

            // Event awards count back five weeks from tomorrow, and weekly awards count back from
            // the Monday of that week. Example: run on a Wednesday, eventOldTime is the Thursday
            // 34 days earlier and thisWeek1stDay is the Monday 37 days earlier, at the same time
            // of day.
            DateTime eventOldTime = DateTime.now().plusDays(1).minusWeeks(5);
            long eventOldTimeMillis = eventOldTime.getMillis();
            DateTime thisWeek1stDay = eventOldTime.withDayOfWeek(DateTimeConstants.MONDAY);
            long weekOldTimeMillis = thisWeek1stDay.getMillis();

            // Starting value that every task result is combined into with and().
            SyncTaskResult awardsResult = new SyncTaskResult.Success(false, false);

            // Event awards that have no ID on the device are synced from the device first
            if (deviceAvailable) {
                try {
                    Logger.d(TAG_SYNC, "Read event awards without ID from TC and post to remote");
                    // Fills eventAwardsDevice using the AWARD/ETP path and the EAWARD.BPB name;
                    // the event pass further down clears this list and reads it again.
                    deviceManager.readEntities(eventAwardsDevice, "AWARD/ETP", "EAWARD.BPB");
                    List<SyncTask> entitySyncTasks = new ArrayList<>();
                    for (Object objetc : eventAwardsDevice.getEntityRefs().values()) {
                        EntityReference refLocal = (EntityReference) objetc;
                        String date = refLocal.getDateString();
                        if (refLocal.getEcosystemId() == null || refLocal.getEcosystemId().length() < 1){
                            // no ID on the device, sync this award from the device
                            Logger.d(TAG_SYNC, "No ID in TC for date: " + date);
                            // Marks the award as present only on the device (exists 1) and as
                            // taken from the device (syncFrom 1) before building its sync task.
                            Award award = getOrCreateAward(date, 101);
                            award.setDevicePath(refLocal.getPath());
                            award.syncFrom = 1;
                            award.exists = 1;
                            entitySyncTasks.add(award.syncTask());
                        }
                    }
                    for (SyncTask syncTask : entitySyncTasks) {
                        SyncTaskResult result = getResult(syncTask);
                        // Partial is treated as the device refusing a write: the device is dropped
                        // for the rest of this sync, and the task counts as a plain success.
                        if (result.equals(SyncTaskResult.Partial.INSTANCE)) {
                            deviceAvailable = false;
                            result = new SyncTaskResult.Success(false, false);
                            Logger.e(TAG_SYNC, "Write not supported to device!");
                        }
                        awardsResult = result.and(awardsResult);
                    }
                    Logger.d(TAG_SYNC, "Event awards from TC, result: " + awardsResult);
                } catch (InterruptedException | ExecutionException e) {
                    Logger.w(TAG_SYNC, "Event awards from TC sync error: " + TimeUtils.exceptionToString(e));
                }
            }

            // WeeklyAwards
            String weeklyAwardsRemotePath = getUser().getRemotePath() + "/awards/training-program-weekly-awards/list?localtime=" + TimeUtils.getLocalTime() + "&from=" + thisWeek1stDay.toString(ISODateTimeFormat.date().withZoneUTC());
            // Both requests pass a from date formatted as a UTC calendar date, so the remote lists
            // already start at the cutoffs computed above.
            String eventAwardsRemotePath = getUser().getRemotePath() + "/awards/event-training-program-completed-awards/list?from=" + eventOldTime.toString(ISODateTimeFormat.date().withZoneUTC());
            // Each listener is given the remote status list it fills; that list is read only after
            // the request's future has completed.
            EntityListStatus.EntityListListener listenerWeekly = new EntityListStatus.EntityListListener("awardReferenceItemList", weeklyAwardsRemote);
            EntityListStatus.EntityListListener listenerEvent  = new EntityListStatus.EntityListListener("awardReferenceItemList", eventAwardsRemote);

            // Local weekly awards (type 100), deleted ones included, go into the local status
            // list.
            for (Award award : getAwards(100)) {
                weeklyAwardsLocal.add(award.getDate(), award.getLastModified(), award.getEcosystemId(), null, award.isDeleted());
            }

            // Read awards from remote
            try {
                if (isRemoteAvailable) {
                    // get() blocks until the request finishes, so the remote list is complete
                    // before it is compared.
                    remoteManager.getAsync(weeklyAwardsRemotePath, listenerWeekly).get();
                }
            } catch (Exception e) {
                Logger.e(TAG_SYNC, "Failed to get Weekly Awards from Remote: " + TimeUtils.exceptionToString(e));
                // A failed read also turns the remote off for the event pass, and the list is
                // emptied so that partial data does not count as remote state.
                isRemoteAvailable = false;
                weeklyAwardsRemote.clear();
            }

            // Read awards from device
            try {
                if (deviceAvailable) {
                    deviceManager.readWeeklyEntities(weeklyAwardsDevice, "AWARD/ETP", "WAWARD.BPB");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG_SYNC, "Failed to get Weekly Awards from TC: " + TimeUtils.exceptionToString(e));
                // A device read failure only empties the list; deviceAvailable keeps its value and
                // is still passed to the award tasks below.
                weeklyAwardsDevice.clear();
            }
            // Drops local and device entries older than the week cutoff. The remote list is not
            // pruned, because its request already carried the from date.
            EntityListStatus.removeObsoleteWeekEntities(weeklyAwardsLocal, weekOldTimeMillis);
            EntityListStatus.removeObsoleteWeekEntities(weeklyAwardsDevice, weekOldTimeMillis);
            String log = "* Status of the weekly awards at the domains:\n"
                    + weeklyAwardsDevice.toString() + "\n"
                    + weeklyAwardsRemote.toString() + "\n"
                    + weeklyAwardsLocal.toString() + "\n"
                    + "*************\n"
                    + "* Weekly AwardSyncTasks to be executed:\n";

            // compare status of domains reference lists from awards and collect sync entries
            HashMap<String, EntityReference> refs = new HashMap<>();
            // Keys from all three lists are merged so that each key is visited once. Only the date
            // is taken from each reference, so it does not matter which list's entry wins a shared
            // key.
            refs.putAll(weeklyAwardsDevice.getEntityRefs());
            refs.putAll(weeklyAwardsRemote.getEntityRefs());
            refs.putAll(weeklyAwardsLocal.getEntityRefs());

            List<SyncTask> entitySyncTasks = new ArrayList<>();
            for (Object ob : refs.values()) {
                EntityReference refLocal = (EntityReference) ob;
                String date = refLocal.getDateString();
                // Reuses the stored weekly Award for the date or builds a new one, then records
                // which domains hold it.
                Award e = getOrCreateAward(date, 100);
                boolean devExists = weeklyAwardsDevice.containsEntity(date);
                boolean locExists = weeklyAwardsLocal.containsEntity(date);
                boolean remExists = weeklyAwardsRemote.containsEntity(date);

                if (devExists) {
                    e.setDevicePath(weeklyAwardsDevice.entityFor(date).getPath());
                }
                if (remExists) {
                    e.setRemotePath(weeklyAwardsRemote.entityFor(date).getPath());
                    // The remote copy's deleted flag overwrites the award's own.
                    e.setDeleted( weeklyAwardsRemote.entityFor(date).isDeleted() );
                }
                // A missing copy gets -1, so it loses to any real timestamp.
                long devModified = devExists ? format.parseDateTime(weeklyAwardsDevice.entityFor(date).getLastModified()).getMillis() : -1;
                long locModified = locExists ? format.parseDateTime(weeklyAwardsLocal.entityFor(date).getLastModified()).getMillis() : -1;
                long remModified = remExists ? format.parseDateTime(weeklyAwardsRemote.entityFor(date).getLastModified()).getMillis() : -1;
                // Every domain whose time equals the newest gets its bit, so ties set several
                // bits. Example: device -1, local 1000 and remote 2000 give syncFrom 2; local and
                // remote both at 2000 give 4|2 = 6.
                e.syncFrom = (devModified >= locModified && devModified >= remModified ? 1 : 0)
                        | (locModified >= devModified && locModified >= remModified ? 4 : 0)
                        | (remModified >= devModified && remModified >= locModified ? 2 : 0);
                // The same bits mark presence: an award held locally and remotely but not on the
                // device gives 4|2 = 6.
                e.exists = (devExists ? 1 : 0)
                        | (locExists ? 4 : 0)
                        | (remExists ? 2 : 0);

                // Without the device, the device bit is set whatever the timestamps say; for
                // example, syncFrom 2 becomes 3.
                if (!deviceAvailable) {
                    e.syncFrom |= 1;
                }
                entitySyncTasks.add(e.syncTask());
                // Every task runs, but the log lists only awards that are not deleted or are still
                // on the device.
                if (!e.isDeleted() || (devExists)) {
                    log = log + "* " + e.getDate() + " " + e.debugStringFromSyncFrom() + "\n";
                }
            }
            Logger.d(TAG_SYNC, log);
            for (SyncTask syncTask : entitySyncTasks) {
                // deviceAvailable is read on each pass, so once a task reports Partial the later
                // tasks run without the device.
                SyncTaskResult result = getResult(syncTask, deviceAvailable, isRemoteAvailable);
                if (result.equals(SyncTaskResult.Partial.INSTANCE)) {
                    deviceAvailable = false;
                    result = new SyncTaskResult.Success(false, false);
                    Logger.e(TAG_SYNC, "Write not supported to device!");
                }
                awardsResult = result.and(awardsResult);
            }

            // Event Awards
            for (Award award : getAwards(101)) {
                eventAwardsLocal.add(award.getDate(), award.getLastModified(), award.getEcosystemId(), null, award.isDeleted());
            }

            // Read awards from remote
            try {
                if (isRemoteAvailable) {
                    remoteManager.getAsync(eventAwardsRemotePath, listenerEvent).get();
                }
            } catch (Exception e) {
                Logger.e(TAG_SYNC, "Failed to get Event Awards from Remote: " + TimeUtils.exceptionToString(e));
                // As in the weekly pass, a failed read turns the remote off and empties its list.
                isRemoteAvailable = false;
                eventAwardsRemote.clear();
            }

            // Read awards from device
            if (deviceAvailable) {
                try {
                    // Cleared first because the list still holds what the id check at the start
                    // read.
                    eventAwardsDevice.clear();
                    deviceManager.readEntities(eventAwardsDevice, "AWARD/ETP", "EAWARD.BPB");
                } catch (Exception e) {
                    Logger.e(TAG_SYNC, "Failed to get Event Awards from TC: " + TimeUtils.exceptionToString(e));
                }
            }

            // Event entries are pruned with removeObsoleteEntities against the unaligned event
            // cutoff rather than the Monday.
            EntityListStatus.removeObsoleteEntities(eventAwardsLocal, eventOldTimeMillis);
            EntityListStatus.removeObsoleteEntities(eventAwardsDevice, eventOldTimeMillis);

            Logger.d(TAG_SYNC, "* Status of the Event awards at the domains:\n"
                    + eventAwardsDevice.toString() + "\n"
                    + eventAwardsRemote.toString() + "\n"
                    + eventAwardsLocal.toString() + "\n"
                    + "*************\n");

            // compare status of domains reference lists from awards and collect sync entries
            refs = new HashMap<>();
            refs.putAll(eventAwardsDevice.getEntityRefs());
            refs.putAll(eventAwardsRemote.getEntityRefs());
            refs.putAll(eventAwardsLocal.getEntityRefs());

            entitySyncTasks = new ArrayList<>();
            // The log restarts here, because the weekly log was already written.
            log =  "* Event AwardSyncTasks to be executed:\n";
            for (Object ob : refs.values()) {
                EntityReference refLocal = (EntityReference) ob;
                String date = refLocal.getDateString();
                Award e = getOrCreateAward(date, 101);
                boolean devExists = eventAwardsDevice.containsEntity(date);
                boolean locExists = eventAwardsLocal.containsEntity(date);
                boolean remExists = eventAwardsRemote.containsEntity(date);

                if (devExists) {
                    e.setDevicePath(eventAwardsDevice.entityFor(date).getPath());
                }
                if (remExists) {
                    e.setRemotePath(eventAwardsRemote.entityFor(date).getPath());
                    e.setDeleted( eventAwardsRemote.entityFor(date).isDeleted() );
                }
                long devModified = devExists ? format.parseDateTime(eventAwardsDevice.entityFor(date).getLastModified()).getMillis() : -1;
                long locModified = locExists ? format.parseDateTime(eventAwardsLocal.entityFor(date).getLastModified()).getMillis() : -1;
                long remModified = remExists ? format.parseDateTime(eventAwardsRemote.entityFor(date).getLastModified()).getMillis() : -1;
                e.syncFrom = (devModified >= locModified && devModified >= remModified ? 1 : 0)
                        | (locModified >= devModified && locModified >= remModified ? 4 : 0)
                        | (remModified >= devModified && remModified >= locModified ? 2 : 0);
                e.exists = (devExists ? 1 : 0)
                        | (locExists ? 4 : 0)
                        | (remExists ? 2 : 0);

                // As in the weekly pass, a missing device forces the device bit on.
                if (!deviceAvailable) {
                    e.syncFrom |= 1;
                }
                entitySyncTasks.add(e.syncTask());
                if (!e.isDeleted() || (devExists)) {
                    log = log + "* " + e.getDate() + " " + e.debugStringFromSyncFrom() + "\n";
                }
            }
            Logger.d(TAG_SYNC, log);
            for (SyncTask syncTask : entitySyncTasks) {
                SyncTaskResult result = getResult(syncTask, deviceAvailable, isRemoteAvailable);
                if (result.equals(SyncTaskResult.Partial.INSTANCE)) {
                    deviceAvailable = false;
                    result = new SyncTaskResult.Success(false, false);
                    Logger.e(TAG_SYNC, "Write not supported to device!");
                }
                awardsResult = result.and(awardsResult);
            }
            Logger.i(TAG_SYNC, "Sync finished, result: " + awardsResult);
            // The result combines every award task from both passes with the device-only event
            // awards handled at the start.
            return awardsResult;
        }
    }
}
