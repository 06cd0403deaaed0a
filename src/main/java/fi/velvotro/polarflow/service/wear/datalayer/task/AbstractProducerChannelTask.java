/*
 * Base for tasks that push a fixed byte array to a peer node over a Data Layer channel. Its only
 * constructor takes an existing GoogleApiClient, so AbstractDataLayerTask.call never disconnects
 * that client afterwards. writeData is called from a subclass's performOperation once call has
 * connected. It opens the channel at the prefixed path, writes and flushes all bytes, then closes
 * the stream and the channel. One Status is tracked throughout, and its success becomes the return
 * value.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;

import fi.velvotro.polarflow.util.FlowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Abstract channel producer task
 */
public abstract class AbstractProducerChannelTask<T> extends AbstractDataLayerTask<T> implements
        ChannelPrefix {

    private static final String TAG = AbstractProducerChannelTask.class.getSimpleName();

    private final String mNodeId;

    private final String mPath;

    private final byte[] mBytes;

    public AbstractProducerChannelTask(GoogleApiClient googleApiClient, String nodeId, String path,
                                       byte[] bytes) {
        super(googleApiClient);
        mNodeId = nodeId;
        mPath = path;
        // Cloned so later changes to the caller's array do not alter what is written; null becomes
        // an empty array, so a zero-byte write still happens.
        mBytes = bytes != null ? bytes.clone() : new byte[0];
    }

    /**
     * Write data to remote device
     *
     * @return True if write succeeded, false if not
     */
    protected boolean writeData() {
        Status status;
        ChannelApi.OpenChannelResult result = mChannelApi.openChannel(mGoogleApiClient, mNodeId,
                getChannelPathPrefix() + mPath)
                .await(5000L, TimeUnit.MILLISECONDS);
        Status resultStatus = result.getStatus();
        if (resultStatus.isSuccess()) {
            Channel channel = result.getChannel();
            if (channel != null) {
                Channel.GetOutputStreamResult outputStreamResult =
                        channel.getOutputStream(mGoogleApiClient)
                                .await(5000L,
                                        TimeUnit.MILLISECONDS);
                Status outputStreamStatus = outputStreamResult.getStatus();
                if (outputStreamStatus.isSuccess()) {
                    OutputStream outputStream = outputStreamResult.getOutputStream();
                    if (outputStream != null) {
                        try {
                            outputStream.write(mBytes);
                            outputStream.flush();
                            // Marked successful only after both write and flush return.
                            status = new Status(0);
                        } catch (IOException e) {
                            FlowLog.e(TAG, "", e);
                            status = new Status(13);
                        } finally {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                FlowLog.e(TAG, "", e);
                                // A failure while closing the stream overrides an earlier success,
                                // so writeData reports false even after write and flush returned.
                                status = new Status(13);
                            }
                        }
                    } else {
                        FlowLog.e(TAG, "OutputStream is null");
                        status = new Status(13);
                    }
                } else {
                    status = outputStreamResult.getStatus();
                    FlowLog.e(TAG, "Cannot get OutputStream(status=" + status + ")");
                }
                outputStreamResult.release();
                // Once a non-null channel is opened it is always closed, with the current status
                // code as the close reason. The close result is only logged and does not change
                // the return value.
                Status closeStatus = channel.close(mGoogleApiClient, status.getStatusCode())
                        .await(5000L, TimeUnit.MILLISECONDS);
                FlowLog.d(TAG, "Channel closed(status=" + closeStatus + ")");
            } else {
                FlowLog.e(TAG, "Channel is null");
                // A successful open that yields no channel still counts as a failed write.
                status = new Status(13);
            }
        } else {
            status = result.getStatus();
            FlowLog.e(TAG, "Cannot open channel (result=" + status + ")");
        }
        FlowLog.d(TAG, "writeChannelData(" + mNodeId + "," + mPath + "," + mBytes.length
                + " bytes) result: " + status.isSuccess());
        return status.isSuccess();
    }
}
