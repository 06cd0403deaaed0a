/*
 * Base for tasks that make request-response exchanges over the message API. performTransaction
 * draws a fresh transaction ID, registers a listener, and sends the payload prefixed by the ID as
 * a 4-byte big-endian int. It then waits on a latch up to the timeout. The listener accepts only
 * messages on the same path from the same node whose leading int matches the ID; it stores the
 * remaining bytes as the response and releases the latch. The listener is removed after each
 * attempt, and callers get an empty array on any failure.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import fi.velvotro.polarflow.core.utils.Logger;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends a request message prefixed with a transaction ID and waits for the
 * response carrying the same ID.
 * 
 */
abstract class MessageTransactionTask extends DataLayerTask2 {

    private final MessageApi.MessageListener messageListener = new MessageApi.MessageListener() {
        @Override
        public void onMessageReceived(MessageEvent event) {
            StringBuilder message = new StringBuilder();
            message.append("onMessageReceived(path=");
            message.append(event.getPath());
            message.append(", node=");
            message.append(event.getSourceNodeId());
            Logger.debug("MessageTransactionTask", message.toString());
            // Ignores traffic on other paths or from other nodes.
            if ((!MessageTransactionTask.this.path.equals(event.getPath())) || (!MessageTransactionTask.this.nodeId.equals(event
                    .getSourceNodeId()))) {
                return;
            }
            byte[] data = event.getData();
            // Fewer than four bytes cannot hold the int ID, so such messages are dropped.
            if ((data == null) || (data.length < 4)) {
                Logger.warn("MessageTransactionTask", "MessageEvent.getData() null or too short (no transaction ID)");
                return;
            }
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Reads the first four bytes big-endian, the ByteBuffer default, which matches
            // buildPacket.
            int responseId = buffer.getInt();
            // A late reply from an earlier transaction carries another ID and is dropped, and the
            // latch keeps waiting.
            if (responseId != MessageTransactionTask.this.transactionId) {
                Logger.warn("MessageTransactionTask", "resp transaction ID (" + responseId + ") != req transaction ID ("
                        + MessageTransactionTask.this.transactionId + ")");
                return;
            }
            // E.g. data 00 00 00 07 AA BB with ID 7 gives the two-byte response AA BB; a 4-byte
            // message gives an empty array.
            MessageTransactionTask.this.responseData = new byte[data.length - 4];
            buffer.get(MessageTransactionTask.this.responseData);
            // Released only after responseData is set; the latch's memory ordering makes the value
            // visible to the waiting thread.
            MessageTransactionTask.this.responseLatch.countDown();
        }
    };

    /**
     * Transaction ID for current transaction.
     */
    protected int transactionId;
    /**
     * Shared by all instances; it starts at 0 and nextId turns that into 1.
     */
    private static int nextTransactionId;
    /**
     * The peer node ID.
     */
    protected String nodeId;
    /**
     * Message path.
     */
    protected String path;
    /**
     * Message request payload data; may be null.
     */
    protected byte[] requestData;
    /**
     * Message response payload data; may be null.
     */
    protected byte[] responseData;
    /**
     * Latch for waiting for response messages.
     */
    protected CountDownLatch responseLatch;
    /**
     * How long to block waiting for response messages.
     */
    protected long timeoutMillis;

    MessageTransactionTask(GoogleApiClient client, CapabilityApi capaApi, MessageApi msgApi, ChannelApi chanApi, String nodeId, String path, byte[] payload) {
        super(client, capaApi, msgApi, chanApi);
        this.init(nodeId, path, payload);
    }

    private static byte[] buildPacket(int transactionId, byte[] payload) {
        int len = payload != null ? payload.length : 0;
        // E.g. ID 1 and a 3-byte payload give 7 bytes: 00 00 00 01 followed by the payload; a null
        // payload gives just the 4 ID bytes.
        ByteBuffer result = ByteBuffer.allocate(len + 4);
        result.putInt(transactionId);
        if (len > 0) {
            result.put(payload);
        }

        return result.array();
    }

    /**
     * Compute a new transaction ID
     */
    private static int nextId() {
        // Zero is never handed out: the first call starts at 1, and if the counter wraps through
        // the int range back to 0, it is moved to 1 again.
        if (nextTransactionId == 0) {
            nextTransactionId = 1;
        }
        return nextTransactionId++;
    }

    private void init(String nodeId, String path, byte[] payload) {
        // Default wait of 5000 ms; subclasses may change the field before calling
        // performTransaction.
        timeoutMillis = 5000;
        this.nodeId = nodeId;
        this.path = path;
        if (payload != null) {
            // Copied, so later changes to the caller's array do not alter the request.
            this.requestData = payload.clone();
        } else {
            this.requestData = null;
        }
    }

    private boolean addListener() {
        Status status = messageApi.addListener(client, messageListener).await();
        if (!status.isSuccess()) {
            Logger.warn("MessageTransactionTask", "MessageApi.addListener() failed: " + status);
        }
        return status.isSuccess();
    }

    private boolean sendRequest() {
        byte[] data = MessageTransactionTask.buildPacket(transactionId, requestData);
        boolean result = messageApi.sendMessage(client, nodeId, path, data).await().getStatus()
                .isSuccess();
        Logger.debug("MessageTransactionTask", "sendRequest(" + "node=" + nodeId + ", path=" + path + ", tid=" + transactionId
                + ") result: " + result);
        return result;
    }

    private void removeListener() {
        Status status = messageApi.removeListener(client, messageListener)
                .await();

        if (!status.isSuccess()) {
            Logger.warn("MessageTransactionTask", "MessageApi.removeListener() failed: " + status);
        }
    }

    /**
     * Perform a transaction, blocking the caller until completed, up to a
     * maximum timeout.
     * 
     * @return the response payload if the transaction was successful,
     *         otherwise an empty array
     */
    protected byte[] performTransaction() {
        byte[] result = new byte[0];
        // Order matters: the new ID, new latch and cleared response come before the listener is
        // added, and the listener is in place before sending so that a quick reply is not missed.
        transactionId = MessageTransactionTask.nextId();
        responseLatch = new CountDownLatch(1);
        responseData = null;
        if (addListener()) {
            if (sendRequest()) {
                try {
                    // result stays the empty array on timeout, on interrupt, or when adding the
                    // listener or sending fails.
                    if (responseLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        result = responseData;
                    } else {
                        Logger.warn("MessageTransactionTask", "Timeout in performTransaction()");
                    }
                } catch (InterruptedException e) {
                    Logger.warn("MessageTransactionTask", "Interrupted in performTransaction()", e);
                    // Restores the interrupt flag so that callers higher up can see it.
                    Thread.currentThread()
                            .interrupt();
                }
            }
            // Runs whether or not the send succeeded, but only when the listener was added.
            removeListener();
        }
        return result;
    }

}
