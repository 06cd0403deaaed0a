package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import fi.velvotro.polarflow.util.FlowLog;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A generic Data Layer message-response transaction.
 *
 *  MessageTransactionTask sends a message prefixed with a transaction ID and monitors incoming
 *  messages from the target node on the same path. The wait is stopped when a message containing
 *  a transaction ID matching the one sent in the requesting message is received, or when either
 *  a time out expires or an error occurs when trying to send the message.
 */
public abstract class MessageTransactionTask<T> extends AbstractDataLayerTask<T> {

    static final String TAG = MessageTransactionTask.class.getSimpleName();

    /**
     * Every request and reply starts with the ID as a big-endian int, which is ByteBuffer's
     * default order.
     */
    private static final int TRANSACTION_ID_SIZE = 4; // number of bytes of data to represent ID
    private static final int TRANSACTION_TIMEOUT_MS = 5000;
    /**
     * Shared by all instances. Zero is skipped when it comes round, so an ID of zero is never
     * issued.
     */
    private static int sTransactionIdCounter = 0;

    protected String mNodeId;
    protected String mPath;
    protected byte[] mRequestPayload;
    protected byte[] mResponsePayload;
    protected CountDownLatch mResponseReceivedLatch;
    protected long mTimeout;
    protected int mTransactionId;

    /**
     * Creates a new task to send a message with the given payload and path, and wait for a
     * response. Every message transaction includes a transaction ID that is used to detect the
     * corresponding response for a request.
     *
     * @param client Current {@link GoogleApiClient} instance.
     * @param nodeId The node where the message is to be sent.
     * @param path Path of the message.
     * @param payload Payload data to be included in the message.
     */
    public MessageTransactionTask(GoogleApiClient client, String nodeId, String path,
                                  @Nullable byte[] payload) {
        super(client);
        initialize(nodeId, path, payload);
    }

    /**
     * Creates a new task to send a message with the given payload and path, and wait for a
     * response. Every message transaction includes a transaction ID that is used to detect the
     * corresponding response for a request.
     *
     * @param context Application context.
     * @param nodeId The node where the message is to be sent.
     * @param path Path of the message.
     * @param payload Payload data to be included in the message.
     */
    public MessageTransactionTask(Context context, String nodeId, String path, @Nullable byte[] payload) {
        super(context);
        initialize(nodeId, path, payload);
    }

    private void initialize(String nodeId, String path, @Nullable byte[] payload) {
        mTimeout = TRANSACTION_TIMEOUT_MS;
        mNodeId = nodeId;
        mPath = path;

        if (payload != null) {
            mRequestPayload = payload.clone();
        } else {
            mRequestPayload = null;
        }
    }

    void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    /**
     * Returns an empty array if the listener cannot be added, the send fails, the wait times out
     * or it is interrupted. Otherwise returns the reply bytes that follow the ID.
     */
    protected byte[] performTransaction() {
        byte[] response = new byte[0];

        // setup the transaction for waiting for reply.
        mTransactionId = generateTransactionId();
        // A fresh latch for each transaction, so a countdown from an earlier run cannot release
        // this wait.
        mResponseReceivedLatch = new CountDownLatch(1);
        mResponsePayload = null;  // response buffer shared between receiving thread and here

        // The listener is registered before the request is sent, so a fast reply cannot arrive
        // before anyone listens for it.
        if (registerMessageListener()) {
            if (sendRequest()) {
                try {
                    // Waits at most mTimeout ms, 5000 unless setTimeout() changed it.
                    final boolean result = mResponseReceivedLatch.await(mTimeout, TimeUnit.MILLISECONDS);
                    if (result) {
                        // The listener stores the payload before counting down, so the payload is
                        // set once await returns true.
                        response = mResponsePayload;

                    } else {
                            FlowLog.w(TAG, "Timeout in performTransaction()");
                    }
                } catch (InterruptedException e) {
                    FlowLog.w(TAG, "Interrupted in performTransaction()", e);
                }
            }
            // Removed on every path once it was added, including a failed send and a timeout.
            unregisterMessageListener();
        }

        return response;
    }

