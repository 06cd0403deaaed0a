/*
 * Contract for objects that take a raw set of peer nodes plus the Wearable API handles and notify
 * those peers. getName identifies the notifier.
 */
package app.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import java.util.Set;

public interface PeerNotifier {

    String getName();

    void notifyPeers(Context context, GoogleApiClient client, CapabilityApi capabilityApi,
                     MessageApi messageApi, ChannelApi channelApi, Set peers);

}
