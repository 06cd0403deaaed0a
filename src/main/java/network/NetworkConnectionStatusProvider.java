package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the phone has a connected network right now, asked from the system's
 * ConnectivityManager at each call.
 */
public class NetworkConnectionStatusProvider {

    private final Context context;

    public NetworkConnectionStatusProvider(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isNetworkConnected() {
        return isConnected();
    }

    public boolean isAvailable() {
        return isConnected();
    }
}
