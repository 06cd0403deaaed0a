/*
 * Base for sensor-setting screens that need Bluetooth. onCreate registers a receiver for adapter
 * state broadcasts and binds BluetoothSensorService. Once the binding connects, the service is
 * told to connect through the BLE host and is handed to the subclass via
 * onBluetoothInterfaceReady, while adapter on/off transitions reach the subclass through
 * onBluetoothStateChanged. onDestroy undoes both the registration and the binding. Helpers open
 * system settings, show a reset-sensor help dialog and reset the error notification.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.view.TrainingRecordingErrorNotification
import com.velvotro.pftp.blescan.BleScanController
import com.velvotro.alromex.api.ble.BleDeviceListener

abstract class RecordingSettingsBaseActivity : BaseActivity() {

    /**
     * Set as soon as bindService is called, not when the connection arrives, and guards
     * unbindService so it runs at most once.
     */
    private var serviceBound: Boolean = false
    /**
     * Assigned only in onServiceConnected, so reading it before the service connects throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btInterface: BluetoothSensorController

    /**
     * Ignores which button was pressed and passes the root view and the launch action to
     * BrowserLauncher.
     */
    private fun onResetSensorConfirmed(dialog: DialogInterface?, which: Int) {
        BrowserLauncher.launchBrowserOrShowError(mRootView) { openSensorResetHelp() }
    }

    private fun openSensorResetHelp() {
        val browserintent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/en/how-can-i-reset-my-sensor?blredir&utm_source=App_InApp_Link&utm_medium=app"))
        startActivity(browserintent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Receives bluetooth status changed broadcasts
        bluetoothReceiver = BluetoothStateReceiver()
        // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity
        // lifetime.
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        //Bind to sensor service
        val serviceIntent = Intent(applicationContext, BluetoothSensorService::class.java)
        // Binds through the application context, so the unbind in onDestroy must use
        // applicationContext too; BIND_AUTO_CREATE starts the service if it is not running.
        applicationContext.bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        serviceBound = true
    }

    override fun onDestroy() {
        Logger.verbose(TAG, "onDestroy")

        //Unregisters broadcast receiver for bluetooth status
        unregisterReceiver(bluetoothReceiver)

        //Unbind service connection
        if (serviceBound) {
            applicationContext.unbindService(serviceConnection)
            serviceBound = false
        }

        super.onDestroy()
    }

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    /**
     * Called on the main thread each time the service connects, with a controller that has already
     * been told to connect.
     */
    abstract fun onBluetoothInterfaceReady(btInterface: BluetoothSensorController)

    private lateinit var bluetoothReceiver: BroadcastReceiver

    //Called when bluetooth status changes (disabled or enabled)
    abstract fun onBluetoothStateChanged(enabled: Boolean)

    //Bluetooth state receiver
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // BluetoothAdapter.ERROR is the default when the extra is absent, and no
                    // branch below handles it.
                    val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        // Intermediate turning-on/turning-off states are skipped, and the subclass
                        // gets the adapter's current state rather than the broadcast value.
                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON -> onBluetoothStateChanged(isBluetoothEnabled())
                    }
                }
            }
        }
    }

    fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A device with no Bluetooth adapter reads as disabled.
        return bluetoothAdapter?.isEnabled ?: false
    }

    protected fun openBluetoothSettings() {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    protected fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    //Reset notifications to no error
    fun showNoErrorNotification() {
        // Shown with type NONE, so this replaces any error currently displayed.
        val errorNotification = TrainingRecordingErrorNotification(BaseApplication.context, TrainingRecordingErrorType.NONE, false, getString(R.string.training_plan_no_error), true)
        showTrainingRecordingNotification(errorNotification)
    }

    companion object {
        private const val TAG = "RecordingSettingsBaseActivity"
    }

    protected fun showResetSensorDialog() {
        val clickListener = DialogInterface.OnClickListener { dialog, which -> onResetSensorConfirmed(dialog, which) }
        makeInputDialog(
                getString(R.string.sensor_help), getString(R.string.need_help), getString(R.string.BLE_reset_sensor),
                clickListener, getString(R.string.dialog_not_now), null, null
        )
    }

    /**
     * For example, a sensor whose uuid is NO_DEVICE_UUID gets an empty label; any other sensor
     * gets "ID " followed by its device id.
     */
    protected fun getSensorLabel(sensor: BluetoothSensorInfo): String =
            if (sensor.deviceUuid == DeviceCommons.NO_DEVICE_UUID) ""
            else "ID " + sensor.deviceUuid.deviceId

    //This service connection calls the connectDevice method
    private val serviceConnection = object : ServiceConnection {
        // Only logs; btInterface keeps the old controller after a disconnect.
        override fun onServiceDisconnected(className: ComponentName) {
            Logger.verbose(TAG, "onServiceDisconnected")
        }

        override fun onServiceConnected(className: ComponentName, serviceBinder: IBinder) {
            Logger.verbose(TAG, "onServiceConnected")
            // The cast holds only because the bound service returns its LocalBinder.
            val binder: BluetoothSensorService.LocalBinder = serviceBinder as BluetoothSensorService.LocalBinder
            val bluetoothSensorService: BluetoothSensorController = binder.getService()

            //Call connectDevice
            val listener: BleDeviceListener = BleScanController.getBleHost(BaseApplication.context)
            // The connection starts before the subclass is notified, so onBluetoothInterfaceReady
            // always receives a controller that connectDevice has already been called on.
            bluetoothSensorService.connectDevice(listener, IoSchedulerProvider())
            btInterface = bluetoothSensorService
            onBluetoothInterfaceReady(btInterface)
        }
    }
}
