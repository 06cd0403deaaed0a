/*
 * Copies the touch firmware package from the phone's local package directory to the root of the
 * device as one firmware update step. syncTask hands out a new inner task, and that task's call()
 * does the work: it reads TCHUPDAT.BIN into a byte array and writes it to the device with retries.
 * The result starts as a success with both flags false. It becomes Failed when no device is
 * available, when the write reports false, or when the write is interrupted or fails with an
 * ExecutionException.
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

public class SendTouchPackage extends FwUpdateAbstractReference
{
    /**
     * Log tag for every message from this step.
     */
    @Ignore
    public static final String TAG = "SendTouchPackage";

    private static final String ROOT = "/";
    private static final String TOUCH_PACKAGE = "TCHUPDAT.BIN";

    @Override
    public SyncTask syncTask()
    {
        return new SendTouchPackageSyncTask();
    }

    /**
     * Inner class, so it can read the outer class's path constants. syncTask builds a new instance
     * on each call.
     */
    private class SendTouchPackageSyncTask extends LegacySyncTask
    {

        @Override
        public SyncTaskResult call() throws Exception
        {
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            // deviceAvailable is checked before any file access, so with no device nothing is
            // opened and the step fails straight away.
            if (deviceAvailable)
            {
                // Starts as null so the finally block can tell whether the file was ever opened
                // before closing it.
                InputStream inputStream = null;

                // Phone-side source path, built from "/", the local package path and the file
                // name. If the package path were "pkg", this would give "/pkg/TCHUPDAT.BIN".
                final String PHP_TOUCH_PACKET_PATH =
                        ROOT + FwUpdateAbstractReference.getLocalPackagePath() + File.separator + TOUCH_PACKAGE;
                // Device-side target is always "/TCHUPDAT.BIN", at the root of the device file
                // system.
                final String deviceTouchPacketPath = ROOT + TOUCH_PACKAGE;

                File phoneTouchFile = new File(PHP_TOUCH_PACKET_PATH);
                try
                {
                    inputStream = new FileInputStream(phoneTouchFile.getPath());
                    AppLog.info(TAG, "inputStream path " + phoneTouchFile.getPath());
                    byte[] arrByte = PhoneCompatibility.readBytes(inputStream);
                    AppLog.info(TAG, "deviceTouchPacketPath = " + deviceTouchPacketPath);
                    try
                    {
                        // Only the two checked exceptions below are caught here. Each one marks
                        // the step Failed instead of letting call() throw.
                        Boolean writeresult = deviceManager.writeFileWithRetry(deviceTouchPacketPath, arrByte);
                        if (writeresult)
                        {
                            AppLog.info(TAG, "try to write TOUCH file: OK ");
                        }
                        else
                        {
                            AppLog.error(TAG, "try to write TOUCH file: FAIL ");
                            result = SyncTaskResult.Failed.INSTANCE;
                        }

                    } catch (InterruptedException ie)
                    {
                        AppLog.error(TAG, "try to write TOUCH file: InterruptedException ie " + ie.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    } catch (ExecutionException ee)
                    {
                        AppLog.error(TAG, "try to write TOUCH file:  ExecutionException ee " + ee.getMessage());
                        result = SyncTaskResult.Failed.INSTANCE;
                    }

                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    AppLog.error(TAG, phoneTouchFile.getPath() + " file not found " + e.getMessage());
                } catch (IOException e)
                {
                    e.printStackTrace();
                    AppLog.error(TAG, phoneTouchFile.getPath() + " read failed " + e.getMessage());
                } finally
                {
                    // Runs whether the read succeeded or threw. A failure while closing is only
                    // logged and leaves the result unchanged.
                    try
                    {
                        AppLog.info(TAG, "close inputStream");
                        if (inputStream != null)
                        {
                            inputStream.close();
                        }
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                        AppLog.error(TAG, "inputStream closing failed " + e.getMessage());
                    }
                }
            }
            else
            {
                AppLog.warn(TAG, "Device not available");
                result = SyncTaskResult.Failed.INSTANCE;
            }
            return result;
        }

        @Override
        public String getName()
        {
            // Names the inner task "SendTouchPackageSyncTask", which is distinct from the outer
            // getSyncTaskName value "SendTouchPackage".
            return SendTouchPackageSyncTask.class.getSimpleName();
        }
    }

    @Override
    public String getSyncTaskAction()
    {
        // Action string that identifies this step to whatever dispatches firmware update actions.
        return "fi.velvotro.polarflow.service.fwupdate.SEND_TOUCH_PACKAGE";
    }


    @Override
    public String getSyncTaskName()
    {
        return SendTouchPackage.class.getSimpleName();
    }
}
