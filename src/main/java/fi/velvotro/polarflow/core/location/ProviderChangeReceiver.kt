/*
 * Reports whether location is on to a LocationStateListener, both on demand and when the system
 * broadcasts a provider change. Location counts as enabled when at least one enabled provider
 * meets fine accuracy.
 */
package fi.velvotro.polarflow.core.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.LocationManager

class ProviderChangeReceiver : BroadcastReceiver() {

    private var listener: LocationStateListener? = null

    @Suppress("DEPRECATION")
    private fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE

        // enabledOnly is true, so a null best provider means no enabled provider qualifies.
        return manager.getBestProvider(criteria, true) != null
    }

    fun checkLocationState(context: Context) {
        val isEnabled = isLocationEnabled(context)
        // Nothing is reported until setListener has been called.
        listener?.onGpsStateChanged(isEnabled)
    }

    fun setListener(notifier: LocationStateListener) {
        this.listener = notifier
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcast results go to onNetworkStateChanged, while checkLocationState reports to
        // onGpsStateChanged, even though both run the same check.
        if (intent != null && LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            val isEnabled = isLocationEnabled(context)
            listener?.onNetworkStateChanged(isEnabled)
        }
    }
}
