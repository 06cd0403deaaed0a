/*
 * Answers the get-peers message by looking up which nodes offer the training-computer capability
 * and handing that node set to a capability receiver, by default a
 * TrainingComputerCapabilityReceiver; payload and source node are ignored.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.CAPABILITY_TRAINING_COMPUTER;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.MESSAGE_GET_PEERS;
import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.PATH_MESSAGE;

import android.content.Context;

import com.google.android.gms.wearable.CapabilityInfo;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerFuture;
import fi.velvotro.polarflow.service.wear.datalayer.task.CapabilityGetTask;

public class GetPeersMessageReceiver extends BaseReceiver implements MessageEventReceiver {

    private CapabilityEventReceiver mReceiver;

    public GetPeersMessageReceiver() {
        super();

        mReceiver = new TrainingComputerCapabilityReceiver(true);
    }

    @Override
    public String getPattern() {
        return PATH_MESSAGE + MESSAGE_GET_PEERS;
    }

    @Override
    public void onReceive(Context context, String path, byte[] payload, String sourceNodeId) {

        DataLayerFuture<CapabilityInfo> getTask = new DataLayerFuture<>(new CapabilityGetTask(
                context, CAPABILITY_TRAINING_COMPUTER));
        mExecutor.execute(getTask);
        // Blocks until the lookup task finishes; a failed or interrupted lookup gives null, and
        // then nothing is reported.
        CapabilityInfo info = getTask.get();

        if (info != null) {
            mReceiver.onChanged(context, info.getNodes());
        }
    }

    /**
     * Package-private; replaces the capability receiver that onReceive reports to.
     */
    void setCapabilityEventReceiver(CapabilityEventReceiver receiver) {
        mReceiver = receiver;
    }

}
