/*
 * Fetches today's daily training load and recovery status as raw bytes from the remote service and
 * writes them unchanged to a dated file on the current training computer. call() drives the flow:
 * it returns early for devices without training load support, then needs both device and remote to
 * be available before it calls loadDataFromRemote and then writeProtoToDevice. Both steps log
 * their failures and swallow them, so call() returns the logger's result whether or not anything
 * was written. The logger, managers and availability flags come from the inherited sync task
 * state.
 */
package fi.velvotro.polarflow.data.dailytrainingload;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DailyTrainingLoadAndRecoveryStatusSyncTask extends LegacySyncTask
{
    private static final String NAME = "DailyTrainingLoadAndRecoveryStatusSyncTask";
    private static final String TRAINING_COMPUTER_DATE_FORMAT = "yyyyMMdd";
    /**
     * The %s is filled with the yyyyMMdd form of today's date, so each day's data goes to its own
     * folder on the device.
     */
    private static final String DEVICE_WRITE_PATH_TEMPLATE = "/U/0/%s/TL/DAILYTLR.BPB";

    static final String REMOTE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The first %s is the current user's remote path and the second is a yyyy-MM-dd date.
     */
    static final String REMOTE_REQUEST_URL_TEMPLATE = "%s/training-load/daily-load-and-recovery-status?date=%s";

    private byte[] loadDataFromRemote()
    {
        // Starts as an empty array so that any failure returns zero bytes, which call() treats as
        // nothing to write.
        byte[] daliyTrainingLoadBytes = new byte[0];
        try {
            // The date is taken here and again in writeProtoToDevice, each from its own new
            // Date(), so a sync that runs across midnight can fetch one day and write to the next
            // day's folder.
            String date = new SimpleDateFormat(REMOTE_DATE_FORMAT).format(new Date());
            logger.log("GET DailyTrainingLoad from remote");
            logger.startTimer();
            FlowListener listener = new FlowProtoListener();
            // get() blocks until the request finishes, which is why the listener's response can be
            // read on the next line.
            remoteManager.getAsync(getRemoteRequestPath(date), listener).get();
            // A failed cast or a missing response throws here and ends up in the general catch
            // below, leaving the empty array as the result.
            HttpResponse response = (HttpResponse) listener.getResponse();
            daliyTrainingLoadBytes = response.getBytes();
            logger.stopTimer();
        }
        catch (Exception e) {
            logger.logStep("Failed to GET DailyTrainingLoad from REMOTE!");
            logger.logException(e);
        }
        return daliyTrainingLoadBytes;
    }

    private void writeProtoToDevice(byte[] dailyTrainingLoadBytes)
    {
        String date = new SimpleDateFormat(TRAINING_COMPUTER_DATE_FORMAT).format(new Date());
        try {
            logger.logStep("Write DailyTrainingLoad to device");
            logger.startTimer();
            deviceManager.writeFileWithRetry(String.format(DEVICE_WRITE_PATH_TEMPLATE, date), dailyTrainingLoadBytes);
            logger.log("DAILYTLR.BPB is written to device.");
            logger.stopTimer();
        }
        catch (InterruptedException | ExecutionException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so code
            // further up the thread can still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            logger.logStep("DAILYTLR.BPB write to DEVICE failed!");
            logger.logException(e);
        }
    }

    private String getRemoteRequestPath(String date)
    {
        String remotePath = String.format(REMOTE_REQUEST_URL_TEMPLATE,
                EntityManager.getCurrentUser().getRemotePath(),
                date);
        AppLog.log(NAME, "GET DailyTrainingLoad REMOTE request: " + remotePath);
        return remotePath;
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public SyncTaskResult call()
    {
        TrainingComputer tc = EntityManager.getCurrentTrainingComputer();

        logger.logStep("Running " + NAME);

        // Unsupported devices return before the availability check, so the "finished" line is
        // never logged for them.
        if (!tc.isTrainingLoadProDataSupported()) {
            return logger.getResult();
        }

        if (deviceAvailable && isRemoteAvailable) {
            byte[] dailyTrainingLoadBytes = loadDataFromRemote();
            // Zero length covers both a failed fetch and an empty response body; in either case
            // nothing is written.
            if (dailyTrainingLoadBytes.length > 0) {
                writeProtoToDevice(dailyTrainingLoadBytes);
            } else {
                logger.log("DailyTrainingLoad dailyTrainingLoadBytes length 0!");
            }
        } else {
            logger.log("DailyTrainingLoad sync task can not start, remote available: " + isRemoteAvailable + ", device available: " + deviceAvailable);
        }

        logger.log(NAME + " finished");
        return logger.getResult();
    }
}
