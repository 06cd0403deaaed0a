/*
 * Builds the wear service's peer list from a set of data layer nodes. notifyPeers walks the nodes
 * and skips those that are not nearby unless the constructor allows them. For each remaining node,
 * readDevice fetches the device info file, blocking on the executor task, and then asks for the
 * node's user ids and sync state. A node whose info is empty gets an initialize message and is
 * left out, as is a node whose read fails. The rest go through dedupeDevices into updatePeerList.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.protobuf.InvalidProtocolBufferException;

import com.velvotro.pftp.PftpUtils;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Device;

import wear.WearDevice;
import wear.WearService;
import wear.datalayer.DataLayerTask;
import wear.datalayer.FileFetchTask;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Turns the nodes with the training_computer capability into the wear service's peer list: one
 * device per node whose device info can be read, with its registration and sync state.
 */
class PeerListNotifier extends PeerRequestBase implements PeerNotifier {
    private final boolean allowNonNearbyNodes;

    /**
     * With false, only nodes that report themselves nearby are read; with true, every node is read
     * and each device keeps its node's nearby state.
     */
    PeerListNotifier(boolean allowNonNearbyNodes) {
        this.allowNonNearbyNodes = allowNonNearbyNodes;
    }

    @Override
    public String getName() {
        return "training_computer";
    }

    @Override
    public void notifyPeers(Context context, GoogleApiClient client, CapabilityApi capabilityApi,
                            MessageApi messageApi, ChannelApi channelApi, Set peers) {
        ArrayList<WearDevice> devices = new ArrayList<>();
        // The raw set is cast without a check, so an element that is not a Node throws
        // ClassCastException here.
        for (Node node : (Set<Node>) peers) {
            if (!allowNonNearbyNodes && !node.isNearby()) {
                continue;
            }
            WearDevice device = readDevice(client, capabilityApi, messageApi, channelApi, node);
            if (device != null) {
                devices.add(device);
            }
        }
        // Sent even when empty, so devices that went away are cleared.
        ((WearService) EntryPointAccessors.fromApplication(context, MessageReceiver.ComponentProvider.class).getComponent())
                .updatePeerList(dedupeDevices(devices));
    }

    /**
     * Blocks until the node's device info is read. A node without one is asked to initialize and
     * gives null.
     */
    private WearDevice readDevice(GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi,
                                  ChannelApi channelApi, Node node) {
        try {
            FutureTask<PftpUtils.ByteArrayWrapper> deviceFuture = new FutureTask<>(new FileFetchTask(client,
                    capabilityApi, messageApi, channelApi, node.getId(), "/DEVICE.BPB"));
            // get blocks the calling thread until the fetch finishes on the executor, so the nodes
            // are read one after another.
            executor.execute(deviceFuture);
            PftpUtils.ByteArrayWrapper data = deviceFuture.get();
            // A null result and a zero-length one both count as no device info, and both lead to
            // the initialize message below.
            if (data != null && data.bytes.length > 0) {
                Device.PbDeviceInfo info = Device.PbDeviceInfo.parseFrom(data.bytes);
                WearDevice device = new WearDevice(node.getId(), info.getDeviceID(), info.getModelName(),
                        requestUserIds(client, capabilityApi, messageApi, channelApi, node.getId()));
                device.setNearby(node.isNearby());
                device.setSyncPending(requestSyncInfo(client, capabilityApi, messageApi, channelApi, node.getId()));
                return device;
            }
            Logger.debug("PeerListNotifier", "Device info not found, initialize connected device");
            // The initialize task is queued but never awaited, so its outcome is not seen here and
            // this call still returns null; a later notifyPeers reads the node again.
            executor.execute(new FutureTask<>(new DataLayerTask(client, capabilityApi, messageApi, channelApi,
                    node.getId(), "/MESSAGE/INITIALIZE", null)));
        } catch (InvalidProtocolBufferException | ExecutionException e) {
            Logger.error("PeerListNotifier", "Error while reading device data", e);
        } catch (InterruptedException e) {
            Logger.warn("PeerListNotifier", "Got interrupted", e);
            // The interrupt flag is set again because the exception is swallowed here, so the
            // caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }
}
