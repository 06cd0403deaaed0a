/*
 * Firmware-update step that removes the local backup folder kept under the app's private files
 * directory. syncTask() supplies a new task. Its call() builds the path from getFilesDir() plus
 * getBackupPath() and, when that path exists, deletes the whole tree depth first. The task returns
 * success whether the folder was removed, missing or hit a NullPointerException, so a missing
 * backup never stops the firmware update.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.io.File;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeleteBackup extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "DeleteBackup";

    @Override
    public SyncTask syncTask() {
        return new MakeDeleteBackupSyncTask();
    }

    private class MakeDeleteBackupSyncTask extends SyncTask {

        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult ret = new SyncTaskResult.Success(false, false);

            try {
                File file = new File(getLocalBackupPath());
                if (file.exists()) {
                    deleteBackup(file);
                } else {
                    AppLog.info(TAG, file.getName() + " Not exists ");
                }
            } catch (NullPointerException e) {
                // Reached when listFiles() returns null for an unreadable directory during the
                // recursive delete; the step still reports success.
                AppLog.error(TAG, "BACKUP directory missing " + e.getMessage());
            }

            return ret;
        }

        @Override
        public String getName() {
            return "MakeDeleteBackupSyncTask";
        }

    }

    private String getLocalBackupPath() {
        // Plain concatenation with no separator added, so the result is a child of the files
        // directory only if getBackupPath() begins with one.
        return BaseApplication.appContext.getFilesDir().toString() + getBackupPath();
    }

    private void deleteBackup(File fileToDelete) {
        // Recurses into the children before deleting the entry itself, so each directory is
        // already empty when its own delete() runs.
        if (fileToDelete.isDirectory()) {
            for (File child : fileToDelete.listFiles()) {
                deleteBackup(child);
            }
        }
        // Delete empty directories or files
        if (fileToDelete.delete()) {
            AppLog.info(TAG, "deleteBackup: " + fileToDelete.getName() + " backup folder/file delete successful ");
        } else {
            AppLog.warning(TAG, "deleteBackup: " + fileToDelete.getName() + " backup folder/file delete failed ");
        }
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }
}
