/*
 * Base for tasks that push a fixed payload to a node over a Wearable channel on getPath() plus a
 * suffix. writeData() opens the channel and writes the whole payload to its output stream in one
 * write. It then flushes and closes the stream and closes the channel with the resulting status
 * code. Unlike the consumer side it makes a single attempt. It records the outcome through
 * setStatus, so DataLayerTask2.call() throws on failure.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

abstract class ProducerChannelTask extends DataLayerTask2 implements PathSupplier {
    private final String nodeId;
    private final String suffix;
    private final byte[] payload;

    ProducerChannelTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId, String suffix, byte[] payload) {
        super(googleApiClient, capabilityApi, messageApi, channelApi);
        this.nodeId = nodeId;
        this.suffix = suffix;
        // The payload is cloned so later changes to the caller's array do not alter what is sent;
        // null becomes an empty payload, which is still written.
        this.payload = payload != null ? payload.clone() : new byte[0];
    }

    boolean writeData() {
        Status status;
        ChannelApi.OpenChannelResult openChannelResult = channelApi.openChannel(client, nodeId, getPath() + suffix).await(5000, TimeUnit.MILLISECONDS);
        Status status2 = openChannelResult.getStatus();
        if (status2.isSuccess()) {
            Channel channel = openChannelResult.getChannel();
            if (channel != null) {
                Channel.GetOutputStreamResult outputStreamResult = channel.getOutputStream(client).await(5000, TimeUnit.MILLISECONDS);
                if (outputStreamResult.getStatus().isSuccess()) {
                    OutputStream outputStream2 = outputStreamResult.getOutputStream();
                    if (outputStream2 != null) {
                        try {
                            // The flush pushes the written bytes out before the stream is closed
                            // in the finally block.
                            outputStream2.write(payload);
                            outputStream2.flush();
                            status = new Status(0);
                        } catch (IOException e2) {
                            Logger.error("AbstractProducerChannelTask", "", e2);
                            status = new Status(13);
                        } finally {
                            try {
                                // A failure to close turns even a good write into code 13.
                                outputStream2.close();
                            } catch (IOException e) {
                                Logger.error("AbstractProducerChannelTask", "", e);
                                status = new Status(13);
                            }
                        }
                    } else {
                        Logger.error("AbstractProducerChannelTask", "OutputStream is null");
                        status = new Status(13);
                    }
                } else {
                    Status status3 = outputStreamResult.getStatus();
                    Logger.error("AbstractProducerChannelTask", "Cannot get OutputStream(status=" + status3 + ")");
                    status = status3;
                }
                // The result is released whether or not a stream was obtained, and before the
                // channel is closed.
                outputStreamResult.release();
                // The channel is closed with the final status code as its reason, on success too,
                // whereas ConsumerChannelTask closes only on failure.
                Logger.debug("AbstractProducerChannelTask", "Channel closed(status=" + channel.close(client, status.getStatusCode()).await(5000, TimeUnit.MILLISECONDS) + ")");
            } else {
                Logger.error("AbstractProducerChannelTask", "Channel is null");
                status = new Status(13);
            }
        } else {
            Logger.error("AbstractProducerChannelTask", "Cannot open channel (result=" + status2 + ")");
            // A failed open status is passed through unchanged as the task status.
            status = status2;
        }
        // Example: a 10-byte payload with suffix x and a good write logs
        // writeChannelData(node,x,10 bytes) result: true.
        Logger.debug("AbstractProducerChannelTask", "writeChannelData(" + nodeId + "," + suffix + "," + payload.length + " bytes) result: " + status.isSuccess());
        setStatus(status);
        return status.isSuccess();
    }
}
