/*
 * Opens a channel to the node on /delete plus the given suffix and reports whether it opened with
 * a non-null Channel. Nothing is written, read or closed here. The verdict is stored through
 * setStatus, so DataLayerTask2.call() throws WearExecutionException on failure.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.TimeUnit;

public class ChannelDeleteTask extends DataLayerTask2 implements PathSupplier {
    private final String nodeId;
    private final String suffix;
    
    public ChannelDeleteTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId, String suffix) {
        super(googleApiClient, capabilityApi, messageApi, channelApi);
        this.nodeId = nodeId;
        this.suffix = suffix;
    }

    private boolean deleteChannel() {
        // The code stays 0 unless the open fails or yields no channel; either case sets it to 13.
        int i = 0;
        ChannelApi.OpenChannelResult openChannelResult = channelApi.openChannel(client, nodeId, getPath() + suffix).await(5000, TimeUnit.MILLISECONDS);
        Status status = openChannelResult.getStatus();
        if (status.isSuccess()) {
            if (openChannelResult.getChannel() == null) {
                i = 13;
                Logger.error("ChannelDeleteTask", "Channel is null");
            }
        } else {
            i = 13;
            Logger.error("ChannelDeleteTask", "Cannot open channel(status=" + status + ")");
        }
        Status status2 = new Status(i);
        setStatus(status2);
        // This returns the same verdict as the stored status, so execute() gives true or call()
        // throws.
        return status2.isSuccess();
    }

    @Override
    public String getPath() {
        return "/delete";
    }

    @Override
    protected Boolean execute() {
        return Boolean.valueOf(deleteChannel());
    }
}
