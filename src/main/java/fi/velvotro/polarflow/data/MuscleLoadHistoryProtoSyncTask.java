/*
 * Fetches the current user's muscle-load history for a 90-day window ending today in UTC and
 * writes it to DEVICE_WRITE_PATH on the device. The capability flag is read once at construction
 * from the current training computer. call() starts a fresh SyncLogBuilder, returns early if the
 * device lacks support, and needs both device and remote to be available. It then blocks on the
 * GET and writes the bytes only when there are some. HTTP 404 and 5xx responses end the log step
 * quietly, while other errors are recorded with error(e).
 */
package fi.velvotro.polarflow.data;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.network.response.HttpResponse;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class MuscleLoadHistoryProtoSyncTask extends LegacySyncTask {
    public final static String TAG = "MuscleLoadHistoryProtoSyncTask";
    /**
     * The file name after the last slash, MLOADHIS.BPB, is what the write log messages show.
     */
    private final static String DEVICE_WRITE_PATH = "/U/0/TL/MLOADHIS.BPB";
    private final boolean mSupportedByDevice;

    public MuscleLoadHistoryProtoSyncTask() {
        // EntityManager.getCurrentTrainingComputer() must return a training computer when the task
        // is built; the flag is not refreshed on later calls.
        mSupportedByDevice = EntityManager.getCurrentTrainingComputer().getDeviceCapabilitiesProto().getSupportsMuscleLoadHistoryWrite();
        AppLogger.debug(TAG, "MuscleLoadHistory supportedByDevice: " + mSupportedByDevice);
    }

    private String getRemoteRequestPath() {
        DateTime untilDateTime = DateTime.now(DateTimeZone.UTC).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        // The window is inclusive of both ends when counted in days: for an end day N at midnight,
        // the start is day N minus 89, which gives 90 calendar dates in the query.
        DateTime fromDateTime = untilDateTime.minusDays(89);

        String remoteRequestUrl = "%s/training-load/muscle-load-history?from=%s&to=%s";
        String remoteRequestPath = String.format(remoteRequestUrl, EntityManager.getCurrentUser().getRemotePath(),
                fromDateTime.toString(ISODateTimeFormat.date().withZoneUTC()),
                untilDateTime.toString(ISODateTimeFormat.date().withZoneUTC()));
        AppLogger.info(TAG,"GET MuscleLoadHistory REMOTE request: " + remoteRequestPath);
        return remoteRequestPath;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // A new SyncLogBuilder per run keeps messages from earlier runs out of this result.
        logger = new SyncLogBuilder(this);
        logger.info("Running " + TAG);

        if (!mSupportedByDevice) {
            // Not supported by the device. Do not sync this info.
            return logger.result();
        }

        if (deviceAvailable && isRemoteAvailable) {

            try {
                logger.debug("GET MuscleLoadHistory from remote").begin();
                FlowListener responseListener = new FlowProtoListener();

                // Blocks until the request completes; a request error arrives as the exception's
                // cause and is examined in the catch below.
                remoteManager.getAsync(getRemoteRequestPath(), responseListener).get();
                logger.end();

                byte[] muscleLoadHistoryBytes = responseListener.getResponse().getBytes();
                logger.debug("muscleLoadHistoryBytes.length " + muscleLoadHistoryBytes.length);
                if (muscleLoadHistoryBytes.length > 0) {
                    try {
                        logger.info("Write MuscleLoadHistory to device").begin();
                        // The boolean returned here is not inspected, so only an
                        // InterruptedException or ExecutionException leads to the failure log.
                        deviceManager.writeFileWithRetry(DEVICE_WRITE_PATH, muscleLoadHistoryBytes);
                        // substring(lastIndexOf("/") + 1) keeps only the file name, MLOADHIS.BPB.
                        logger.debug(DEVICE_WRITE_PATH.substring(DEVICE_WRITE_PATH.lastIndexOf("/")+1) + " is written to device.").end();

                    } catch (InterruptedException | ExecutionException e) {
                        logger.info(DEVICE_WRITE_PATH.substring(DEVICE_WRITE_PATH.lastIndexOf("/")+1) + " write to DEVICE failed!").error(e);
                    }

                } else {
                    logger.debug("MuscleLoadHistory muscleLoadHistoryBytes length 0!");
                }

            } catch (Exception e) {
                // HTTP errors with a response are checked by status code; other exceptions, such as
                // no network response, are recorded as errors.
                if (e.getCause() instanceof VolleyError && ((VolleyError) e.getCause()).networkResponse != null) {
                    VolleyError volleyError = (VolleyError) e.getCause();
                    logger.debug("Failed to GET MuscleLoadHistory: " + volleyError.networkResponse.statusCode);

                    // For example, a 503 or a 404 only closes the step with end(), while a 401 or
                    // 400 falls to the error branch.
                    if (volleyError.networkResponse.statusCode >= 500 || volleyError.networkResponse.statusCode == 404) {
                        // Server errors and not found are not reported as failures.
                        logger.end();
                    } else {
                        logger.info("Failed to GET MuscleLoadHistory from REMOTE!").error(e);
                    }
                } else {
                    // Reached when the cause is not a VolleyError or carries no network response,
                    // such as a timeout with no reply.
                    logger.info("Failed to GET MuscleLoadHistory from REMOTE!").error(e);
                }
            }
        } else {
            logger.debug("MuscleLoadHistory sync task can not start, remote available: " + isRemoteAvailable + ", device available: " + deviceAvailable);
        }

        logger.debug(TAG + " finished");
        return logger.result();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean canCauseDeviceSyncFail() {
        // Always true for this task; the base class decides what that means for the overall device
        // sync.
        return true;
    }
}
