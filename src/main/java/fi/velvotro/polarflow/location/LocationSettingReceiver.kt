package fi.velvotro.polarflow.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationSettingReceiver : BroadcastReceiver() {

    private var listener: LocationSettingListener? = null

    /**
     * Helper method to check if both location providers are enabled
     *
     * @param context android context
     * @return true if both providers are enabled
     */
    private fun areLocationProvidersEnabled(context: Context): Boolean {
        // Looked up on every call, using whichever context is passed in.
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Both providers must be on; GPS alone or network alone counts as disabled.
        return isGpsProviderEnabled && isNetworkLocationEnabled
    }

    /**
     * Checks location settings and notifies listener of the current state
     *
     * @param context android context
     */
    fun checkAndNotify(context: Context) {
        val locationProviderEnabled: Boolean = areLocationProvidersEnabled(context)

        // Does nothing if no listener has been set yet.
        listener?.onLocationSettingChecked(locationProviderEnabled)
    }

    /**
     * Sets the listener that is notified of location setting changes.
     */
    fun setListener(notifier: LocationSettingListener) {
        // Replaces any earlier listener; only one is notified.
        this.listener = notifier
    }

    /**
     * Location setting change receiver
     *
     * @param context android context
     * @param intent  received broadcast intent
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // Intent is nullable here, so a null intent or any other action is ignored.
        if (intent != null && LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            val locationProviderEnabled = areLocationProvidersEnabled(context)
            // Fires on every providers-changed broadcast, even if the combined state did not
            // change.
            listener?.onLocationSettingChanged(locationProviderEnabled)
        }

    }
}
