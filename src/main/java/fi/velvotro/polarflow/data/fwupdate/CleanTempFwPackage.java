/*
 * Firmware-update step that removes the unpacked firmware package folder from local storage.
 * syncTask() returns a new task each time. That task's call() deletes the whole folder tree,
 * deepest entries first, when it exists. The action and name strings identify the step to whatever
 * schedules it.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.io.File;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class CleanTempFwPackage extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "CleanTempFwPackage";

    @Override
    public SyncTask syncTask() {
        return new CleanTempFwPackageSyncTask();
    }

    private class CleanTempFwPackageSyncTask extends SyncTask {

        @Override
        public SyncTaskResult call() throws Exception {
            // The step reports success in every case (folder deleted, folder absent, or a
            // NullPointerException caught below); problems are only logged.
            SyncTaskResult ret = new SyncTaskResult.Success(false, false);

            try {
                File file = new File(getLocalPackagePath());
                if (file.exists()) {
                    deleteTempFwPackage(file);
                } else {
                    AppLog.info(TAG, file.getName() + " Not exists ");
                }
            } catch (NullPointerException e) {
                AppLog.error(TAG, "FWPACKAGE directory missing " + e.getMessage());
            }

            return ret;
        }

        @Override
        public String getName() {
            return "CleanTempFwPackageSyncTask";
        }
    }

    /**
     * Children are deleted first because File.delete() removes a directory only once it is empty.
     * A failed delete is logged, and the loop goes on with the remaining entries.
     */
    private void deleteTempFwPackage(File fileToDelete) {
        if (fileToDelete.isDirectory()) {
            for (File child : fileToDelete.listFiles()) {
                deleteTempFwPackage(child);
            }
        }
        if (fileToDelete.delete()) {
            AppLog.info(TAG, "deleteTempFwPackage: " + fileToDelete.getName() + " folder/file delete successful ");
        } else {
            AppLog.warning(TAG, "deleteTempFwPackage: " + fileToDelete.getName() + " folder/file delete failed ");
        }
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_FW_PACKAGE";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }
}
