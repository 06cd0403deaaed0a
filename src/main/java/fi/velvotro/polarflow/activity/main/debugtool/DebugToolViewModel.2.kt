/*
 * Runs debug-tool device actions away from the main thread. Each public method launches a
 * coroutine in viewModelScope and switches to Dispatchers.IO, so pending work ends when the view
 * model is cleared. Results reach observers through postValue on the status holders. Unpairing
 * checks the bond and connection state first, then stops sync, disconnects, removes the bond and
 * posts the outcome.
 */
package fi.velvotro.polarflow.activity.main.debugtool

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugToolViewModel : ViewModel() {

    fun exportDeviceData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                exportDeviceDataBlock()
            }
        }
    }

    /**
     * Counts the entries of the root directory and of all its subdirectories
     */
    suspend fun getTotalFileCount(rootDirectory: DebugFileDirectory, subDirectories: List<DebugFileDirectory>): Int =
        withContext(Dispatchers.IO) {
            // Starts from the root count and adds each subdirectory's count. With an empty list,
            // the result is only the root count.
            var totalFileCount = rootDirectory.getDirectory().getEntriesCount()
            subDirectories.forEach { subDirectory ->
                totalFileCount += subDirectory.getDirectory().getEntriesCount()
            }
            totalFileCount
        }

    /**
     * After connecting to device, this refreshes the device readings
     */
    fun handleMessage() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // READY is posted before the readings, and onDeviceReady runs only after every
                // value has been posted.
                getConnectionStatus().postValue(DeviceConnectionStatus.READY)
                getBatteryStatus().postValue(readBatteryStatus())
                getFreeBytes().postValue(readFreeBytes())
                getBondState().postValue(getBluetoothDevice().bondState)
                getDeviceManager().onDeviceReady()
            }
        }
    }

    fun handleSyncStop() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Stop is requested only while a sync runs, so calling this when idle does
                // nothing.
                if (getDeviceManager().isSyncing())
                    getDeviceManager().stopSync(true)
            }
        }
    }

    fun unpairTrainingComputer() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (getBluetoothDevice().bondState == BluetoothDevice.BOND_BONDED) {
                    // Sync is stopped and the device disconnected only when the status is READY.
                    // Otherwise the bond is removed without those steps.
                    if (getConnectionStatus().value == (DeviceConnectionStatus.READY)) {
                        getDeviceManager().stopSync(true)
                        getDeviceManager().disconnect()
                    }
                    BluetoothBondRemover.removeBond(getBluetoothDevice())
                    // BOND_NONE is posted directly rather than read back from the device. The
                    // event carries true after removal and false when the device was not bonded.
                    getBondState().postValue(BluetoothDevice.BOND_NONE)
                    getGpsLogEvent().postValue(true)
                } else
                    getGpsLogEvent().postValue(false)
            }
        }
    }
}
