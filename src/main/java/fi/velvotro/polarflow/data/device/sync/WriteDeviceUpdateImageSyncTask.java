/*
 * Reads a locally stored update image fully into memory and writes it to the device's update image
 * path, returning success only when the write reports true. After a successful write it unpairs
 * the device identified by the UUID given to the constructor. The expected failures (missing file,
 * read error, PFTP error, interruption, execution error) are logged and end in the Failed result
 * instead of propagating.
 */
package fi.velvotro.polarflow.data.device.sync;

import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.core.utils.ByteStreamUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class WriteDeviceUpdateImageSyncTask extends LegacySyncTask
{
    private static final String TAG = "WriteDeviceUpdateImageSyncTask";
    private final String mFilename;
    private final DeviceUuid mDeviceUuid;

    @Override
    public String getName() {
        return TAG;
    }

    public WriteDeviceUpdateImageSyncTask(final String filename, final DeviceUuid mDeviceUuid) {
        this.mFilename = filename;
        this.mDeviceUuid = mDeviceUuid;
    }


    @Override
    public SyncTaskResult call() throws Exception {
        Logger.info(TAG, "WriteDeviceUpdateImageSync");
        // Starts as Failed so that a false write or any caught exception leaves this value
        // unchanged.
        SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
        // The source is the local package directory joined with the constructor's filename.
        final File sysImage = new File(DeviceUpdateHelper.getLocalPackagePath() + "/" + mFilename);
        String URE_DEVICE_SYS_IMAGE_FILEPATH_COPYFILEPATH = DeviceUpdateHelper.getUpdateImagePath();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sysImage);
            // The whole image is held in one byte array before the write starts.
            byte[] data = ByteStreamUtils.readFully(inputStream);
            if (!deviceManager.writeFileWithRetry(URE_DEVICE_SYS_IMAGE_FILEPATH_COPYFILEPATH, data)) {
                Logger.error(TAG, "SYSUPDAT.IMG write: FAIL ");
            } else {
                result = new SyncTaskResult.Success(false, true);
                // Unpairing happens only on the success branch, after the write returned true.
                DeviceUtilsSensorSync.INSTANCE.unpairDevice(mDeviceUuid, TAG);
                Logger.debug(TAG, "SYSUPDAT.IMG write: OK ");
            }
        } catch (FileNotFoundException e) {
            Logger.error(TAG, sysImage.getPath() + " file not found ", e);
        } catch (IOException e) {
            Logger.error(TAG, sysImage.getPath() + " read failed", e);
        } catch (PFTPException e) {
            Logger.error(TAG, URE_DEVICE_SYS_IMAGE_FILEPATH_COPYFILEPATH + " write failed ", e);
        } catch (InterruptedException e) {
            Logger.error(TAG, "Exception while writing " + URE_DEVICE_SYS_IMAGE_FILEPATH_COPYFILEPATH, e);
            // Restores the interrupt flag cleared by the catch, so code further up can still see
            // it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Logger.error(TAG, "Exception while writing " + URE_DEVICE_SYS_IMAGE_FILEPATH_COPYFILEPATH, e);
        } finally {
            // Null when the FileInputStream constructor threw, so there is nothing to close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.error(TAG, "InputStream closing failed", e);
                }
            }
        }
        return result;
    }
}
