/*
 * Base for tasks that pull bytes from a peer node over a Data Layer channel. A subclass calls
 * readData from its performOperation, which AbstractDataLayerTask.call runs only after connecting
 * the client, so readData does not connect on its own. readData opens the channel at the prefixed
 * path and obtains its input stream. It then hands the stream to an InputStreamToByteArrayResult
 * from mAwaitableResultFactory, which reads it on a separate thread under a time limit.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;

import fi.velvotro.polarflow.util.FlowLog;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Abstract channel consumer task
 */
public abstract class AbstractConsumerChannelTask<T> extends AbstractDataLayerTask<T> implements
        ChannelPrefix {

    private static final String TAG = AbstractConsumerChannelTask.class.getSimpleName();

    /**
     * Limit for reading the whole stream, far longer than the five-second limits used to open the
     * channel and get the stream.
     */
    private static final int OPERATION_TIMEOUT_MINUTES = 2;

    private String mNodeId;

    private String mPath;

    /**
     * Created in initialize; setAwaitableResultFactory can swap in another factory from within the
     * package.
     */
    private AwaitableResultFactory mAwaitableResultFactory;

    public AbstractConsumerChannelTask(GoogleApiClient googleApiClient, String nodeId, String path) {
        super(googleApiClient);
        initialize(nodeId, path);
    }

    public AbstractConsumerChannelTask(Context context, String nodeId, String path) {
        super(context);
        initialize(nodeId, path);
    }

    private void initialize(String nodeId, String path) {
        mNodeId = nodeId;
        mPath = path;
        mAwaitableResultFactory = new AwaitableResultFactory();
    }

    /**
     * Read data from remote device
     * @return read bytes. If failed empty byte array is returned
     */
    protected byte[] readData() {
        // Starts empty so every failure path returns a zero-length array rather than null.
        byte[] readBytes = new byte[0];

        ChannelApi.OpenChannelResult openChannelResult =
                mChannelApi.openChannel(mGoogleApiClient, mNodeId, getChannelPathPrefix() + mPath)
                        .await(5000L, TimeUnit.MILLISECONDS);
        Status resultStatus = openChannelResult.getStatus();
        if (resultStatus.isSuccess()) {
            Channel channel = openChannelResult.getChannel();
            if (channel != null) {
                Channel.GetInputStreamResult getInputStreamResult = channel
                        .getInputStream(mGoogleApiClient)
                        .await(5000L, TimeUnit.MILLISECONDS);
                Status inputStreamResultStatus = getInputStreamResult.getStatus();
                if (inputStreamResultStatus.isSuccess()) {
                    InputStream inputStream = getInputStreamResult.getInputStream();
                    if (inputStream != null) {
                        InputStreamToByteArrayResult streamToByteArrayResult =
                                mAwaitableResultFactory.createInputStreamToByteArrayResult(inputStream);
                        // await returns null on interruption, failure or timeout and records a
                        // failing status, which the next line picks up.
                        readBytes = streamToByteArrayResult.await(OPERATION_TIMEOUT_MINUTES,
                                TimeUnit.MINUTES);
                        inputStreamResultStatus = streamToByteArrayResult.getStatus();
                    } else {
                        FlowLog.e(TAG, "inputStream is null");
                        // A status whose isSuccess() is false, so the channel is closed below.
                        inputStreamResultStatus = new Status(13);
                    }
                } else {
                    FlowLog.e(TAG, "Cannot retrieve inputStream(status=" + getInputStreamResult
                            .getStatus() + ")");
                }
                // Released whether or not the stream was obtained.
                getInputStreamResult.release();
                // The channel is closed here only after a failed step, with the failing status
                // code as the close reason; a successful read leaves it to the other side.
                if (!inputStreamResultStatus.isSuccess()) {
                    Status status = channel.close(mGoogleApiClient, inputStreamResultStatus.getStatusCode())
                            .await(5000L, TimeUnit.MILLISECONDS);
                    FlowLog.d(TAG, "Channel closed(reasonStatus=" + inputStreamResultStatus
                            + "closeStatus="+ status +")");
                }
            } else {
                FlowLog.e(TAG, "Channel is null");
            }
        } else {
            FlowLog.e(TAG, "Cannot open channel(status=" + resultStatus + ")");
        }
        FlowLog.d(TAG, "read(" + mNodeId + "," + mPath + ") result: "
                + (readBytes != null ? readBytes.length : null) + " bytes");
        // Maps the null from a failed or timed-out await to an empty array, matching the
        // documented contract.
        return readBytes == null ? new byte[0] : readBytes;
    }

    void setAwaitableResultFactory(AwaitableResultFactory awaitableResultFactory) {
        mAwaitableResultFactory = awaitableResultFactory;
    }
}
