/*
 * Reconnects the user's current device when the system reports that an associated companion device
 * has come into range. Both appearance callbacks reduce the event to an uppercase MAC address and
 * pass it to reconnectDevice. reconnectDevice acts only if the stored device id contains that
 * address and the device is neither connected nor connecting. It also allows at most one restart
 * per minute, tracked in lastScanTime. After stopping any running scan, it waits five seconds on
 * the main-looper handler and then hands the provider's current device back to the receiver.
 */
package fi.velvotro.polarflow.core.deviceconnection

import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.os.Build
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ReconnectingService(
    private val handler: Handler = Handler(Looper.getMainLooper()),
) : CompanionDeviceService() {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var currentDeviceReceiver: CurrentDeviceReceiver

    @Inject
    lateinit var currentDeviceProvider: CurrentDeviceProvider

    private var lastScanTime: Long = 0

    // Minimum time between scans
    // if less than one minute since the last scan, don't start another one immediately.
    private val minScanIntervalMs: Long = 60_000

    // This is how long we will wait before restarting the scan.
    private val reconnectDelayMs: Long = 5_000

    /**
     * Hilt injection runs before super.onCreate, so the lateinit managers are set before any
     * device callback can reach reconnectDevice.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ReconnectingService_GeneratedInjector).injectReconnectingService(this)
        super.onCreate()
    }

    override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        super.onDeviceAppeared(associationInfo)
        Logger.info(TAG, "onDeviceAppeared, $associationInfo")
        // Kotlin's uppercase() without arguments is locale-invariant, so this matches the
        // Locale.ROOT conversion used in the string-address callback.
        val deviceId = associationInfo.deviceMacAddress.toString().uppercase()
        reconnectDevice(deviceId)
    }

    override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        super.onDeviceDisappeared(associationInfo)
        Logger.info(TAG, "onDeviceDisappeared, $associationInfo")
    }

    override fun onDeviceDisappeared(address: String) {
        Logger.info(TAG, "onDeviceDisappeared, $address")
    }

    /**
     * Returning early on API 33 and above means a single appearance event does not start two
     * reconnect attempts.
     */
    override fun onDeviceAppeared(deviceAddress: String) {
        // From API 33 on, the AssociationInfo variant handles the event
        if (Build.VERSION.SDK_INT >= 33) {
            return
        }
        Logger.info(TAG, "onDeviceAppeared, $deviceAddress")
        val macAddress = deviceAddress.uppercase(Locale.ROOT)
        reconnectDevice(macAddress)
    }

    /**
     * Matching is a substring test, so the stored id may carry extra text around the MAC address
     * as long as the address itself appears in it.
     */
    private fun reconnectDevice(macAddress: String) {
        // check if "macAddress string" is included in the "fully qualified device id string".
        if (deviceManager.getDeviceId()?.contains(macAddress) == true) {
            if (!deviceManager.isConnected() && !deviceManager.isConnecting()) {
                Logger.debug(TAG, "Device not connected")

                // Check if enough time has passed since the last scan
                val currentTime = System.currentTimeMillis()
                // Because lastScanTime starts at 0, the first attempt always passes. With a last
                // scan at 100000 and now at 150000, 150000 - 60000 = 90000, which is not greater
                // than 100000, so no restart happens.
                if (currentTime - minScanIntervalMs > lastScanTime) {
                    // Restart scan
                    lastScanTime = System.currentTimeMillis()
                    Logger.debug(TAG, "Stopping current scan")
                    deviceManager.stopScan()
                    Logger.debug(TAG, "Delaying setCurrentDevice by $reconnectDelayMs ms")

                    handler.postDelayed({
                        startScanForDevice(macAddress, this)
                    }, reconnectDelayMs)
                }
            } else {
                Logger.info(TAG, "Device $macAddress is already connected")
            }
        }
    }

    /**
     * The address is used only in the log message; the device that is set always comes from
     * currentDeviceProvider.
     */
    private fun startScanForDevice(macAddress: String, service: ReconnectingService) {
        Logger.debug(TAG, "Starting scan by setting current device: $macAddress")
        service.currentDeviceReceiver.setCurrentDevice(service.currentDeviceProvider.get())
    }

    companion object {
        private const val TAG = "ReconnectingService"
    }
}
