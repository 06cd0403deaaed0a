/*
 * Gives peer-handling receivers helpers that fetch files from a watch node on the shared executor
 * and interpret them. requestUserIds reads /U/0/USERID.BPB and reports whether it holds both a
 * master identifier and a password token. requestSyncInfo reads /SYNCINFO.BPB and asks
 * SyncInfoUtils whether a sync is due. dedupeDevices collapses equal WearDevice entries,
 * preferring a nearby copy. Each fetch blocks the calling thread until its task finishes, and each
 * failure that is caught yields false instead of an exception.
 */
package app.wear;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.SyncInfo;
import fi.velvotro.remote.representation.protobuf.UserIds;

import com.velvotro.pftp.PftpUtils;

import wear.datalayer.FileFetchTask;

import fi.velvotro.polarflow.service.wear.datalayer.util.SyncInfoUtils;

import wear.WearDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

abstract class PeerRequestBase extends ReceiverBase {
    boolean requestUserIds(GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi,
                                    ChannelApi channelApi, String peerNodeId) {
        // This starts as false, so an ExecutionException or an interruption reports failure. Only
        // a complete payload with both identifiers returns true.
        boolean successful = false;

        try {
            FileFetchTask task = new FileFetchTask(client, capabilityApi, messageApi, channelApi,
                    peerNodeId, "/U/0/USERID.BPB");

            FutureTask<PftpUtils.ByteArrayWrapper> userIdFetchFuture = new FutureTask<>(task);
            executor.execute(userIdFetchFuture);
            // Blocks until the file transfer task completes.
            PftpUtils.ByteArrayWrapper data = userIdFetchFuture.get();

            // Null or empty bytes mean no file came back, and this is reported as failure without
            // parsing.
            if (data == null || data.bytes.length <= 0) {
                return false;
            }

            try {
                UserIds.PbUserIdentifier identifier = UserIds.PbUserIdentifier.parseFrom(data.bytes);
                // Both fields are required, so a parsed identifier missing either one still
                // reports false.
                successful = identifier.hasMasterIdentifier() && identifier.hasPasswordToken();
            } catch (IOException e) {
                Logger.error("BaseTrainingComputerReceiver", "", e);
                return false;
            }
        }
        catch (ExecutionException e) {
            Logger.warn("BaseTrainingComputerReceiver", "", e);
        }
        catch (InterruptedException e) {
            Logger.warn("BaseTrainingComputerReceiver", "Got interrupted", e);
            Thread.currentThread().interrupt();
        }

        return successful;
    }

    boolean requestSyncInfo(GoogleApiClient client, CapabilityApi capabilityApi, MessageApi messageApi,
                                      ChannelApi channelApi, String node) {
        // Stays false when the file is missing or empty, or when the fetch or parse fails, so any
        // of those reads as "no sync needed".
        boolean syncNeeded = false;

        try {
            SyncInfo.PbSyncInfo syncInfo = null;
            FileFetchTask task = new FileFetchTask(client, capabilityApi, messageApi, channelApi, node,
                    "/SYNCINFO.BPB");

            FutureTask<PftpUtils.ByteArrayWrapper> syncInfoFuture = new FutureTask<>(task);
            executor.execute(syncInfoFuture);

            PftpUtils.ByteArrayWrapper data = syncInfoFuture.get();
            if (data != null && data.bytes.length > 0) {
                syncInfo = SyncInfo.PbSyncInfo.parseFrom(data.bytes);
                syncNeeded = SyncInfoUtils.isSyncNeeded(syncInfo);
            }
        }
        catch (InterruptedException e) {
            Logger.warn("BaseTrainingComputerReceiver", "Got interrupted", e);
            Thread.currentThread().interrupt();
        }
        catch (ExecutionException | InvalidProtocolBufferException e) {
            Logger.error("BaseTrainingComputerReceiver", "", e);
        }

        return syncNeeded;
    }

    /**
     * Devices count as duplicates through equals and hashCode. With no duplicates, the input list
     * itself is returned. Otherwise a new list holds one entry per distinct device, in HashSet
     * iteration order rather than input order.
     */
    ArrayList dedupeDevices(ArrayList deviceList) {
        ArrayList deduped = new ArrayList<>(new HashSet(deviceList));
        if (deduped.size() < deviceList.size()) {
            ArrayList result = new ArrayList<>();

            Logger.warn("BaseTrainingComputerReceiver", "duplicate device entries exist("+"deviceList="+deviceList+")");
            // Once a duplicate is found, every element is treated as a WearDevice, so the list
            // must hold only WearDevice objects.
            for (WearDevice device : (ArrayList<WearDevice>) deduped) {
                WearDevice anyNearby = device;

                if (!device.isNearby()) {
                    // See if there's a nearby one
                    for (WearDevice other : (ArrayList<WearDevice>) deviceList) {
                        // If the set kept a far copy, a nearby equal one replaces it, and the last
                        // such entry in deviceList wins. Example: [A far, A near, B] gives A near
                        // and B.
                        if (other.equals(device) && other.isNearby()) {
                            anyNearby = other;
                        }
                    }
                }

                result.add(anyNearby);
            }
            return result;
        }
        return deviceList;
    }
}
