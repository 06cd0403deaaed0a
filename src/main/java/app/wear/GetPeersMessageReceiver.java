/*
 * On a get-peers message, looks up which connected nodes advertise the training_computer
 * capability and passes them to a peer-list notifier. The capability query runs on the executor
 * from ReceiverBase, but the handler waits for its result, so the whole call is synchronous for
 * the caller. Failures are only logged.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import wear.datalayer.CapabilityFetchTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class GetPeersMessageReceiver extends ReceiverBase implements MessageReceiver {
    private PeerNotifier peerHandler = new PeerListNotifier(true);

    @Override
    public String getPath() {
        return "/MESSAGE/GET_PEERS";
    }

    @Override
    public void onMessageReceived(Context context, GoogleApiClient client, CapabilityApi capabilityApi,
                              MessageApi messageApi, ChannelApi channelApi, String path, byte[] data, String nodeId) {
        try {
            CapabilityFetchTask task = new CapabilityFetchTask(client, capabilityApi, messageApi, channelApi, "training_computer");
            FutureTask<CapabilityInfo> trainingComputerCapabilityFuture = new FutureTask<>(task);
            executor.execute(trainingComputerCapabilityFuture);

            // get() blocks this thread until the fetch task finishes, and any exception thrown by
            // the task surfaces here as an ExecutionException.
            CapabilityInfo capability = trainingComputerCapabilityFuture.get();

            // A null result means no notification is sent.
            if (capability != null) {
                peerHandler.notifyPeers(context, client, capabilityApi, messageApi, channelApi, capability.getNodes());
            }
        } catch (InterruptedException e) {
            Logger.warn("GetPeersMessageReceiver", "Got interrupted", e);
            // Sets the interrupt flag again, because catching the exception cleared it, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Logger.error("GetPeersMessageReceiver", "", e);
        }
    }
}
