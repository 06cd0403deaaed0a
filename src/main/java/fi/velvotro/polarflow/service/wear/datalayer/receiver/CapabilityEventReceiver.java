/*
 * Callback handed the set of nodes from a capability lookup, plus a name accessor.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;

import com.google.android.gms.wearable.Node;

import java.util.Set;

public interface CapabilityEventReceiver {
    String getName();

    void onChanged(Context context, Set<Node> nodes);
}
