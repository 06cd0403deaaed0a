/*
 * Keeps one user's jump tests and jump test references in the local ORM store, and builds the sync
 * tasks that reconcile them with the device and the remote service. Most queries filter on the
 * JUMP_TEST_LIST column using this list's id, and the add methods set that link before saving. The
 * main sync task lists tests for each domain and merges them by date. For each test it chooses
 * which domains hold the newest copy and launches that test's own sync task, then runs
 * JumpTestReferenceSyncTask with the change logs it fetched. The only state kept between runs is
 * changeLogLastSyncTime, which advances only after a successful remote read and reference sync.
 */
package fi.velvotro.polarflow.data.jumptest;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class JumpTestList extends Entity
{
    public static final String TAG = "JumpTestList";
    /**
     * Epoch millis of the last change-log sync, written by save() at the end of a successful run.
     * A value of 0 means no sync has happened yet, and the next sync then requests every change
     * log without a since parameter.
     */
    private long changeLogLastSyncTime = 0;

    public static final String TAG_SYNC = "JumpTestListSync";
    private static final String TAG_SYNC_TIME_FRAME = "JumpTestListSyncTimeFrame";
    private static final String TAG_SYNC_FULL_SYNC = "JumpTestListSyncFullSync";

    //Used only for time conversions
    @Ignore
    private DateTimeFormatter format;

    /**
     * Links the test to this list before saving, so the stored row carries the JUMP_TEST_LIST
     * value that the queries here filter on.
     */
    void addJumpTest(JumpTest test)
    {
        test.jumpTestList = this;
        test.save();
    }

    /**
     * Same linking for references; JumpTestReference.save() notifies EntityManager only when this
     * link is set.
     */
    void addJumpTestReference(JumpTestReference testReference)
    {
        testReference.jumpTestList = this;
        testReference.save();
    }

    public JumpTestList()
    {
        format = ISODateTimeFormat.dateTime().withZoneUTC();
    }

    public User getUser()
    {
        // Takes the first User whose JUMP_TEST_LIST column holds this list's id, and assumes such
        // a user exists.
        return User.find(User.class, "JUMP_TEST_LIST = ?", String.valueOf(getId())).get(0);
    }

    private List<JumpTest> getJumpTests()
    {
        // Returns every test of the list, deleted ones included, because the main sync must report
        // deletions in the local status too.
        return JumpTest.find(JumpTest.class, "JUMP_TEST_LIST = ?", String.valueOf(getId()));
    }

    public List<JumpTest> getJumpTestsFrom(final LocalDate fromDate, final LocalDate toDate)
    {
        // Loads all of the list's tests ordered by date, then filters them in memory. Deleted
        // tests are dropped, as are tests whose day lies outside fromDate..toDate; both bounds are
        // inclusive. Example: with days 2..5, tests on days 2 and 5 stay and a test on day 6 is
        // removed.
        final List<JumpTest> foundJumpTests = JumpTest
                .findWithQuery(JumpTest.class, "Select * from JUMP_TEST where JUMP_TEST_LIST = ? Order by DATE", String
                        .valueOf(getId()));

        for (final Iterator<JumpTest> iterator = foundJumpTests.iterator(); iterator.hasNext(); )
        {
            final JumpTest jumpTest = iterator.next();

            if (jumpTest.isDeleted())
            {
                // Iterator.remove shrinks the list in place without breaking the loop.
                iterator.remove();
            }
            else if (DateTimeUtils.toLocalDate(jumpTest.getDate()).isBefore(fromDate) || DateTimeUtils.toLocalDate(jumpTest.getDate())
                    .isAfter(toDate))
            {
                iterator.remove();
            }
        }

        return foundJumpTests;
    }

    /**
     * Matches the date string exactly as given, unlike getJumpTest(String), which normalizes it
     * first. With no match it returns a new JumpTest that is not saved here; two or more matches
     * throw, so the sync relies on at most one test per date.
     */
    public JumpTest getOrCreateJumpTest(final String date)
    {
        final List<JumpTest> foundJumpTests = JumpTest
                .find(JumpTest.class, "JUMP_TEST_LIST = ? AND DATE = ?", String.valueOf(getId()), date);

        if (foundJumpTests.isEmpty())
        {
            return new JumpTest(date);
        }
        else if (foundJumpTests.size() == 1)
        {
            return foundJumpTests.get(0);
        }
        else
        {
            throw new IllegalStateException("Duplicate jumpness test with date: " + date);
        }
    }

    /**
     * Normalizes the date before querying and returns the first match or null; unlike
     * getOrCreateJumpTest, duplicates do not throw.
     */
    private JumpTest getJumpTest(final String date)
    {
        final List<JumpTest> foundJumpTests = JumpTest
                .find(JumpTest.class, "JUMP_TEST_LIST = ? AND DATE = ?", String.valueOf(getId()), String
                        .valueOf(DateTimeUtils.normalizeDate(date)));

        if (foundJumpTests.size() >= 1)
        {
            return foundJumpTests.get(0);
        }

        return null;
    }

    /**
     * Looks up a row id within this list; returns null when absent and throws
     * IllegalStateException if more than one row matches.
     */
    public JumpTest getJumpTest(long id)
    {
        final List<JumpTest> foundJumpTests = JumpTest
                .find(JumpTest.class, "JUMP_TEST_LIST = ? AND ID = ?", String.valueOf(getId()), String.valueOf(id));

        if (foundJumpTests.isEmpty())
        {
            return null;
        }
        else if (foundJumpTests.size() == 1)
        {
            return foundJumpTests.get(0);
        }
        else
        {
            throw new IllegalStateException("Duplicate jump test with id " + id);
        }
    }

    /**
     * Newest first by DATE, at most maxResults rows; the limit is bound as a query argument like
     * the list id.
     */
    public List<JumpTestReference> getJumpTestReferences(final int maxResults)
    {
        final List<JumpTestReference> jumpTestReferences = JumpTestReference
                .find(JumpTestReference.class, "JUMP_TEST_LIST = ? ORDER BY DATE DESC LIMIT ?", String
                        .valueOf(getId()), String.valueOf(maxResults));

        return jumpTestReferences;
    }

    /**
     * Follow-up page: only references whose NATURAL_KEY is below startNaturalKey, still newest
     * first and capped at maxResults.
     */
    public List<JumpTestReference> getJumpTestReferences(final long startNaturalKey, final int maxResults)
    {
        final List<JumpTestReference> jumpTestReferences = JumpTestReference
                .find(JumpTestReference.class, "JUMP_TEST_LIST = ? AND NATURAL_KEY < ? ORDER BY DATE DESC LIMIT ?", String
                        .valueOf(getId()), Long.toString(startNaturalKey), String.valueOf(maxResults));

        return jumpTestReferences;
    }

    /**
     * Used by the reference sync to tell whether a CREATED change-log entry is already stored.
     */
    boolean hasJumpTestReferenceWithEcosystemId(final long ecosystemId)
    {
        final List<JumpTestReference> jumpTestReferences = JumpTestReference
                .find(JumpTestReference.class, "ECOSYSTEM_ID = ?", String.valueOf(ecosystemId));

        return jumpTestReferences.size() != 0;
    }

    /**
     * Returns the first reference with exactly this date string, or null. The reference sync uses
     * it to update an existing row instead of adding a second one for the same date.
     */
    public JumpTestReference getJumpTestReferenceByDate(final String date)
    {
        final List<JumpTestReference> test = JumpTestReference.find(JumpTestReference.class, "DATE = ?", String.valueOf(date));
        if (test.size() > 0)
        {
            return test.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Removes every stored reference with this ecosystem id; the reference sync calls it for
     * change-log entries marked DELETED.
     */
    void deleteJumpTestReferenceByEcosystemId(final long ecosystemId)
    {
        JumpTestReference.deleteAll(JumpTestReference.class, "ECOSYSTEM_ID = ?", String.valueOf(ecosystemId));
    }

    /**
     * The tasks built here are inner classes, so they read and write this list's state, including
     * changeLogLastSyncTime.
     */
    @Override
    public SyncTask syncTask()
    {
        return new JumpTestListSyncTask();
    }

    public SyncTask timeFrameSyncTask(final DateTime startDate, final DateTime endDate)
    {
        return new JumpTestListTimeFrameSyncTask(startDate, endDate);
    }

    public SyncTask fullJumpTestSyncTask(JumpTest test, JumpTestReference testReference)
    {
        return new FullJumpTestSyncTask(test, testReference);
    }

    private class JumpTestListSyncTask extends SyncTask
    {
        @Override
        public String getName()
        {
            return "JumpTestListSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception
        {
            // The integer given to each status matches the bit used for that domain below: 2
            // remote, 1 device, 4 local.
            final EntityListStatus remoteListStatus = new EntityListStatus(2, "JumpTest");
            final EntityListStatus deviceListStatus = new EntityListStatus(1, "JumpTest");
            final EntityListStatus localListStatus = new EntityListStatus(4, "JumpTest");
            // Filled by the change-log listener during the remote request and handed to
            // JumpTestReferenceSyncTask at the end.
            final List<ChangeLogReference> changeLogReferences = new ArrayList<ChangeLogReference>();

            final DateTime now = DateTime.now();
            // The window ends one day after now and starts one month before that end. Its start,
            // changeLogOldestTime, also bounds the change-log query and the obsolete-entry
            // cleanup.
            final DateTime toDate = now.plusDays(1);
            final DateTime fromDate = toDate.minusMonths(1);
            final long changeLogOldestTime = fromDate.getMillis();
            final String URL;
            final String changeLogURL;
            String changeLogTimeStamp = null;

            // Without a previous sync, all change logs are requested. Otherwise since is the
            // earlier of the last sync time and the window start, so a recent sync still re-reads
            // the whole window. With a last sync 3 days ago the window start is used; with one 2
            // months ago the last sync time is used.
            if (changeLogLastSyncTime == 0)
            {
                changeLogURL = getUser().getRemotePath() + "/tests/jump-tests/change-logs";
            }
            else
            {
                if (changeLogLastSyncTime < changeLogOldestTime)
                {
                    changeLogTimeStamp = DateTimeUtils.formatTimestamp(changeLogLastSyncTime);
                }
                else
                {
                    changeLogTimeStamp = DateTimeUtils.formatTimestamp(changeLogOldestTime);
                }
                changeLogURL = getUser().getRemotePath() + "/tests/jump-tests/change-logs?since=" + changeLogTimeStamp;
            }
            // Both bounds are formatted as date-only strings in UTC, so the time of day of now is
            // dropped from the list request.
            URL = getUser().getRemotePath() + "/tests/jump-tests/list?fromDate=" + fromDate
                    .toString(ISODateTimeFormat.date().withZoneUTC()) + "&" + "toDate=" + toDate
                    .toString(ISODateTimeFormat.date().withZoneUTC());

            final EntityListStatus.EntityListListener listener = new EntityListStatus.EntityListListener(
                    "jumpTestResultReferenceList", remoteListStatus);
            final EntityListStatus.EntityChangeLogsListener changeLogListener = new EntityListStatus.EntityChangeLogsListener(
                    changeLogURL, "jumpTestResultChangeLogs", remoteListStatus, changeLogReferences);

            // Each local test enters the local status with its lastModified string and deleted
            // flag.
            for (final JumpTest test : getJumpTests())
            {
                localListStatus.add(test.getDate(), test.getLastModified(), test.getEcosystemId(), null, test
                        .isDeleted());
            }

            long startChangeLogTime;
            try
            {
                // Here failures are "the remote content is not available"
                // failures are just logged, not thrown.
                if (isRemoteAvailable)
                {
                    // get() blocks until each request finishes, so the remote status and
                    // change-log list are filled before the merge. The list request completes
                    // before the change-log request starts.
                    remoteManager.request(URL, listener).get();
                    remoteManager.request(changeLogURL, changeLogListener).get();
                    // Taken only after both remote reads succeed; it becomes the next
                    // changeLogLastSyncTime if the reference sync also succeeds.
                    startChangeLogTime = System.currentTimeMillis();
                }
                else
                {
                    startChangeLogTime = 0;
                }
            }
            catch (final Exception error)
            {
                Logger.info(TAG_SYNC, "Failed to get JumpTests from Remote: " + DateTimeUtils.exceptionToString(error));
                // The cleared flag is passed to every per-test task launched below. Clearing the
                // status keeps a partly filled remote list out of the merge, and a
                // startChangeLogTime of 0 blocks advancing the change-log time.
                isRemoteAvailable = false;
                remoteListStatus.clear();
                startChangeLogTime = 0;
            }

            if (deviceAvailable)
            {
                // Without a device connection the device status stays empty, so no date counts as
                // on the device.
                deviceManager.listEntities(deviceListStatus, "JUMPTEST", "JTRES.BPB");
            }

            // All three statuses go through removeObsoleteEntities with the same window start
            // before they are merged.
            EntityListStatus.removeObsoleteEntities(localListStatus, changeLogOldestTime);
            EntityListStatus.removeObsoleteEntities(deviceListStatus, changeLogOldestTime);
            EntityListStatus.removeObsoleteEntities(remoteListStatus, changeLogOldestTime);

            String debugPrefix = "* Status of the JumpTests at the domains:\n";
            String debugPostfix = "\n*************\n* JumpTestSyncTasks to be executed:\n";
            String debugPerJumpTestFormat = "* %1$s %2$s\n";
            String debugPretty = debugPrefix + deviceListStatus.toString() + "\n" + remoteListStatus
                    .toString() + "\n" + localListStatus.toString() + debugPostfix;
            // Key union of the three domains. When a key appears in several maps the local entry
            // overwrites the others, but only its date string is read below.
            final Map<String, EntityReference> syncedDateCollection = new HashMap<String, EntityReference>();

            syncedDateCollection.putAll(deviceListStatus.getEntityRefs());
            syncedDateCollection.putAll(remoteListStatus.getEntityRefs());
            syncedDateCollection.putAll(localListStatus.getEntityRefs());

            final List<SyncTaskFuture> syncFutures = new ArrayList<SyncTaskFuture>();
            for (final EntityReference refPair : syncedDateCollection.values())
            {
                // A value of -1 marks a domain that lacks the test, so any domain that has it
                // compares as newer.
                long localLastModified = -1;
                long remoteLastModified = -1;
                long deviceLastModified = -1;
                final String jumpTestDate = refPair.getDateString();
                final boolean onDevice;
                final boolean existsOnRemote;
                final boolean existsOnLocal;

                // Dates seen only on the device or remote get a fresh JumpTest here, so every
                // merged date has an object to sync into.
                final JumpTest jumpTest = getOrCreateJumpTest(jumpTestDate);

                onDevice = deviceListStatus.containsEntity(jumpTestDate);
                existsOnLocal = localListStatus.containsEntity(jumpTestDate);
                existsOnRemote = remoteListStatus.containsEntity(jumpTestDate);

                if (onDevice)
                {
                    jumpTest.setDevicePath(deviceListStatus.entityFor(jumpTestDate).getPath());
                }
                if (existsOnRemote)
                {
                    // The remote deleted flag overrides the local one before the debug filter and
                    // the per-test task see it.
                    jumpTest.setRemotePath(remoteListStatus.entityFor(jumpTestDate).getPath());
                    jumpTest.setDeleted(remoteListStatus.entityFor(jumpTestDate).isDeleted());
                }

                if (onDevice)
                {
                    // parseDateTime throws on a string that is not ISO date-time, which aborts the
                    // whole call.
                    deviceLastModified = format
                            .parseDateTime(deviceListStatus.entityFor(jumpTestDate).getLastModified()).getMillis();
                }

                if (existsOnLocal)
                {
                    localLastModified = format
                            .parseDateTime(localListStatus.entityFor(jumpTestDate).getLastModified()).getMillis();
                }

                if (existsOnRemote)
                {
                    remoteLastModified = format
                            .parseDateTime(remoteListStatus.entityFor(jumpTestDate).getLastModified()).getMillis();
                }

                // Bit flags: 1 = device, 2 = remote, 4 = local
                jumpTest.syncFrom = ((deviceLastModified >= localLastModified && deviceLastModified >= remoteLastModified) ? 1 : 0) |
                        ((localLastModified >= deviceLastModified && localLastModified >= remoteLastModified) ? 4 : 0) |
                        ((remoteLastModified >= deviceLastModified && remoteLastModified >= localLastModified) ? 2 : 0);

                // Ties set several bits. With device and local both at 1000 and remote absent,
                // syncFrom is 1|4 = 5 and exists is 1|4 = 5; with remote alone newest, syncFrom is
                // 2.
                jumpTest.exists = (onDevice ? 1 : 0) |
                        (existsOnLocal ? 4 : 0) |
                        (existsOnRemote ? 2 : 0);

                // Without a device connection the device bit is forced on, so a remote-newest test
                // gets syncFrom 2|1 = 3.
                if (!deviceAvailable)
                {
                    jumpTest.syncFrom |= 1;
                }
                // One per-test task is launched for every merged date with the current
                // availability flags; the futures are combined after the loop.
                syncFutures.add(launchSyncTask(jumpTest.syncTask(), deviceAvailable, isRemoteAvailable));

                // The debug line is written only for tests that are not deleted or that are
                // present on the device.
                if (!jumpTest.isDeleted() || (jumpTest.exists & 1) != 0)
                {
                    debugPretty += String
                            .format(debugPerJumpTestFormat, jumpTest.getDate(), jumpTest.debugStringFromSyncFrom());
                }
            }
            debugPretty += "*************";
            Logger.info(TAG_SYNC, debugPretty);
            // The combined per-test results are what this task returns; the reference sync below
            // does not change them.
            SyncTaskResult syncResult = SyncTaskFuture.combineResults(syncFutures);

            // Runs the reference sync inline with the device off. It gets the change logs and the
            // since timestamp gathered above, which is null on the first sync.
            JumpTestReferenceSyncTask jumpTestReferenceSyncTask = new JumpTestReferenceSyncTask(EntityManager.getCurrentUser(), changeLogReferences, changeLogTimeStamp);
            // changeLogLastSyncTime advances, and the list is saved, only when that sync returns
            // Success(false, false) and the remote reads succeeded. Otherwise the next run
            // requests the same change logs again.
            if (new SyncTaskResult.Success(false, false)
                    .equals(getResult(jumpTestReferenceSyncTask, false, isRemoteAvailable)) && (startChangeLogTime > 0))
            {
                changeLogLastSyncTime = startChangeLogTime;
                save();
            }
            return syncResult;
        }

        @Override
        public boolean canCauseDeviceSyncFail()
        {
            return true;
        }
    }

    private class JumpTestListTimeFrameSyncTask extends SyncTask
    {
        private final DateTime startDate;
        private final DateTime endDate;

        @Override
        public String getName()
        {
            return "JumpTestListTimeFrameSyncTask";
        }

        JumpTestListTimeFrameSyncTask(final DateTime startDate, final DateTime endDate)
        {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Remote-only variant for a range chosen by the caller. Without remote it returns Failed
         * at once, and a failed remote list also returns Failed instead of going on with local
         * data alone.
         */
        @Override
        public SyncTaskResult call() throws Exception
        {
            String URL;
            final EntityListStatus remoteListStatus = new EntityListStatus(2, "JumpTest");
            final EntityListStatus localListStatus = new EntityListStatus(4, "JumpTest");

            if (isRemoteAvailable)
            {
                Logger.info(TAG_SYNC_TIME_FRAME, "JumpTestListTimeFrameSyncTask()");
                Logger.info(TAG_SYNC_TIME_FRAME, "Sync from " + startDate + " to " + endDate);
                URL = getUser().getRemotePath() + "/tests/jump-tests/list?fromDate=" + startDate
                        .toString(ISODateTimeFormat.date().withZoneUTC()) + "&" + "toDate=" + endDate
                        .toString(ISODateTimeFormat.date().withZoneUTC());

                final EntityListStatus.EntityListListener listener = new EntityListStatus.EntityListListener(
                        "jumpTestResultReferenceList", remoteListStatus);

                // Local candidates come from getJumpTestsFrom, so deleted tests and tests outside
                // the range's days are left out of the comparison.
                for (final JumpTest test : getJumpTestsFrom(startDate.toLocalDate(), endDate.toLocalDate()))
                {
                    localListStatus
                            .add(test.getDate(), test.getLastModified(), test.getEcosystemId(), null, test.isDeleted());
                }

                try
                {
                    remoteManager.request(URL, listener).get();
                }
                catch (final Exception error)
                {
                    Logger.info(TAG_SYNC_TIME_FRAME, "Failed to get JumpTests from Remote: " + DateTimeUtils.exceptionToString(error));
                    return SyncTaskResult.Failed.INSTANCE;
                }

                // Only the local status is passed through removeObsoleteEntities here, using
                // startDate as the cutoff.
                EntityListStatus.removeObsoleteEntities(localListStatus, startDate.getMillis());

                String debugPrefix = "* Status of JumpTests at the domains:\n";
                String debugPostfix = "\n*************\n" + "* JumpTestSyncTasks to be executed:\n";
                String debugPretty = debugPrefix + remoteListStatus.toString() + "\n" + localListStatus
                        .toString() + debugPostfix;
                final Map<String, EntityReference> syncedDateCollection = new HashMap<String, EntityReference>();

                // Key union of remote and local; a local entry overwrites a remote one with the
                // same key, and only its date string is read.
                syncedDateCollection.putAll(remoteListStatus.getEntityRefs());
                syncedDateCollection.putAll(localListStatus.getEntityRefs());

                final List<SyncTaskFuture> syncFutures = new ArrayList<SyncTaskFuture>();

                for (final EntityReference refPair : syncedDateCollection.values())
                {
                    long localLastModified = -1;
                    long remoteLastModified = -1;
                    final String jumpTestDate = refPair.getDateString();
                    final boolean existsOnRemote;
                    final boolean existsOnLocal;

                    final JumpTest jumpTest = getOrCreateJumpTest(jumpTestDate);

                    existsOnLocal = localListStatus.containsEntity(jumpTestDate);
                    existsOnRemote = remoteListStatus.containsEntity(jumpTestDate);

                    if (existsOnRemote)
                    {
                        jumpTest.setRemotePath(remoteListStatus.entityFor(jumpTestDate).getPath());
                        jumpTest.setDeleted(remoteListStatus.entityFor(jumpTestDate).isDeleted());
                    }

                    if (existsOnLocal)
                    {
                        localLastModified = format
                                .parseDateTime(localListStatus.entityFor(jumpTestDate).getLastModified()).getMillis();
                    }

                    if (existsOnRemote)
                    {
                        remoteLastModified = format
                                .parseDateTime(remoteListStatus.entityFor(jumpTestDate).getLastModified())
                                .getMillis();
                    }

                    // Bit flags: 2 = remote, 4 = local
                    jumpTest.syncFrom = ((localLastModified >= remoteLastModified) ? 4 : 0) |
                            ((remoteLastModified >= localLastModified) ? 2 : 0);

                    // With local and remote both at 3000, syncFrom is 4|2 = 6; with remote absent,
                    // only 4 is set.
                    jumpTest.exists = (existsOnLocal ? 4 : 0) |
                            (existsOnRemote ? 2 : 0);

                    // The device bit is set only here, because this variant never lists the
                    // device.
                    if (!deviceAvailable)
                    {
                        jumpTest.syncFrom |= 1;
                    }
                    syncFutures.add(launchSyncTask(jumpTest.syncTask(), deviceAvailable, isRemoteAvailable));

                    if (!jumpTest.isDeleted() || (jumpTest.exists & 1) != 0)
                    {
                        debugPretty += "* " + jumpTest.getDate() + " " + jumpTest
                                .debugStringFromSyncFrom() + "\n";
                    }
                }
                debugPretty += "*************";
                Logger.info(TAG_SYNC_TIME_FRAME, debugPretty);
                SyncTaskResult syncResult = SyncTaskFuture.combineResults(syncFutures);
                Logger.info(TAG_SYNC_TIME_FRAME, "Result: " + syncResult);

                return syncResult;
            }
            return SyncTaskResult.Failed.INSTANCE;
        }
    }

    private class FullJumpTestSyncTask extends SyncTask
    {
        private final JumpTest jumpTest;
        private final JumpTestReference reference;

        FullJumpTestSyncTask(final JumpTest jumpTest, final JumpTestReference reference)
        {
            this.jumpTest = jumpTest;
            this.reference = reference;
        }

        @Override
        public String getName()
        {
            return "FullJumpTestSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception
        {
            Logger.info(TAG_SYNC_FULL_SYNC, "FullJumpTestSyncTask()");

            // Both the test and its reference are required; without either there is no remote path
            // to fetch.
            if (reference == null || jumpTest == null)
            {
                return SyncTaskResult.Failed.INSTANCE;
            }

            if (!isRemoteAvailable)
            {
                Logger.error(TAG_SYNC_FULL_SYNC, "No Network Available");
                return SyncTaskResult.Failed.INSTANCE;
            }

            // A test already stored for the normalized date means there is nothing to fetch; this
            // is reported as Success(false, false).
            if (getJumpTest(jumpTest.getDate()) != null)
            {
                return new SyncTaskResult.Success(false, false);
            }

            // Marks remote as the only holder and source, so the test's own sync task pulls it
            // from the reference's remote path; that task's result is returned directly.
            jumpTest.setRemotePath(reference.getRemotePath());
            jumpTest.syncFrom = 2;
            jumpTest.exists = 2;

            return getResult(jumpTest.syncTask(), deviceAvailable, isRemoteAvailable);
        }
    }
}
