/*
 * Copies the files under the app's local backup folder back onto the connected device during the
 * firmware update. syncTask hands out an inner task. Its call resets the shared result, then walks
 * the backup tree depth first. Each regular file is read and written to the device path that
 * parsePathFromBackup leaves after cutting off the local prefix. The step fails if the device is
 * not available or a write returns false, is interrupted or fails with ExecutionException; read
 * errors and a missing folder are only logged.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.PhoneCompatibility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Step to restore the local backup files back to the watch.
 */
public class RestoreBackup extends FwUpdateAbstractReference
{

    /**
     * Static, and marked with the ORM's Ignore; it serves as both the log tag and the step name.
     */
    @Ignore
    public static final String TAG = "RestoreBackup";
    /**
     * Shared by the inner task and its recursive helpers; each file write that returns false or
     * throws sets it to FAILED, and every run starts by resetting it to SUCCESSFUL.
     */
    private SyncTaskResult syncTaskResult;

    private class MakeRestoreSyncTask extends LegacySyncTask
    {

        @Override
        public SyncTaskResult call() throws Exception {

            // The field belongs to the enclosing object, so without this reset a failure from an
            // earlier run of the same step would be returned again.
            syncTaskResult = new SyncTaskResult.Success(false, false);

            if (deviceAvailable) {
                try {

                    File backupPath = new File(getLocalBackupPath());
                    getBackupFromLocal(backupPath);

                } catch (NullPointerException e) {

                    // getBackupFromLocal catches its own NullPointerExceptions, so only ones
                    // raised while building the root path reach here, and the step then stays
                    // successful.
                    AppLog.error(TAG, "BACKUP directory missing " + e.getMessage());
                }


            } else {
                AppLog.warning(TAG, "Device not available");
                syncTaskResult = SyncTaskResult.Failed.INSTANCE;
            }

            return syncTaskResult;
        }

        private void getBackupFromLocal(File backupPath) {
            try {
                AppLog.debug(TAG, "Read from folder: " + getLocalBackupPath());

                File dir = new File(backupPath.getPath());
                // listFiles returns null when the folder is missing or is not a directory, so the
                // length read below throws and lands in the catch; an empty folder gives length 0
                // and writes nothing.
                File[] listOfFiles = dir.listFiles();
                AppLog.debug(TAG, "Files/Folders count " + listOfFiles.length);

                for (File file : listOfFiles) {
                    handleSubfolders(file);
                }

            } catch (NullPointerException npe) {
                npe.printStackTrace();
                AppLog.error(TAG, "Backup folder missing " + npe.getMessage());
            } finally {

                AppLog.debug(TAG, "Call Delete back up service after success restore or after max retries ");

            }
        }

        private void handleSubfolders(File fileOrDirectory) {
            InputStream inputStream = null;
            AppLog.debug(TAG, "handleSubfolders: fileOrDirectory name: " + fileOrDirectory.getName());

            if (fileOrDirectory.isDirectory()) {
                // File.listFiles guarantees no order, so the order in which files reach the device
                // is not fixed; a null listing throws here and unwinds to getBackupFromLocal,
                // ending the walk.
                for (File file : fileOrDirectory.listFiles()) {
                    handleSubfolders(file);
                }

            } else {
                try {
                    inputStream = new FileInputStream(fileOrDirectory.getPath());

                    AppLog.debug(TAG, "handleSubfolders: inputStream path " + fileOrDirectory.getPath());

                    byte[] fileAsByteArray;
                    fileAsByteArray = PhoneCompatibility.readBytes(inputStream);

                    AppLog.debug(TAG, "handleSubfolders: bytes read " + fileAsByteArray.length);
                    // For example, if getBackupPath returned "/B" and this file were "<files
                    // dir>/B/U/X.BIN", the device path would be "/U/X.BIN".
                    String restorePath = parsePathFromBackup(fileOrDirectory.getPath());
                    AppLog.debug(TAG, "handleSubfolders: restore path for name " + fileOrDirectory
                            .getName() + " " + restorePath);

                    // Interrupted or failed writes are logged and fail the step.
                    try {
                        // The failure is recorded rather than thrown, so the walk goes on with the
                        // remaining files and the step reports failure once, at the end.
                        if (deviceManager.writeFileWithRetry(restorePath, fileAsByteArray)) {
                            AppLog.debug(TAG, "handleSubfolders: try to write file: OK ");
                        } else {
                            AppLog.error(TAG, "handleSubfolders: try to write file: FAIL ");
                            syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                        }
                    } catch (InterruptedException ie) {

                        AppLog.error(TAG, "handleSubfolders: try write file: InterruptedException ie " + ie.getMessage());
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    } catch (ExecutionException ee) {
                        AppLog.error(TAG, "handleSubfolders: try write file:  ExecutionException ee " + ee.getMessage());
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    }

                } catch (FileNotFoundException e) {
                    // A file that cannot be opened or read is only logged; syncTaskResult is left
                    // as it was, and the next file is still processed.
                    e.printStackTrace();
                    AppLog.error(TAG, "handleSubfolders" + fileOrDirectory.getPath() + " file not found " + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.error(TAG, "handleSubfolders" + fileOrDirectory.getPath() + " read failed " + e.getMessage());
                } finally {
                    try {

                        AppLog.debug(TAG, "handleSubfolders: close inputStream ");

                        // The stream is still null when opening failed; a close error is logged
                        // and never changes the result.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.error(TAG, "handleSubfolders: inputStream closing failed " + e.getMessage());
                    }
                }
            }
        }

        @Override
        public String getName() {
            return "MakeRestoreSyncTask";
        }
    }

    /**
     * getBackupPath is appended straight to the files directory string with no separator added, so
     * any separator has to come from that value.
     */
    private String getLocalBackupPath() {
        return BaseApplication.instance.getFilesDir().toString() + getBackupPath();
    }

    /**
     * Returns the part after the first occurrence of the backup folder path, or null when the input
     * is null, empty or lacks that folder path. Using the first occurrence keeps a nested folder of
     * the same name from cutting the path too late.
     */
    private String parsePathFromBackup(String backupPath) {
        String filename = null;
        if (backupPath != null && backupPath.length() > 0) {
            int index = backupPath.indexOf(getBackupPath());
            if (index != -1) {
                // Takes the rest of the string after the match, so a path that ends exactly at the
                // folder path yields an empty string, not null.
                filename = backupPath.substring(index + getBackupPath().length(), backupPath.length());
            } else {
                AppLog.warning(TAG, "parsePathFromBackup: Not backup file!!! ");
            }
        } else {
            AppLog.error(TAG, "parsePathFromBackup: backupPath NULL or length 0 ");
        }


        AppLog.debug(TAG, "parsePathFromBackup: path parsing successful " + filename);
        return filename;
    }

    @Override
    public SyncTask syncTask() {
        // A new task is built for each call, but all of them report through this instance's
        // syncTaskResult.
        return new MakeRestoreSyncTask();
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }

}
