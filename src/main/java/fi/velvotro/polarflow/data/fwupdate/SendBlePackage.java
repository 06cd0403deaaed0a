/*
 * Sends the BLE update package from the local package folder to the device root as one file write,
 * and times that write to store a transfer speed. syncTask returns a new task. Its call returns
 * Failed when no device is available. Otherwise it reads the local file and writes it with a
 * single writeFile call, and on success it saves bytes per second through DeviceUpdateStore.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.db.DeviceUpdateStore;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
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
 * Step to transmit ble update package to the watch.
 */
public class SendBlePackage extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "SendBlePackage";
    private static final String ROOT = "/";
    private static final String BLE_PACKAGE = "BTUPDAT.BIN";

    private class SendBlePackageSyncTask extends SyncTask{
        @Override
        public SyncTaskResult call() throws Exception {

            SyncTaskResult result = new SyncTaskResult.Success(false, false);

            if(deviceAvailable){
                InputStream inputStream = null;
                File file = null;
                try {
                    // ROOT is prefixed to the local package path; java.io.File collapses a doubled
                    // leading slash, so an absolute package path comes out unchanged.
                    file = new File(ROOT + getLocalPackagePath() + File.separator + BLE_PACKAGE);
                    
                    inputStream = new FileInputStream(file.getPath());
                    
                    AppLog.debug(TAG, "inputStream path " + file.getPath());

                    byte[] fileAsByteArray;
                    fileAsByteArray = PhoneCompatibility.readBytes(inputStream);

                    long fileSize = fileAsByteArray.length;

                    // The package always lands at the device root under its fixed name, whatever
                    // the local folder is.
                    String deviceBlePacketPath = ROOT + BLE_PACKAGE;
                    AppLog.debug(TAG, "deviceBlePacketPath = " + deviceBlePacketPath);
                    
                    try {
                        // Only the writeFile call is timed, and no retry is made, so one failed
                        // attempt fails the step.
                        long startTime = System.currentTimeMillis();
                        if (deviceManager.writeFile(deviceBlePacketPath, fileAsByteArray)) {
                            AppLog.debug(TAG, "try to write BLE file: OK ");
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            // guard against transfers that finish within a millisecond
                            long dataSpeed = (fileSize * 1000 / Math.max(elapsedTime, 1));
                            
                            // For example, 300000 bytes written in 1500 ms give 300000 * 1000 /
                            // 1500 = 200000 bytes per second; the speed is logged and stored only
                            // after a successful write.
                            AppLog.debug(TAG, "Time: dataSpeed " + dataSpeed + " bytes/seconds");
                            DeviceUpdateStore.getInstance().saveDataSpeed(dataSpeed);
                           
                        } else {
                            AppLog.error(TAG, "try to write BLE file: FAIL ");
                            result = SyncTaskResult.Failed.INSTANCE;
                        }
                    } catch (InterruptedException ie) {
                        AppLog.error(TAG, "try to write BLE file: InterruptedException ie "
                                + ie.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    } catch (ExecutionException ee) {
                        AppLog.error(TAG, "try to write BLE file:  ExecutionException ee "
                                + ee.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    }

                } catch (FileNotFoundException e) {
                    // A missing package file is logged but leaves the result successful, so the
                    // step passes without sending anything; other read errors fail it.
                    e.printStackTrace();
                    // file is assigned before any call that can throw these exceptions, so it is
                    // non-null in both handlers.
                    AppLog.error(TAG, file.getPath() + " file not found " + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLog.error(TAG, file.getPath() + " read failed " + e.getMessage());
                    result = SyncTaskResult.Failed.INSTANCE;
                } finally {
                    try {

                        AppLog.debug(TAG, "close inputStream");

                        // inputStream is still null if opening failed; close errors are only
                        // logged.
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
            return "SendBlePackageSyncTask";
        }
    }

    @Override
    public SyncTask syncTask() {
        // A new task per call; its result is a local of call, so nothing carries over between
        // runs.
        return new SendBlePackageSyncTask();
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }
}
