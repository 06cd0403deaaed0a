/*
 * Firmware-update step that removes the sport and sport-profile files from the connected device
 * rather than from local storage. Its task extends LegacySyncTask, which supplies the
 * deviceAvailable flag and the deviceManager it uses. It reports failure only when no device is
 * available. Delete errors are logged and still count as success.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeleteDefaultSportList extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "DeleteDefaultSportList";

    @Override
    public SyncTask syncTask() {
        return new DeleteDefaultSportListSyncTask();
    }

    private class DeleteDefaultSportListSyncTask extends LegacySyncTask {

        @Override
        public SyncTaskResult call() throws Exception {
            // Starts as success; only the no-device branch replaces it.
            SyncTaskResult ret = new SyncTaskResult.Success(false, false);

            if (deviceAvailable) {
                // The two deletions sit in separate try blocks, so an error on the sport path
                // still lets the profile path be deleted. Either error is logged, and the result
                // stays success.
                try {
                    AppLog.info(TAG, "Delete SPORT from path " + getSportPath());
                    deviceManager.deleteFileIfExists(getSportPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.error(TAG, "Some problems to delete Sport protos and icons from device " + e.getMessage());
                }
                try {
                    AppLog.info(TAG, "Delete SPROF from path " + getSportProfilePath());
                    deviceManager.deleteFileIfExists(getSportProfilePath());
                } catch (Exception e) {
                    AppLog.error(TAG, "Some problems to delete Sport profiles from device " + e.getMessage());
                }
            } else {
                AppLog.warning(TAG, "Device not available");
                // Failed.INSTANCE is a shared singleton, so no new result object is made.
                ret = SyncTaskResult.Failed.INSTANCE;
            }
            return ret;
        }

        @Override
        public String getName() {
            return "DeleteDefaultSportListSyncTask";
        }
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.DELETE_SPORT_LIST";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }
}
