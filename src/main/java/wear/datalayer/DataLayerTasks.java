/*
 * Creates data-layer tasks that all share one GoogleApiClient and its capability, message and
 * channel APIs. The acquired flag records whether a connection was made: beginSync connects with a
 * blocking call, and endSync disconnects and clears the flag. Every create method first calls
 * ensureAcquired, which connects on demand and throws if that fails. As a result, a task is only
 * built while acquired is true.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.service.wear.datalayer.task.WearExecutionException;

import java.util.concurrent.TimeUnit;

public class DataLayerTasks {

    /**
     * True after a successful blockingConnect and until endSync; it is not checked again against
     * the client's live state.
     */
    private boolean acquired;
    private final GoogleApiClient client;
    private final CapabilityApi capabilityApi;
    private final MessageApi messageApi;
    private final ChannelApi channelApi;

    public DataLayerTasks(final GoogleApiClient client, final CapabilityApi capaApi, final MessageApi msgApi, final ChannelApi chanApi) {
        this.client = client;
        this.capabilityApi = capaApi;
        this.messageApi = msgApi;
        this.channelApi = chanApi;
    }

    /**
     * Connects if needed and throws a WearExecutionException when the client
     * is still not connected.
     */
    private void ensureAcquired() {
        // First attempt to connect, made when no earlier connect has succeeded.
        if (!acquired) {
            beginSync();
        }
        // This second check sees the result of that attempt, so a failed connect ends in an
        // exception.
        if (!acquired) {
            Logger.warn("WearableAccessFactory", "factory could not be acquired");
            // sneakyThrow throws the checked exception without a throws clause; the throw keyword
            // here only lets the compiler treat this path as ending.
            throw sneakyThrow(new WearExecutionException(new Status(17)));
        }
    }

    /**
     * Connects the client if it is not connected yet, blocking up to 5
     * seconds.
     *
     * @return whether the client is connected
     */
    public boolean beginSync() {
        if (!acquired) {
            // Blocks the calling thread for up to 5000 ms; on failure the flag stays false, so a
            // later call tries again.
            acquired = client.blockingConnect(5000, TimeUnit.MILLISECONDS).isSuccess();
            Logger.debug("WearableAccessFactory", "acquire(isAcquired=" + acquired + ")");
        } else {
            Logger.debug("WearableAccessFactory", "already acquired");
        }
        return acquired;
    }

    /**
     * Creates a {@link BatteryStatusTask}.
     */
    public BatteryStatusTask createBatteryStatusTask(final String nodeId) {
        ensureAcquired();
        return new BatteryStatusTask(client, capabilityApi, messageApi, channelApi, nodeId);
    }

    /**
     * Creates a {@link ChannelDeleteTask}.
     */
    public ChannelDeleteTask createDeleteTask(final String filename, final String nodeId) {
        ensureAcquired();
        return new ChannelDeleteTask(client, capabilityApi, messageApi, channelApi, filename, nodeId);
    }

    /**
     * Creates a {@link DirectoryListTask}.
     */
    public DirectoryListTask createLoadFolderTask(final String transactionPath, final String nodeId) {
        ensureAcquired();
        return new DirectoryListTask(client, capabilityApi, messageApi, channelApi, transactionPath, nodeId);
    }

    /**
     * Creates a {@link NodeMessageTask}.
     */
    public NodeMessageTask createLocalMessageTask(String path, byte payload[]) {
        // No node id is taken here; NodeMessageTask finds its node when it is executed.
        ensureAcquired();
        return new NodeMessageTask(client, capabilityApi, messageApi, channelApi, path, payload);
    }

    /**
     * Creates a {@link DataLayerTask}.
     */
    public DataLayerTask createMessageTask(final String nodeId, final String path, final byte[] data) {
        ensureAcquired();
        return new DataLayerTask(client, capabilityApi, messageApi, channelApi, nodeId, path, data);
    }

    /**
     * Creates a {@link FileFetchTask}.
     */
    public FileFetchTask createLoadFileTask(final String filename, final String nodeId) {
        ensureAcquired();
        return new FileFetchTask(client, capabilityApi, messageApi, channelApi, filename, nodeId);
    }

    /**
     * Creates a {@link WriteMessageTask}.
     */
    public WriteMessageTask createWriteFileTask(final String filename, final String nodeId, final byte[] data) {
        ensureAcquired();
        return new WriteMessageTask(client, capabilityApi, messageApi, channelApi, filename, nodeId, data);
    }

    /**
     * Disconnects the client if it is connected.
     */
    public void endSync() {
        if (acquired) {
            // Cleared before disconnect, so a following beginSync connects again.
            acquired = false;
            client.disconnect();
            Logger.debug("WearableAccessFactory", "released");
        } else {
            Logger.debug("WearableAccessFactory", "already released");
        }
    }

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked and erased, so the original Throwable is thrown as it is,
        // even if it is checked.
        throw (T) thrown;
    }

}
