package fi.velvotro.polarflow.location

/**
 * Told by [LocationSettingReceiver] whether both the GPS and the network location providers are on.
 */
interface LocationSettingListener {
    /**
     * Answer to an explicit check (LocationSettingReceiver.checkAndNotify).
     */
    fun onLocationSettingChecked(locationProviderEnabled: Boolean)

    /**
     * Sent on each providers-changed broadcast.
     */
    fun onLocationSettingChanged(locationProviderEnabled: Boolean)
}
