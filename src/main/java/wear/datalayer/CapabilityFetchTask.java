/*
 * Looks up, through the Wearable CapabilityApi, which nodes advertise a named capability, waiting
 * up to two seconds. It returns the CapabilityInfo, or null when the lookup status is not a
 * success.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.TimeUnit;

public class CapabilityFetchTask extends DataLayerTask2 {
    private final String capabilityName;

    public CapabilityFetchTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String capabilityName) {
        super(googleApiClient, capabilityApi, messageApi, channelApi);
        this.capabilityName = capabilityName;
    }

    private CapabilityInfo fetchCapability() {
        CapabilityInfo capabilityInfo;
        CapabilityApi.GetCapabilityResult result = this.capabilityApi.getCapability(this.client, this.capabilityName, 1).await(2000, TimeUnit.MILLISECONDS);
        // A failed lookup yields null but leaves the task status untouched, so call() in
        // DataLayerTask2 returns that null instead of throwing.
        if (result.getStatus().isSuccess()) {
            capabilityInfo = result.getCapability();
        } else {
            capabilityInfo = null;
        }
        // Logs the node count, or the word null when there is no result.
        Logger.debug("CapabilityGetTask", "getCapability(" + this.capabilityName + ") result: " + (capabilityInfo != null ? Integer.valueOf(capabilityInfo.getNodes().size()) : "null"));
        return capabilityInfo;
    }

    @Override
    protected CapabilityInfo execute() {
        return fetchCapability();
    }
}
