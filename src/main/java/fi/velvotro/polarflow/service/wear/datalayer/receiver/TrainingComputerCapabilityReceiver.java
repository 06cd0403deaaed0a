/*
 * Reacts to a change in the set of nodes advertising the training_computer capability by building
 * a WearDevice for each usable node and broadcasting the resulting list. For each node that passes
 * the nearby filter, generateWearDevice reads the device info protobuf over a channel through the
 * inherited mExecutor. It combines that info with the registration and sync-pending state for the
 * node ID. A node with no device info is sent an initialize message instead and left out of this
 * list. The list goes through pruneWearDeviceList and is broadcast even when it is empty.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.Node;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.Utils;

import wear.WearDevice;
import fi.velvotro.polarflow.service.wear.datalayer.DataLayerFuture;
import fi.velvotro.polarflow.service.wear.datalayer.task.ChannelReadTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.MessageSendTask;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.remote.representation.protobuf.Device;

import java.util.ArrayList;
import java.util.Set;

/**
 * Training computer capability receiver
 */
public class TrainingComputerCapabilityReceiver extends BaseTrainingComputerReceiver implements CapabilityEventReceiver {

    private static final String TAG = TrainingComputerCapabilityReceiver.class.getSimpleName();

    private static final String INITIALIZE_MESSAGE_PATH = "/MESSAGE/INITIALIZE";
    private static final String DEVICE_ID_PATH = "/DEVICE.BPB";

    /**
     * When false, onChanged skips nodes that report isNearby() false.
     */
    private final boolean mAllowNonNearbyNodes;

    public TrainingComputerCapabilityReceiver() {
        // The no-argument form keeps only nearby nodes.
        this(false);
    }

    public TrainingComputerCapabilityReceiver(boolean allowNonNearbyNodes) {
        mAllowNonNearbyNodes = allowNonNearbyNodes;
    }

    @Override
    public String getName() {
        return "training_computer";
    }

    @Override
    public void onChanged(final Context context, final Set<Node> capableNodes) {
        FlowLog.d(TAG, "TrainingComputerCapability changed, nodes: " + capableNodes.size());

        final ArrayList<WearDevice> wearDevices = new ArrayList<>();

        for (Node node : capableNodes) {
            WearDevice wearDevice;
            FlowLog.d(TAG, "Node (id=" + node.getId() + ", name=" + node.getDisplayName()
                    + ", isNearby=" + node.isNearby() + ")");
            if (!mAllowNonNearbyNodes && !node.isNearby()) {
                continue;
            }

            // A null result, from missing or unparseable device info, just drops this node from
            // the list.
            wearDevice = generateWearDevice(context, node);

            if (wearDevice != null) {
                wearDevices.add(wearDevice);
            }
        }

        final Intent intent = new Intent(WearBroadcastConstants.ACTION_PEER_LIST_UPDATED);
        intent.putParcelableArrayListExtra(WearBroadcastConstants.EXTRA_WEAR_DEVICE_LIST,
                pruneWearDeviceList(wearDevices));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Generate wear device object from connected {@link Node}
     * @param context context
     * @param node connected node
     * @return WearDevice object or null if wear device cannot be generated
     */
    private WearDevice generateWearDevice(Context context, Node node) {
        WearDevice result = null;
        DataLayerFuture<Utils.Bytes> byteArrayFuture = new DataLayerFuture<>(
                new ChannelReadTask(context, node.getId(), DEVICE_ID_PATH));
        mExecutor.execute(byteArrayFuture);

        // A null or zero-length result is treated as an uninitialized device and triggers the
        // initialize message below.
        final Utils.Bytes deviceInfoData = byteArrayFuture.get();
        if (deviceInfoData != null && deviceInfoData.bytes.length > 0) {
            try {
                Device.PbDeviceInfo device = Device.PbDeviceInfo.parseFrom(deviceInfoData.bytes);
                final String trainingComputerId = device.getDeviceID();
                final String trainingComputerModelName = device.getModelName();
                final boolean isRegistered = isRegistered(context, node.getId());
                final boolean isSyncPending = isSyncNeeded(context, node.getId());
                result = new WearDevice(node.getId(), trainingComputerId, trainingComputerModelName,
                        isRegistered);
                result.setNearby(node.isNearby());
                result.setSyncPending(isSyncPending);
            } catch (InvalidProtocolBufferException e) {
                FlowLog.e(TAG, "Error while reading device data", e);
            }
        } else {
            FlowLog.d(TAG, "Device info not found, initialize connected device");
            // The initialize message carries no payload, its future is never read, and this call
            // still returns null for the node.
            DataLayerFuture<?> messageSendFuture = new DataLayerFuture<>(
                    new MessageSendTask(context, node.getId(),
                            INITIALIZE_MESSAGE_PATH, null));
            mExecutor.execute(messageSendFuture);
        }
        return result;
    }
}
