/*
 * Fetches the user's training-load history from the remote service and writes the returned bytes
 * to a fixed file path on the connected device. call() logs each step through a SyncLogBuilder and
 * returns that builder's result in every branch. It does nothing when the current training
 * computer lacks support, or when the device or the remote is unavailable. Remote and device
 * failures are caught and logged, not thrown. getRemoteRequestPath builds the date-bounded query
 * that call sends.
 */
package fi.velvotro.polarflow.data;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class CardioLoadHistoryProtoSyncTask extends LegacySyncTask {
    private static final String DEVICE_WRITE_PATH = "/U/0/TL/CLOADHIS.BPB";
    public static final String TAG = "CardioLoadHistoryProtoSyncTask";
    /**
     * Read once, when the task is constructed, from whichever training computer is current at that
     * moment.
     */
    private final boolean mSupportedByDevice = EntityManager.getCurrentTrainingComputer().isTrainingLoadProDataSupported();

    public CardioLoadHistoryProtoSyncTask() {
        AppLog.info(TAG, "CardioLoadHistory supportedByDevice: " + this.mSupportedByDevice);
    }

    @Override
    public SyncTaskResult call() throws Exception {
        this.logger = new SyncLogBuilder(this);
        this.logger.logStep("Running " + TAG);
        // Unsupported devices end the task here, without the closing "finished" log line.
        if (!this.mSupportedByDevice) {
            return this.logger.getResult();
        }
        if (!this.deviceAvailable || !this.isRemoteAvailable) {
            this.logger.log("CardioLoadHistory sync task can not start, remote available: " + this.isRemoteAvailable + ", device available: " + this.deviceAvailable);
        } else {
            try {
                this.logger.log("GET CardioLoadHistory from remote");
                this.logger.startTiming();
                FlowListener remoteResponse = new FlowProtoListener();
                // The request is asynchronous, but get() blocks until it completes, so the
                // listener holds the response before its bytes are read.
                this.remoteManager.getAsync(getRemoteRequestPath(), remoteResponse).get();
                byte[] cloadHistoryBytes = ((HttpResponse) remoteResponse.getResponse()).getBytes();
                // An empty body is only logged, and nothing is written to the device.
                if (cloadHistoryBytes.length > 0) {
                    this.logger.stopTiming();
                    try {
                        this.logger.logStep("Write CardioLoadHistory to device");
                        this.logger.startTiming();
                        this.deviceManager.writeFileWithRetry(DEVICE_WRITE_PATH, cloadHistoryBytes);
                        this.logger.log("CLOADHIS.BPB is written to device.");
                        this.logger.stopTiming();
                    } catch (InterruptedException | ExecutionException e2) {
                        this.logger.log("CLOADHIS.BPB write to DEVICE failed!");
                        this.logger.logError(e2);
                        // The interrupt flag is restored so code higher up the thread can still
                        // see the interruption after it has been logged.
                        if (e2 instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } else {
                    this.logger.log("CardioLoadHistory cloadHistoryBytes length 0!");
                }
            } catch (Exception e) {
                this.logger.logStep("Failed to GET CardioLoadHistory from REMOTE!");
                this.logger.logError(e);
            }
        }
        this.logger.log(TAG + " finished");
        return this.logger.getResult();
    }

    private String getRemoteRequestPath() {
        // Truncating to midnight UTC makes both ends of the range whole dates. A run at any hour
        // requests from the date 89 days back up to today's date.
        DateTime now = DateTime.now(DateTimeZone.UTC).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime startTime = now.minusDays(89);
        String fetchPath = String.format("%s/training-load/history?from=%s&to=%s", EntityManager.getCurrentUser().getRemotePath(), startTime.toString(ISODateTimeFormat.date().withZoneUTC()), now.toString(ISODateTimeFormat.date().withZoneUTC()));
        AppLog.debug(TAG, "GET CardioLoadHistory REMOTE request: " + fetchPath);
        return fetchPath;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean canCauseDeviceSyncFail() {
        return true;
    }
}
