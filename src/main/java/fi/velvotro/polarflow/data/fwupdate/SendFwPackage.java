/*
 * Sends the firmware image from the local package folder to the device root as one step of the
 * update. syncTask returns a new task. Its call checks deviceAvailable, reads the local image and
 * writes it with writeFileWithRetry. A missing device, a missing or unreadable image, or a failed
 * or interrupted write all return Failed; a completed write returns Success.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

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
 * Step to transmit firmware update package to the watch.
 */
public class SendFwPackage extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "SendFwPackage";
    private static final String ROOT = "/";
    private static final String FW_IMAGE = "SYSUPDAT.IMG";

    private class SendFwPackageSyncTask extends LegacySyncTask {

        @Override
        public SyncTaskResult call() throws Exception {

            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            AppLog.debug(TAG, "deviceAvailable = " + deviceAvailable);
            if(deviceAvailable) {
                InputStream inputStream = null;
                File file = null;
                try {
                    // Unlike the BLE step, no ROOT is prefixed here, so the path is exactly what
                    // getLocalPackagePath returns plus the separator and the image name.
                    file = new File(getLocalPackagePath() + File.separator + FW_IMAGE);
                    
                    inputStream = new FileInputStream(file.getPath());

                    AppLog.debug(TAG, "inputStream path " + file.getPath());

                    byte[] fileAsByteArray;
                    fileAsByteArray = PhoneCompatibility.readBytes(inputStream);

                    // The destination is fixed at the device root and does not depend on the local
                    // folder layout.
                    String deviceFwPacketPath = ROOT + FW_IMAGE;
                    AppLog.debug(TAG, "deviceFwPacketPath = " + deviceFwPacketPath);
                    
                    try {
                        // writeFileWithRetry is used here instead of the single writeFile of the
                        // BLE step, and no timing is recorded.
                        if (deviceManager.writeFileWithRetry(deviceFwPacketPath, fileAsByteArray)) {
                            AppLog.debug(TAG, "try to write IMAGE file: OK ");
                        } else {
                            AppLog.error(TAG, "try to write IMAGE file: FAIL ");
                            result = SyncTaskResult.Failed.INSTANCE;
                        }
                    } catch (InterruptedException ie) {
                        AppLog.error(TAG, "try to write IMAGE file: InterruptedException ie "
                                + ie.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    } catch (ExecutionException ee) {
                        AppLog.error(TAG, "try to write IMAGE file:  ExecutionException ee "
                                + ee.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    }

                } catch (FileNotFoundException e) {
                    // Here a missing image fails the step, whereas the BLE step treats a missing
                    // package as success.
                    e.printStackTrace();
                    // file is assigned before any call that can throw, so it is non-null in both
                    // handlers.
                    AppLog.error(TAG, file.getPath() + " file not found " + e.getMessage());
                    result = SyncTaskResult.Failed.INSTANCE;
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.error(TAG, file.getPath() + " read failed " + e.getMessage());
                    result = SyncTaskResult.Failed.INSTANCE;
                } finally {
                    try {

                        AppLog.debug(TAG, "close inputStream ");

                        // Closing is skipped when the stream never opened; a close failure is
                        // logged and does not change result.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.error(TAG, "inputStream closing failed " + e.getMessage());
                    }
                }
            } else {
                AppLog.warning(TAG, "Device not available");
                result = SyncTaskResult.Failed.INSTANCE;
            }

            return result;
        }

        @Override
        public String getName() {
            return "SendFwPackageSyncTask";
        }
    }

    @Override
    public SyncTask syncTask() {
        // A new task per call; result is local to call, so one run's failure never leaks into the
        // next.
        return new SendFwPackageSyncTask();
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }
}
