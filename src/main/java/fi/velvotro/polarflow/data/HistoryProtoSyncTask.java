/*
 * Downloads one protobuf blob from the remote service and writes it to a fixed file on the device,
 * with the URL template, device path, task name and support flag all supplied by the caller.
 * call() checks the support flag first, then device and remote availability. It then runs
 * loadDataFromRemote and passes the bytes to writeProtoToDevice only when they are non-empty.
 * Network and write failures are logged to the inherited logger rather than thrown, and every path
 * of call() returns logger.result().
 */
package fi.velvotro.polarflow.data;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.network.response.HttpResponse;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class HistoryProtoSyncTask extends LegacySyncTask {

    private String mRemoteRequestUrl;
    private String mDeviceWritePath;
    private String mSyncTaskName;
    private boolean mSupportedByDevice;

    public HistoryProtoSyncTask(String remoteRequestUrl, String deviceWritePath, String syncTaskName, boolean supportedByDevice) {
        mRemoteRequestUrl = remoteRequestUrl;
        mDeviceWritePath = deviceWritePath;
        mSyncTaskName = syncTaskName;
        mSupportedByDevice = supportedByDevice;
    }

    /**
     * mRemoteRequestUrl must take two %s arguments in this order: the current user's remote path,
     * then the date as yyyy-MM-dd in UTC.
     */
    private String getRemoteRequestPath(DateTime dateTime) {
        String remoteRequestPath = String.format(mRemoteRequestUrl, EntityManager.getCurrentUser().getRemotePath(),
                dateTime.toString(ISODateTimeFormat.date().withZoneUTC()));
        logger.info(getName() + " GET REMOTE request: " + remoteRequestPath);
        return remoteRequestPath;
    }

    private byte[] loadDataFromRemote() {

        // The empty array is the failure signal: call() skips the device write when the length is
        // 0, so any exception below leaves nothing to write.
        byte[] historyLoadBytes = new byte[0];
        // Midnight of the current UTC day; only the date part reaches the URL, so the zeroed time
        // fields just make the value stable within the day.
        DateTime untilDateTime = DateTime.now(DateTimeZone.UTC).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);

        try {
            FlowListener responseListener = new FlowProtoListener();

            // get() blocks until the asynchronous request finishes, and an HTTP or network error
            // surfaces here as an exception.
            remoteManager.getAsync(getRemoteRequestPath(untilDateTime), responseListener).get();
            historyLoadBytes = responseListener.getResponse().getBytes();
        } catch (Exception e) {
            logger.info("Failed to GET " + getName() + " from REMOTE!").error(e);
        }

        return historyLoadBytes;
    }

    private void writeProtoToDevice(byte[] historyLoadBytes) {
        try {
            logger.info(getName() + " write to device").debug(mDeviceWritePath).begin();
            // writeFileWithRetry reports failure through its boolean; both a false result and the
            // caught exceptions are only logged, so they leave the task's return path unchanged.
            boolean success = deviceManager.writeFileWithRetry(mDeviceWritePath, historyLoadBytes);

            if (success) {
                logger.debug(getName() + " is written to device.").end();
            } else {
                logger.debug(getName() + " write to DEVICE failed!");
            }
        } catch (InterruptedException | ExecutionException e) {
            logger.debug(getName() + " write to DEVICE failed!").error(e);
        }
    }

    @Override
    public String getName() {
        return mSyncTaskName;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        logger.info("Running " + getName() + "Sync");

        if (!mSupportedByDevice) {
            logger.info("Device not supported " + getName() + " sync");
            return logger.result();
        }

        if (deviceAvailable && isRemoteAvailable) {
            // This begin() is closed by logger.end() only when bytes arrived; the empty-response
            // branch leaves it open.
            logger.debug("GET " + getName() + " from remote").begin();
            byte[] historyLoadBytes = loadDataFromRemote();

            // A zero-length body, whether from a failed request or an empty response, means no
            // write is attempted.
            if (historyLoadBytes.length > 0) {
                logger.end();
                writeProtoToDevice(historyLoadBytes);

            } else {
                logger.debug(getName() + " historyLoadBytes length 0!");
            }
        } else {
            logger.debug(getName() + " sync task can not start, remote available: " + isRemoteAvailable + ", device available: " + deviceAvailable);
        }

        logger.debug(getName() + "Sync finished");

        return logger.result();
    }
}