    private boolean sendRequest() {
        byte[] payload = buildRequestBody(mTransactionId, mRequestPayload);

        final MessageApi.SendMessageResult sendResult = mMessageApi.sendMessage(
                mGoogleApiClient, mNodeId, mPath, payload).await();

        boolean result = sendResult.getStatus().isSuccess();

        FlowLog.d(TAG, "sendRequest(node=" + mNodeId +
                ", path=" + mPath +
                ", tid=" + mTransactionId +
                ") result: " + result);

        return result;
    }

    /**
     * Example: ID 7 with payload {0x0A, 0x0B} becomes 00 00 00 07 0A 0B, six bytes. A null payload
     * gives just the four ID bytes.
     */
    private static byte[] buildRequestBody(final int transactionId, final byte[] payload) {
        final int payloadSize = payload != null ? payload.length : 0;
        final ByteBuffer txBuffer = ByteBuffer.allocate(payloadSize + TRANSACTION_ID_SIZE);

        txBuffer.putInt(transactionId);
        if (payloadSize > 0) {
            txBuffer.put(payload);
        }

        return txBuffer.array();
    }

    /**
     * Counts 1, 2, 3 and so on. After Integer.MAX_VALUE the increment wraps to negative values,
     * runs up to zero, and is then reset to 1.
     */
    private static int generateTransactionId() {
        if (0 == sTransactionIdCounter) {
            sTransactionIdCounter = 1;
        }

        return sTransactionIdCounter++;
    }

    private final MessageApi.MessageListener mMessageListener = new MessageApi.MessageListener() {
        @Override
        public void onMessageReceived(MessageEvent event) {
            FlowLog.d(TAG, "onMessageReceived(path=" + event.getPath() + ", node=" + event.getSourceNodeId());

            // Only messages on the same path and from the target node are considered. Others are
            // ignored without a log warning.
            if (mPath.equals(event.getPath()) && mNodeId.equals(event.getSourceNodeId())) {
                final byte[] data = event.getData();
                // Fewer than four bytes cannot hold an ID. Such data is dropped without ending the
                // wait.
                if (data != null && data.length >= TRANSACTION_ID_SIZE) {

                    // The response message data should prefix the response payload with the same
                    // transaction id as used with the request.
                    final ByteBuffer txBuffer = ByteBuffer.wrap(data);
                    final int transactionId = txBuffer.getInt();

                    // A mismatched ID is only logged. The wait continues until timeout or until
                    // the matching reply arrives.
                    if (transactionId == mTransactionId) {
                        // The payload length is the message length minus four, so a reply of
                        // exactly four bytes gives an empty payload.
                        mResponsePayload = new byte[data.length - TRANSACTION_ID_SIZE];
                        txBuffer.get(mResponsePayload);

                        mResponseReceivedLatch.countDown();
                    } else {
                        FlowLog.w(TAG, "resp transaction ID (" + transactionId +
                                ") != req transaction ID (" + mTransactionId + ")");
                    }
                } else {
                    FlowLog.w(TAG, "MessageEvent.getData() null or too short (no transaction ID)");
                }
            }
        }
    };

    /**
     * When this fails, performTransaction() sends nothing and returns an empty array.
     */
    private boolean registerMessageListener() {
        Status status = mMessageApi.addListener(mGoogleApiClient, mMessageListener).await();
        if (!status.isSuccess()) {
            FlowLog.w(TAG, "MessageApi.addListener() failed: " + status);
        }

        return status.isSuccess();
    }

    private void unregisterMessageListener() {
        Status status = mMessageApi.removeListener(mGoogleApiClient, mMessageListener).await();
        if (!status.isSuccess()) {
            FlowLog.w(TAG, "MessageApi.removeListener() failed: " + status);
        }
    }
}
