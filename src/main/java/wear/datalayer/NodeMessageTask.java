/*
 * Message task built without a target node: when executed, it sets the inherited nodeId from
 * DataLayerUtils.getLocalNodeId for the client and then sends as DataLayerTask does.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;

/**
 * Message task that looks up its target node when it is executed.
 * 
 */
public class NodeMessageTask extends DataLayerTask {

    public NodeMessageTask(GoogleApiClient client, CapabilityApi capaApi, MessageApi msgApi, ChannelApi chanApi,
            String path, byte[] payload) {
        super(client, capaApi, msgApi, chanApi, null, path, payload);
    }

    @Override
    protected Boolean execute() {
        // Must run before super.execute, which sends to nodeId.
        nodeId = DataLayerUtils.getLocalNodeId(client);
        return super.execute();
    }

}
