/*
 * Keeps one user's fitness tests and their reference records tied to a list row, queries them
 * through Sugar ORM, and builds the sync tasks that reconcile tests between the device, the remote
 * service and the local database. The full sync task collects each domain's test status, merges
 * the entries, and works out for each test which domains hold the newest copy. It launches one
 * per-test sync task for each entry, then runs a reference sync with the fetched change logs. Only
 * when that reference sync succeeds does it record in changeLogLastSyncTime when the remote fetch
 * finished. The time-frame task does the same for a caller's date range with only remote and
 * local, and the single-test task pulls one test from remote when no local row has its date. Tests
 * and references point back here through their fitnessTestList field, and most queries filter on
 * this list's id.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * This is link object to FitnessTestList data.
 */
public class FitnessTestList extends Entity {

    public static final String TAG = "FitnessTestList";
    public static final String TAG_SYNC = "FitnessTestListSync";
    private static final String TAG_SYNC_TIME_FRAME = "FitnessTestListSyncTimeFrame";
    private static final String TAG_SYNC_FULL_SYNC = "FitnessTestListSyncFullSync";

    /**
     * Zero means change logs have never been stored as fetched, so the next full sync requests
     * them with no since parameter. Otherwise it holds the milliseconds at which the last fully
     * successful remote fetch finished, and it is persisted by save().
     */
    private long changeLogLastSyncTime = 0;

    @Ignore
    private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

    /**
     * Setting the back-reference before saving is what lets the FITNESS_TEST_LIST queries below
     * find the test.
     */
    void addFitnessTest(FitnessTest fitnessTest) {
        fitnessTest.fitnessTestList = this;
        fitnessTest.save();
    }

    void addFitnessTestReference(FitnessTestReference fitnessTestReference) {
        fitnessTestReference.fitnessTestList = this;
        fitnessTestReference.save();
    }

    /**
     * Takes the first user whose FITNESS_TEST_LIST column holds this list's id; get(0) throws
     * IndexOutOfBoundsException when no user matches.
     */
    public User getUser() {
        List<User> user = User.find(User.class, "FITNESS_TEST_LIST = ?", String.valueOf(getId()));
        return user.get(0);
    }

    /**
     * Deleted tests are included, so the full sync can report local deletions.
     */
    private List<FitnessTest> getFitnessTests() {
        return FitnessTest.find(FitnessTest.class, "FITNESS_TEST_LIST = ?", String.valueOf(getId()));
    }

    /**
     * The argument is matched against the ID column within this list. No match gives null, one
     * match is returned, and more than one throws IllegalStateException.
     */
    public FitnessTest getFitnessTest(long ecoSystemId) {
        List<FitnessTest> fitnessTestList = FitnessTest.find(FitnessTest.class, "FITNESS_TEST_LIST = ? AND ID = ?", String.valueOf(getId()), String.valueOf(ecoSystemId));
        if (fitnessTestList.isEmpty()) {
            return null;
        } else if (fitnessTestList.size() == 1) {
            return fitnessTestList.get(0);
        }
        throw new IllegalStateException("Duplicate fitness test with id " + ecoSystemId);
    }

    /**
     * Loads every test of this list ordered by DATE, then filters in memory, dropping deleted
     * tests and those whose LocalDate falls outside the range. Both bounds are inclusive: a test
     * dated on endDate is kept because isAfter is false for equal dates.
     */
    public List<FitnessTest> getFitnessTestsFrom(LocalDate startDate, LocalDate endDate) {
        List<FitnessTest> fitnessTests = FitnessTest.findWithQuery(FitnessTest.class, "Select * from " +
                                        "FITNESS_TEST where " +
                                        "FITNESS_TEST_LIST = ? Order by DATE", String.valueOf(getId()));

        Iterator<FitnessTest> ftItr = fitnessTests.iterator();
        while (ftItr.hasNext()) {
            FitnessTest ft = ftItr.next();
            if (ft.isDeleted()) {
                ftItr.remove();
            } else if (DateTimeUtils.toLocalDate(ft.getDate()).isBefore(startDate) || DateTimeUtils.toLocalDate(ft.getDate()).isAfter(endDate)) {
                ftItr.remove();
            }
        }
        return fitnessTests;
    }

