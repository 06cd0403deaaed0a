/*
 * Sync task that deletes the local update package path and the temp path, each recursively, and
 * then reports success. deleteTempUpdatePackage removes depth-first: it deletes a directory's
 * children before the directory itself, because File.delete fails on a non-empty directory.
 */
package fi.velvotro.polarflow.data.device.sync;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.io.File;

public class CleanTempDeviceUpdatePackageSync extends SyncTask {
    private static final String TAG = "CleanTempDeviceUpdatePackageSync";

    private void deleteTempUpdatePackage(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                // listFiles returns null when the directory cannot be read, and looping over it
                // then throws a NullPointerException, which call catches.
                for (File child : file.listFiles()) {
                    deleteTempUpdatePackage(child);
                }
            }
            // A failed delete is only logged, so call still returns Success even if files remain.
            if (file.delete()) {
                Logger.d(TAG, "deleteTempPackage: " + file.getName() + " folder/file delete successful ");
            } else {
                Logger.w(TAG, "deleteTempPackage: " + file.getName() + " folder/file delete failed ");
            }
        }
    }

    @Override
    public SyncTaskResult call() throws Exception {
        SyncTaskResult.Success success = new SyncTaskResult.Success(false, false);
        try {
            deleteTempUpdatePackage(new File(DeviceUpdateHelper.getLocalPackagePath()));
            deleteTempUpdatePackage(new File(DeviceUpdateHelper.getLocalTempPath()));
            return success;
        } catch (NullPointerException e) {
            Logger.e(TAG, "update package directory missing " + e.getMessage());
            return SyncTaskResult.Failed.INSTANCE;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
