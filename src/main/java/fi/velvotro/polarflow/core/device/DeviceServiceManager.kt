/*
 * Runs the sync handlers for one connected device over a PFTP client. initialize reads the
 * device's service list file and, for each known API name it contains, gets a DeviceSyncManager
 * from the Hilt entry point and starts it with this object as its DeviceSyncCallback. fetchData
 * and fetchByUrl are the callback methods: they read files and send commands on the IO dispatcher
 * and log failures instead of throwing. setApplicationAtForeground toggles the training and sleep
 * handlers, and destroy tears all three down. initialize must run before any callback, since it
 * sets the client.
 */
package fi.velvotro.polarflow.core.device

import android.content.Context
import app.devicesync.DeviceSyncCallback
import app.devicesync.DeviceSyncManager
import app.dispatch.DispatcherSet
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils
import com.velvotro.pftp.PftpClient
import com.velvotro.pftp.jni.PFTPException
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceServices
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DeviceServiceManager(
    private val context: Context,
    private val dispatcherProvider: DispatcherSet
) : DeviceSyncCallback {

    /**
     * Set only in initialize. Earlier use throws UninitializedPropertyAccessException, which the
     * catch blocks below turn into a log entry, so fetchData then returns "".
     */
    private lateinit var connectivityService: PftpClient
    /**
     * Each handler stays null until initialize finds its API name and the entry point supplies
     * one. destroy sets it back to null.
     */
    var trainingHandler: DeviceSyncManager? = null
    var findMeHandler: DeviceSyncManager? = null
    var sleepHandler: DeviceSyncManager? = null

    /**
     * Only the training handler is reset; find-me and sleep are left as they are.
     */
    override fun onDone() {
        trainingHandler?.reset()
    }

    override suspend fun fetchData(deviceRestService: DeviceServices.DeviceRestService): String {
        return withContext(dispatcherProvider.io()) {
            try {
                // Any failure yields "", so callers cannot tell a failed read from an empty file.
                String(connectivityService.readFile(deviceRestService.path).bytes)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to load device api", e)
                ""
            }
        }
    }

    override suspend fun fetchByUrl(command: String) {
        withContext(dispatcherProvider.io()) {
            try {
                Logger.debug(TAG, "Send command to device: $command")
                // The command travels with an empty payload.
                connectivityService.sendData(command, byteArrayOf())
            } catch (e: PFTPException) {
                Logger.error(TAG, "Failed to send command to device: $command", e)
            } catch (e: BleAlleRoUtils.PftpOperationTimeout) {
                Logger.error(
                    TAG,
                    "Timeout occurred when sending command to device: $command",
                    e
                )
            } catch (e: Exception) {
                Logger.error(
                    TAG,
                    "Unhandled exception when sending command to device: $command",
                    e
                )
            }
        }
    }

    fun destroy() {
        Logger.debug(TAG, "Destroy")
        trainingHandler?.destroy()
        trainingHandler = null
        findMeHandler?.destroy()
        findMeHandler = null
        sleepHandler?.destroy()
        sleepHandler = null
    }

    fun initialize(
        connectivityService: PftpClient,
        deviceUuid: DeviceUuid,
        isApplicationAtForeground: Boolean
    ) {
        // Tears down handlers from a previous initialize before new ones replace them. Without
        // this, old handlers would be dropped without being destroyed.
        destroy()
        this.connectivityService = connectivityService
        Logger.debug(TAG, "Initialize: $deviceUuid")
        // Starts a handler for each API listed in the device's service definition
        runBlocking {
            try {
                val servicesContent = resolveDeviceServices()
                // Plain substring match: any occurrence of "TRAINING.API" in the file text
                // qualifies. A failed read gives "", which starts no handlers.
                if (servicesContent.contains("TRAINING.API")) {
                    trainingHandler =
                        EntryPointAccessors.fromApplication(context, DeviceDataSources::class.java)
                            .infoSource?.also {
                                it.startSync(deviceUuid, this@DeviceServiceManager)
                                it.setEnabled(isApplicationAtForeground)
                            }
                } else {
                    Logger.debug(TAG, "Device doesn't support training voice feedback")
                }
                if (servicesContent.contains("FINDME.API")) {
                    findMeHandler =
                        EntryPointAccessors.fromApplication(context, DeviceDataSources::class.java)
                            .settingsSource?.also {
                                it.startSync(deviceUuid, this@DeviceServiceManager)
                            }
                } else {
                    Logger.debug(TAG, "Device doesn't support find my phone")
                }
                if (servicesContent.contains("SLEEP.API")) {
                    Logger.debug(TAG, "Device supports sleep detection")
                    sleepHandler =
                        EntryPointAccessors.fromApplication(context, DeviceDataSources::class.java)
                            .statusSource?.also {
                                it.startSync(deviceUuid, this@DeviceServiceManager)
                                it.setEnabled(isApplicationAtForeground)
                            }
                } else {
                    Logger.debug(TAG, "Device doesn't support sleep detection")
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to initialize device service $deviceUuid", e)
            }
        }
    }

    /**
     * Handlers that were never started are null and are skipped.
     */
    fun setApplicationAtForeground(isApplicationAtForeground: Boolean) {
        trainingHandler?.setEnabled(isApplicationAtForeground)
        sleepHandler?.setEnabled(isApplicationAtForeground)
    }

    private suspend fun resolveDeviceServices(): String {
        return withContext(dispatcherProvider.io()) {
            try {
                // Reads from a fixed path on the device, whose contents drive every check in
                // initialize.
                String(connectivityService.readFile("/REST/SERVICE.API").bytes)
            } catch (ex: Exception) {
                Logger.error(TAG, "Failed to resolve device services: ", ex)
                ""
            }
        }
    }

    companion object {
        private const val TAG = "DeviceServiceManager"
    }
}
