/*
 * Base for tasks that pull bytes from a node over a Wearable channel on getPath() plus a suffix.
 * readBytes() opens the channel and gets its input stream. It then hands the stream to a
 * StreamReadTask from ReadResultFactory and waits up to two minutes for the bytes. Each attempt's
 * status goes to setStatus, so DataLayerTask2.call() throws when the last attempt failed.
 * Subclasses turn the bytes into their result in execute().
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

abstract class ConsumerChannelTask extends DataLayerTask2 implements PathSupplier {
    private String nodeId;
    private String suffix;
    /**
     * Makes the AwaitableResult that reads one input stream on each attempt.
     */
    private ReadResultFactory reader;

    ConsumerChannelTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId, String suffix) {
        super(googleApiClient, capabilityApi, messageApi, channelApi);
        init(nodeId, suffix);
    }

    private void init(String nodeId, String suffix) {
        this.nodeId = nodeId;
        this.suffix = suffix;
        reader = new ReadResultFactory();
    }

    // Reads the channel data, retrying up to three times until the read succeeds
    byte[] readBytes() {
        // Data starts empty rather than null, so a run where no read succeeds still returns zero
        // bytes.
        byte[] data = new byte[0];
        int i = 0;
        Status status;
        // Trace: if the open fails on attempts 1 and 2 and the read works on attempt 3, the bytes
        // from attempt 3 come back. If all three fail, the last failed status stays set and the
        // data is returned as it stands.
        do {
            ChannelApi.OpenChannelResult openChannelResult = channelApi.openChannel(client, nodeId, getPath() + suffix).await(5000, TimeUnit.MILLISECONDS);
            status = openChannelResult.getStatus();
            if (status.isSuccess()) {
                Channel channel = openChannelResult.getChannel();
                if (channel != null) {
                    Channel.GetInputStreamResult getInputStreamResult = channel.getInputStream(client).await(5000, TimeUnit.MILLISECONDS);
                    Status status2 = getInputStreamResult.getStatus();
                    if (status2.isSuccess()) {
                        InputStream inputStream = getInputStreamResult.getInputStream();
                        if (inputStream != null) {
                            AwaitableResult awaitableResult = reader.create(inputStream);
                            // The read gives null when it failed or timed out, and its status is
                            // then taken from the AwaitableResult.
                            byte[] bytes = (byte[]) awaitableResult.await(2, TimeUnit.MINUTES);
                            status2 = awaitableResult.getStatus();
                            data = bytes;
                        } else {
                            Logger.error("AbstractConsumerChannelTask", "inputStream is null");
                            status2 = new Status(13);
                        }
                    } else {
                        Logger.error("AbstractConsumerChannelTask", "Cannot retrieve inputStream(status=" + getInputStreamResult.getStatus() + ")");
                        status2 = getInputStreamResult.getStatus();
                    }
                    // The stream result is released on every path once a channel was obtained.
                    getInputStreamResult.release();
                    if (!status2.isSuccess()) {
                        // Only a failed attempt closes the channel here, passing its status code
                        // as the close reason; on success this method leaves the channel open.
                        Logger.debug("AbstractConsumerChannelTask", "Channel closed(reasonStatus=" + status2 + "closeStatus=" + channel.close(client, status2.getStatusCode()).await(5000, TimeUnit.MILLISECONDS) + ")");
                    }
                    status = status2;
                } else {
                    Logger.error("AbstractConsumerChannelTask", "Channel is null");
                    // A null channel uses code 17, unlike the 13 set for a null stream.
                    status = new Status(17);
                }
            } else {
                Logger.error("AbstractConsumerChannelTask", "Cannot open channel(status=" + status + ")");
            }
            setStatus(status);
            i++;
            // The counter check comes before the while test, so the third attempt ends the loop
            // even when it failed.
            if (i >= 3) {
                break;
            }
        } while (!status.isSuccess());
        Logger.debug("AbstractConsumerChannelTask", "read(" + nodeId + "," + suffix + ") result: " + (data != null ? Integer.valueOf(data.length) : null) + " bytes");
        // A null left by a failed read becomes an empty array.
        return data == null ? new byte[0] : data;
    }
}