    /**
     * Unlike getFitnessTest(String), a missing date gives a new unsaved FitnessTest that is not
     * yet attached to this list. Two rows with the same date throw, which aborts whichever sync
     * task called this.
     */
    public FitnessTest getOrCreateFitnessTest(String date) {
        List<FitnessTest> fitnessTestList = FitnessTest.find(FitnessTest.class, "FITNESS_TEST_LIST = ? AND DATE = ?", String.valueOf(getId()), date);
        if (fitnessTestList.isEmpty()) {
            // Create new
            return new FitnessTest(date);
        } else if (fitnessTestList.size() == 1) {
            // Get existing
            return fitnessTestList.get(0);
        }
        throw new IllegalStateException("Duplicate fitness test with date: " + date);
    }

    /**
     * Tolerates duplicate dates by returning the first row; gives null when none match.
     */
    public FitnessTest getFitnessTest(String date) {
        List<FitnessTest> fitnessTestList = FitnessTest.find(FitnessTest.class, "FITNESS_TEST_LIST = ? AND DATE = ?", String.valueOf(getId()), date);
        if (fitnessTestList.size() >= 1) {
            return fitnessTestList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Newest DATE first, at most limit rows. The limit is bound as a string query argument.
     */
    public List<FitnessTestReference> getFitnessTestReferences(int limit) {
        return FitnessTestReference.find(FitnessTestReference.class, "FITNESS_TEST_LIST = ? " +
                "ORDER BY DATE DESC LIMIT ?", String.valueOf(getId()), String.valueOf(limit));
    }

    /**
     * Only references whose NATURAL_KEY is below beforeKey are returned, newest DATE first, so a
     * caller can pass a key from one page to continue below it.
     */
    public List<FitnessTestReference> getFitnessTestReferences(long beforeKey, int limit) {
        return FitnessTestReference.find(FitnessTestReference.class,
                "FITNESS_TEST_LIST = ? AND " +
                        "NATURAL_KEY < ? " +
                        "ORDER BY DATE DESC LIMIT ?",
                String.valueOf(getId()), Long.toString(beforeKey), String.valueOf(limit));
    }

    /**
     * This method and the two below are not restricted to this list's references; they match on
     * every FitnessTestReference row.
     */
    boolean hasFitnessTestReferenceWithEcosystemId(long ecosystemId) {
        List<FitnessTestReference> fitnessTestReferenceList = FitnessTestReference.find(FitnessTestReference.class, "ECOSYSTEM_ID = ?", String.valueOf(ecosystemId));
        return fitnessTestReferenceList.size() != 0;
    }

    public FitnessTestReference getFitnessTestReferenceByDate(String date) {
        List<FitnessTestReference> fitnessTestReferenceList = FitnessTestReference.find(FitnessTestReference.class, "DATE = ?", String.valueOf(date));
        if (fitnessTestReferenceList.size() > 0) {
            return fitnessTestReferenceList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Removes every reference row with this ECOSYSTEM_ID, whatever list it belongs to.
     */
    public void deleteFitnessTestReferenceByEcosystemId(long ecosystemId) {
        SugarRecord.deleteAll(FitnessTestReference.class, "ECOSYSTEM_ID = ?", String.valueOf(ecosystemId));
    }

    @Override
    public SyncTask syncTask() {
        return new FitnessTestListSyncTask();
    }

    /**
     * Two-domain sync, remote against local, limited to the given range.
     */
    public SyncTask timeFrameSyncTask(DateTime startDate, DateTime endDate) {
        return new FitnessTestListTimeFrameSyncTask(startDate, endDate);
    }

    /**
     * Fetches one test from remote only when no local row with its date exists.
     */
    public SyncTask fullFitnessTestSyncTask(FitnessTest fitnessTest, FitnessTestReference ref){
        return new FullFitnessTestSyncTask(fitnessTest, ref);
    }

    // Domain bits used in syncFrom and exists: 1 = device, 2 = remote, 4 = local
    private class FitnessTestListSyncTask extends LegacySyncTask {
        /**
         * Shadows the outer formatter inside this task, with the same UTC ISO date-time parsing
         * for lastModified values.
         */
        DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

        @Override
        public SyncTaskResult call() throws Exception {
            // The first argument is the domain bit described above: 2 for remote, 1 for device, 4
            // for local.
            EntityListStatus remoteStatus = new EntityListStatus(2, "FitnessTest");
            EntityListStatus deviceStatus = new EntityListStatus(1, "FitnessTest");
            EntityListStatus localStatus = new EntityListStatus(4, "FitnessTest");

            //information to use in reference sync task
            ArrayList<ChangeLogReference> ftChangeLogList = new ArrayList<>();
            // The window ends one day after now and starts one month before that. Its start in
            // milliseconds is also the cutoff passed to the obsolete-entry pruning below.
            DateTime timeInMonth = DateTime.now().plusDays(1);
            DateTime twoMonthsAgo = timeInMonth.minusMonths(1);
            long lastSyncTime = twoMonthsAgo.getMillis();
            String changeLogUrl;
            String changeLogSince = null;
            // The since value is the earlier of the last stored change-log time and the window
            // start. A last sync 10 days ago yields the window start, about 29 days back; a last
            // sync two months ago yields that older time. So change logs are never requested from
            // a point later than the window start.
            if (changeLogLastSyncTime == 0) {
                changeLogUrl = getUser().getRemotePath() + "/tests/fitness-tests/change-logs";
            } else {
                if (changeLogLastSyncTime < lastSyncTime) {
                    changeLogSince = DateTimeUtils.formatDateTime(changeLogLastSyncTime);
                } else {
                    changeLogSince = DateTimeUtils.formatDateTime(lastSyncTime);
                }
                changeLogUrl = getUser().getRemotePath() + "/tests/fitness-tests/change-logs?since=" + changeLogSince;
            }

            // The list request uses date-only UTC bounds of the same one-month window.
            String remoteListUrl = getUser().getRemotePath() + "/tests/fitness-tests/list-interval?fromDate=" +
                    twoMonthsAgo.toString(ISODateTimeFormat.date().withZoneUTC()) + "&toDate=" + timeInMonth.toString(ISODateTimeFormat.date().withZoneUTC());
            // Both listeners are given remoteStatus. The change-log listener also gets
            // ftChangeLogList, which is later handed to the reference sync task.
            EntityListStatus.EntityListListener listListener =
                    new EntityListStatus.EntityListListener("fitnessTestReferences", remoteStatus);

            EntityListStatus.EntityChangeLogsListener changeLogListener =
                new EntityListStatus.EntityChangeLogsListener(changeLogUrl, "fitnessTestResultChangeLogs", remoteStatus, ftChangeLogList);

            // Parse @localList
            for (FitnessTest fitnessTest : getFitnessTests()) {
                localStatus.add(
                        fitnessTest.getDate(),
                        fitnessTest.getLastModified(),
                        fitnessTest.getEcosystemId(),
                        null, fitnessTest.isDeleted());
            }

            // mStartTime stays 0 unless both remote requests complete, and a zero value keeps
            // changeLogLastSyncTime unchanged at the end.
            long mStartTime = 0;
            // Start and wait @listGetter
            try {
                if (isRemoteAvailable) {
                    // Each get() blocks until its request finishes, so remoteStatus is filled
                    // before the merge starts.
                    remoteManager.request(remoteListUrl, listListener).get();
                    remoteManager.request(changeLogUrl, changeLogListener).get();
                    mStartTime = System.currentTimeMillis();
                }
            } catch (Exception ex) {
                Logger.info(TAG_SYNC, "Failed to get FitnessTests from Remote: " + DateTimeUtils.exceptionToString(ex));
                // Any failure lets the task continue without remote. The flag is turned off for
                // the per-test tasks, and partly filled remote entries are discarded.
                isRemoteAvailable = false;
                remoteStatus.clear();
            }

            // Parse @deviceList
            if (deviceAvailable) {
                deviceManager.loadFromDevice(deviceStatus, "FT", "FTRES.BPB");
            }

            //remove possible obsolete data
            EntityListStatus.removeObsoleteEntities(localStatus, lastSyncTime);
            EntityListStatus.removeObsoleteEntities(deviceStatus, lastSyncTime);
            EntityListStatus.removeObsoleteEntities(remoteStatus, lastSyncTime);

            String logString = "* Status of the FitnessTests at the domains:\n" + deviceStatus.toString()
                    + "\n" + remoteStatus.toString() + "\n" + localStatus.toString()
                    + "\n*************\n* FitnessTestSyncTasks to be executed:\n";

            // Combine lists of all 3 domains
            HashMap<String, EntityReference> lists = new HashMap<String, EntityReference>();
            // On equal keys, later putAll calls replace earlier ones, so local entries override
            // remote and remote override device. Only each value's date string is used afterwards,
            // because the per-domain checks go back to each status.
            lists.putAll(deviceStatus.getEntityRefs());
            lists.putAll(remoteStatus.getEntityRefs());
            lists.putAll(localStatus.getEntityRefs());

            ArrayList<SyncTaskFuture> syncFutures = new ArrayList<SyncTaskFuture>();

            for (EntityReference ref : lists.values()) {
                String dateString = ref.getDateString();
                // Throws IllegalStateException when two local rows share this date, which ends the
                // whole task.
                FitnessTest fitnessTest = FitnessTestList.this.getOrCreateFitnessTest(dateString);

                boolean existsOnDevice = deviceStatus.containsEntity(dateString);
                boolean existsOnLocal = localStatus.containsEntity(dateString);
                boolean existsOnRemote = remoteStatus.containsEntity(dateString);

                // A deletion flag counts only when that domain actually holds the entity.
                boolean localDeleted = (existsOnLocal && localStatus.entityFor(ref.getDateString()).isDeleted());
                boolean remoteDeleted = (existsOnRemote && remoteStatus.entityFor(ref.getDateString()).isDeleted());

                if (existsOnDevice) {
                    fitnessTest.setDevicePath(deviceStatus.entityFor(dateString).getPath());
                }
                if (existsOnRemote) {
                    fitnessTest.setRemotePath(remoteStatus.entityFor(dateString).getPath());
                    // When the remote has the test, a deletion on either remote or local marks it
                    // deleted.
                    fitnessTest.setDeleted(remoteDeleted || localDeleted);

                    // A deletion that arrived from remote is written to the database at once only
                    // if a local row exists. A test not yet stored locally is not saved here.
                    if (remoteDeleted && !localDeleted) {
                        if (existsOnLocal) {
                            Logger.info(TAG_SYNC, "FitnessTest was deleted from remote but not from local yet, save the deletion to DB.");
                            fitnessTest.save();
                        }
                    }
                }

                // -1 marks a domain without the test, so any real timestamp beats it in the
                // comparisons.
                long deviceTime = -1;
                long localTime = -1;
                long remoteTime = -1;
                if (existsOnDevice) {
                    deviceTime = format.parseDateTime(deviceStatus.entityFor(dateString).getLastModified()).getMillis();
                }
                if (existsOnLocal) {
                    localTime = format.parseDateTime(localStatus.entityFor(dateString).getLastModified()).getMillis();
                }
                if (existsOnRemote) {
                    remoteTime = format.parseDateTime(remoteStatus.entityFor(dateString).getLastModified()).getMillis();
                }

                // Sets the bit of every domain whose time equals the maximum, so ties set several
                // bits. For example, with device -1, local 1000 and remote 2000 the result is 2.
                // With local and remote both 2000 it is 6.
                fitnessTest.syncFrom = ((deviceTime >= localTime) && (deviceTime >= remoteTime) ? 1 : 0)
                        | ((localTime >= deviceTime) && (localTime >= remoteTime) ? 4 : 0)
                        | ((remoteTime >= deviceTime) && (remoteTime >= localTime) ? 2 : 0);

                // Bitmask of the domains that hold the test: for example 6 when it is local and
                // remote only.
                fitnessTest.exists = (existsOnLocal ? 4 : 0) | (existsOnDevice ? 1 : 0)
                        | (existsOnRemote ? 2 : 0);

                if (!deviceAvailable) {
                    // With no device connected, the device bit is always added: a syncFrom of 2
                    // becomes 3.
                    fitnessTest.syncFrom |= 1;
                }

                if (remoteDeleted && localDeleted){
                    // When both sides are deleted, remote becomes a source and the local bit is
                    // cleared. For example, 6 becomes 6 after the OR and then 2 after clearing 4.
                    fitnessTest.syncFrom |= 2;
                    fitnessTest.syncFrom &= ~4;
                    Logger.info(TAG_SYNC, "FitnessTests [" + fitnessTest.getDate() + "]: Deleted from local and remote, don't re-delete from remote");
                }

                // Per-test tasks are launched inside the loop, and their futures are combined only
                // after every entry has been handled.
                SyncTaskFuture future = launchSyncTask(fitnessTest.syncTask(), deviceAvailable, isRemoteAvailable);
                syncFutures.add(future);

                // The log lists tests that are not deleted or that are on the device.
                if (!fitnessTest.isDeleted() || (fitnessTest.exists & 1) != 0) {
                    logString += "* " + fitnessTest.getDate() + " " + fitnessTest.debugStringFromSyncFrom() + "\n";
                }
            }

            Logger.info(TAG_SYNC, logString + "*************");

            // The merged per-test result is what this task returns; the reference sync result
            // below only decides whether the change-log time advances.
            SyncTaskResult result = SyncTaskFuture.combineResults(syncFutures);

            // The reference sync runs after the per-test results are combined, with changeLogSince
            // (null on a first sync) and the device flag false. The time advances only if that
            // sync succeeds and both remote requests completed, so a failed run retries from the
            // old time.
            SyncTaskResult referenceSyncResult = getResult(new FitnessTestReferenceSyncTask(EntityManager.getCurrentUser(), ftChangeLogList, changeLogSince), false, isRemoteAvailable);
            if (referenceSyncResult instanceof SyncTaskResult.Success && mStartTime > 0) {
                changeLogLastSyncTime = mStartTime;
                save();
            }

            return result;
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public String getName() {
            return "FitnessTestListSyncTask";
        }
    }

    /**
     * Unlike the full task, this one returns Failed when remote is unavailable or its list request
     * throws. It never reads the device.
     */
    private class FitnessTestListTimeFrameSyncTask extends LegacySyncTask {
        private final DateTime startDate;
        private final DateTime endDate;

        FitnessTestListTimeFrameSyncTask(DateTime startDate, DateTime endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            if (isRemoteAvailable == false) {
                return SyncTaskResult.Failed.INSTANCE;
            }
            Logger.info(TAG_SYNC_TIME_FRAME, "FitnessTestListTimeFrameSyncTask()");
            Logger.info(TAG_SYNC_TIME_FRAME, "Sync from " + startDate + " to " + endDate);

            EntityListStatus remoteStatus = new EntityListStatus(2, "FitnessTest");
            EntityListStatus localStatus = new EntityListStatus(4, "FitnessTest");

            final String remoteListUrl = getUser().getRemotePath() + "/tests/fitness-tests/list-interval?fromDate=" + startDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&toDate=" + endDate.toString(ISODateTimeFormat.date().withZoneUTC());
            EntityListStatus.EntityListListener listListener =
                    new EntityListStatus.EntityListListener("fitnessTestReferences", remoteStatus);

            // The local side comes from getFitnessTestsFrom, which drops deleted tests and those
            // outside the range's dates, so local deletions are not reported by this task.
            for (FitnessTest fitnessTest : getFitnessTestsFrom(startDate.toLocalDate(), endDate.toLocalDate())) {
                localStatus.add(
                        fitnessTest.getDate(),
                        fitnessTest.getLastModified(),
                        fitnessTest.getEcosystemId(),
                        null, fitnessTest.isDeleted());
            }
            // Start and wait for the fitness test reference list status
            try {
                // Blocks until the remote list is loaded; a failure here ends the task with
                // Failed.
                remoteManager.request(remoteListUrl, listListener).get();
            } catch (Exception ex) {
                Logger.info(TAG_SYNC_TIME_FRAME, "Failed to get FitnessTests from Remote: " + DateTimeUtils.exceptionToString(ex));
                return SyncTaskResult.Failed.INSTANCE;
            }

            //remove possible obsolete data
            EntityListStatus.removeObsoleteEntities(localStatus, startDate.getMillis());

            String logString = "* Status of FitnessTests at the domains:\n" + remoteStatus.toString()
                    + "\n" + localStatus.toString()
                    + "\n*************\n* FitnessTestSyncTasks to be executed:\n";

            // Combine lists of both domains
            HashMap<String, EntityReference> lists = new HashMap<String, EntityReference>();
            // On equal keys the local entry replaces the remote one, and only its date string is
            // used.
            lists.putAll(remoteStatus.getEntityRefs());
            lists.putAll(localStatus.getEntityRefs());

            ArrayList<SyncTaskFuture> syncFutures = new ArrayList<SyncTaskFuture>();

            for (EntityReference ref : lists.values()) {
                String dateString = ref.getDateString();
                FitnessTest fitnessTest = FitnessTestList.this.getOrCreateFitnessTest(dateString);

                boolean existsOnLocal = localStatus.containsEntity(dateString);
                boolean existsOnRemote = remoteStatus.containsEntity(dateString);

                if (existsOnRemote) {
                    fitnessTest.setRemotePath(remoteStatus.entityFor(dateString).getPath());
                    // Deletion is kept once set: a row already deleted stays deleted, and a remote
                    // deletion marks it. Nothing is saved at this point.
                    fitnessTest.setDeleted(fitnessTest.isDeleted() || remoteStatus.entityFor(dateString).isDeleted());
                }

                long localTime = -1;
                long remoteTime = -1;
                if (existsOnLocal) {
                    localTime = format.parseDateTime(localStatus.entityFor(dateString).getLastModified()).getMillis();
                }
                if (existsOnRemote) {
                    remoteTime = format.parseDateTime(remoteStatus.entityFor(dateString).getLastModified()).getMillis();
                }

                // For example, local 1000 and remote 2000 give 2; equal times give 6; a test
                // missing on remote gives 4.
                fitnessTest.syncFrom =
                        ((localTime >= remoteTime) ? 4 : 0)
                                | ((remoteTime >= localTime) ? 2 : 0);

                fitnessTest.exists = (existsOnLocal ? 4 : 0)
                        | (existsOnRemote ? 2 : 0);

                // exists never carries bit 1 in this task, so the log filter below lists only
                // tests that are not deleted.
                if (!deviceAvailable) {
                    fitnessTest.syncFrom |= 1;
                }

                SyncTaskFuture future = launchSyncTask(fitnessTest.syncTask(), deviceAvailable, isRemoteAvailable);
                syncFutures.add(future);

                if (!fitnessTest.isDeleted() || (fitnessTest.exists & 1) != 0) {
                    logString += "* " + fitnessTest.getDate() + " " + fitnessTest.debugStringFromSyncFrom() + "\n";
                }
            }

            Logger.info(TAG_SYNC_TIME_FRAME, logString + "*************");

            SyncTaskResult result = SyncTaskFuture.combineResults(syncFutures);
            Logger.info(TAG_SYNC_TIME_FRAME, "Result: " + result);

            return result;
        }

        @Override
        public String getName() {
            return "FitnessTestListTimeFrameSyncTask";
        }
    }

    /**
     * Per-call task bound to one test and its reference; it syncs nothing when a local row for
     * that date already exists.
     */
    private class FullFitnessTestSyncTask extends LegacySyncTask {
        private final FitnessTest fitnessTest;
        private final FitnessTestReference reference;

        FullFitnessTestSyncTask(FitnessTest fitnessTest, FitnessTestReference reference){
            this.fitnessTest = fitnessTest;
            this.reference = reference;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            Logger.info(TAG_SYNC_FULL_SYNC, "FullFitnessTestSyncTask()");

            // A null test or reference fails at once, before the network check.
            if (reference == null || fitnessTest == null) {
                return SyncTaskResult.Failed.INSTANCE;
            }

            if (isRemoteAvailable == false) {
                Logger.error(TAG_SYNC_FULL_SYNC, "No Network Available");
                return SyncTaskResult.Failed.INSTANCE;
            }

            // Matches by date only, taking the first row when several exist.
            FitnessTest localFitnessTest = getFitnessTest(fitnessTest.getDate());
            // Stays this Success when a local row is found, so no sync happens in that case.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            if (localFitnessTest == null) {
                // Marks remote as both the only holder and the only source, taking the path from
                // the reference.
                fitnessTest.setRemotePath(reference.getRemotePath());
                fitnessTest.syncFrom = 2;
                fitnessTest.exists = 2;
                // The per-test task's result is returned as this task's result.
                result = getResult(fitnessTest.syncTask(), deviceAvailable, isRemoteAvailable);
            }

            return result;
        }

        @Override
        public String getName() {
            return "FullFitnessTestSyncTask";
        }
    }
}
