/*
 * Looks up the nodes that are currently reachable and advertise the given capability, waiting at
 * most two seconds, and returns the CapabilityInfo, or null when the lookup does not succeed.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.TimeUnit;

/**
 * Get available capability info that is received from remote.
 */
public class CapabilityGetTask extends AbstractDataLayerTask<CapabilityInfo> {

    private static final String TAG = CapabilityGetTask.class.getSimpleName();
    private final String mCapability;

    public CapabilityGetTask(Context context, final String capability) {
        super(context);
        mCapability = capability;
    }

    @Override
    protected CapabilityInfo performOperation() {
        return getCapability();
    }

    private CapabilityInfo getCapability() {
        // FILTER_REACHABLE leaves out nodes that are known but not connected, and await blocks the
        // calling thread for up to two seconds.
        CapabilityApi.GetCapabilityResult result =  mCapabilityApi.getCapability(mGoogleApiClient,
                mCapability, CapabilityApi.FILTER_REACHABLE).await(2, TimeUnit.SECONDS);
        // Stays null on a failed or timed-out status, so callers must handle null rather than an
        // empty node set.
        CapabilityInfo capabilityInfo = null;
        if (result.getStatus().isSuccess()) {
            capabilityInfo = result.getCapability();
        }

        FlowLog.d(TAG, "getCapability(" + mCapability + ") result: "
                + (capabilityInfo != null ? capabilityInfo.getNodes().size() : "null"));
        return capabilityInfo;
    }
}
