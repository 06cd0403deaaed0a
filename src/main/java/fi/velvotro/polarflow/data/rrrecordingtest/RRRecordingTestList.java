/*
 * Holds a user's RR recording tests and syncs them as a group. The list sync task builds one
 * status of tests on the device and another of tests stored for this list, and it drops device
 * entries last modified more than a month ago. It then merges both by date and gets or creates one
 * test per date. It sets each test's exists and syncFrom bitmasks, starts that test's own sync
 * task, and combines all the task results.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class RRRecordingTestList extends Entity
{
    public static final String TAG = "RRRecordingTestList";
    public static final String TAG_SYNC = "RRRecordingTestListSync";

    private void addRRRecordingTest(RRRecordingTest rrRecordingTest)
    {
        // Linking the test to this list makes its later saves notify EntityManager.
        rrRecordingTest.rrRecordingTestList = this;
        rrRecordingTest.save();
    }

    public User getUser()
    {
        // Assumes at least one user row references this list. An empty result throws on get(0).
        return User.find(User.class, "RR_RECORDING_TEST_LIST = ?", String.valueOf(getId())).get(0);
    }

    private List<RRRecordingTest> getRRRecordingTests()
    {
        return RRRecordingTest.find(RRRecordingTest.class, "RR_RECORDING_TEST_LIST = ?", String.valueOf(getId()));
    }

    private RRRecordingTest getOrCreateRRRecordingTest(String date)
    {
        // Zero matches create and attach a new test and one match is returned, while two or more
        // throw, since dates must be unique per list.
        List<RRRecordingTest> rrRecordingTest = RRRecordingTest.find(RRRecordingTest.class, "RR_RECORDING_TEST_LIST = ? AND DATE = ?", String.valueOf(getId()), date);
        if(rrRecordingTest.isEmpty())
        {
            RRRecordingTest newRRRecordingTest = new RRRecordingTest(date);
            addRRRecordingTest(newRRRecordingTest);
            return newRRRecordingTest;
        }
        else if(rrRecordingTest.size() == 1)
        {
            return rrRecordingTest.get(0);
        }
        throw new IllegalStateException("Duplicate RRRecordingTest with date: " + date);
    }

    private class RRRecordingTestListSyncTask extends LegacySyncTask
    {
        /**
         * Parses the ISO date-time last-modified strings of device entries in UTC.
         */
        DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();

        @Override
        public SyncTaskResult call() throws Exception
        {
            // Type 1 matches the device bit and type 4 the local bit used in the masks below. The
            // second status is filled from the tests stored for this list.
            EntityListStatus localDeviceRRRecordingList = new EntityListStatus(1, "RRRecordingTest");
            EntityListStatus remoteRRRecordingList = new EntityListStatus(4, "RRRecordingTest");

            //Ignore RR recordings on the device older than a month
            long dateToCompareGMT = DateTime.now().minusMonths(1).getMillis();
            for (RRRecordingTest entity : getRRRecordingTests())
            {
                remoteRRRecordingList.add(entity.getDate(), entity.getLastModified(), entity.getEcosystemId(), null, entity.isDeleted());
            }

            if(RRRecordingTest.isSupportedByCurrentDevice())
            {
                deviceManager.loadFromDevice(localDeviceRRRecordingList, "RRREC", "RRRECRES.BPB");
            }

            Iterator<Map.Entry<String, EntityReference>> dateRefPairLocal = localDeviceRRRecordingList.getEntityRefs().entrySet().iterator();
            while (dateRefPairLocal.hasNext())
            {
                Map.Entry<String, EntityReference> pairKeyValue = dateRefPairLocal.next();

                long timeInMillis = format.parseDateTime(pairKeyValue.getValue().getLastModified()).getMillis();
                // A timestamp of exactly 0 is kept even though it is older than the cutoff.
                if((timeInMillis < dateToCompareGMT) &&
                   (timeInMillis != 0))
                {
                    dateRefPairLocal.remove();
                }
            }

            String debugString = "* Status of the RRRecordingTests at the domains:\n" +
                    localDeviceRRRecordingList.toString() +
                    "\n" + remoteRRRecordingList.toString() +
                    "\n*************\n* RRRecordingTestSyncTasks to be executed:\n";

            //Fill in the RRRecordingTest references to check (using Map to remove duplicates of dates)
            Map<String, EntityReference> mapRRRecordingTestsToCheck = new HashMap<String, EntityReference>();
            mapRRRecordingTestsToCheck.putAll(localDeviceRRRecordingList.getEntityRefs());
            // Putting the stored entries second makes them win on a shared date. Only the date of
            // each reference is used below.
            mapRRRecordingTestsToCheck.putAll(remoteRRRecordingList.getEntityRefs());

            //Check sync state of RRRecordingTests
            ArrayList<SyncTaskFuture> futures = new ArrayList<SyncTaskFuture>();
            for (EntityReference eRef : mapRRRecordingTestsToCheck.values())
            {
                String date = eRef.getDateString();
                RRRecordingTest rrRecordingTest = getOrCreateRRRecordingTest(date);

                boolean existsDevice = localDeviceRRRecordingList.containsEntity(date);
                boolean existsRemote = remoteRRRecordingList.containsEntity(date);

                boolean modified = false;
                // The test counts as modified when the device entry carries an ecosystem id, which
                // is copied and saved, or when the stored entry does.
                if (existsDevice)
                {
                    rrRecordingTest.setDevicePath(localDeviceRRRecordingList.entityFor(date).getPath());
                    if (localDeviceRRRecordingList.entityFor(date).getEcosystemId() != null)
                    {
                        modified = true;
                        rrRecordingTest.setEcosystemId(localDeviceRRRecordingList.entityFor(date).getEcosystemId());
                        rrRecordingTest.save();
                    }
                }

                if (existsRemote && !modified)
                {
                    if (remoteRRRecordingList.entityFor(date).getEcosystemId() != null)
                    {
                        modified = true;
                    }
                }

                if(modified) {
                    // 7 sets bit 2 in both masks, so the test's own task loads nothing and only
                    // logs "No need to sync."
                    rrRecordingTest.syncFrom = 7;
                    rrRecordingTest.exists = 7;
                }
                else
                {
                    // Otherwise syncFrom always has bit 1, plus bit 4 when stored. For example, a
                    // test only on the device gets exists=1 and syncFrom=1, and it is then loaded
                    // from the device.
                    rrRecordingTest.syncFrom = 1 |
                            (existsRemote ? 4 : 0x00);
                    rrRecordingTest.exists = (existsDevice ? 1 : 0x00) |
                            (existsRemote ? 4 : 0x00);

                    if (! isRemoteAvailable) {
                        // Without a remote, bit 2 in syncFrom blocks both loads in the test's
                        // task.
                        rrRecordingTest.syncFrom |= 2;
                        rrRecordingTest.exists &= ~2;
                    }
                    if (! deviceAvailable) {
                        rrRecordingTest.syncFrom |= 1;
                        // Without a device, clearing exists bit 1 stops device loading and any ID
                        // write-back.
                        rrRecordingTest.exists &= ~1;
                    }
                }

                // A task is launched for every merged date, including those that will do nothing.
                futures.add(launchSyncTask(rrRecordingTest.syncTask(), deviceAvailable, isRemoteAvailable));
                // Deleted tests are left out of the log unless they are present on the device.
                if (! rrRecordingTest.isDeleted() || (rrRecordingTest.exists & 1) != 0) {
                    debugString += "* " + rrRecordingTest.getDate() + " " +
                            rrRecordingTest.debugStringFromSyncFrom() + "\n";
                }
            }

            debugString += "*************";
            Logger.debug(TAG_SYNC, debugString);

            return SyncTaskFuture.combineResults(futures);
        }

        @Override
        public boolean canCauseDeviceSyncFail() { return true; }

        @Override
        public String getName()
        {
            return "RRRecordingTestListSyncTask";
        }
    }

    @Override
    public SyncTask syncTask()
    {
        return new RRRecordingTestListSyncTask();
    }

}
