package fi.velvotro.polarflow.activity.main.debugtool

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.util.PermissionUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugToolViewModel : ViewModel() {

    fun exportDatabase() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Without storage permission only the UI is notified, nothing is exported
                if (!PermissionUtils.hasPermission(application, "android.permission.READ_EXTERNAL_STORAGE")) {
                    withContext(Dispatchers.Main) {
                        resetEvent.call()
                    }
                    return@withContext
                }

                val dbInNames = getDatabaseInNames()
                val dbOutNames = getDatabaseOutNames()

                // An empty input name list is treated as failure; exportedUri is not posted in
                // that case.
                if (dbInNames.isEmpty()) {
                    AppLog.e("DebugToolViewModel", "Tried to export database with incorrect name.")
                    exportFinished.m(false)
                    return@withContext
                }

                // exportFinished reports true once copying returns, independent of what
                // copyToDownloadFolder yields.
                val copyResult = copyToDownloadFolder(dbInNames, dbOutNames)
                exportFinished.m(true)
                exportedUri.m(copyResult)
            }
        }
    }

    fun exportDeviceData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Without storage permission only the UI is notified, nothing is exported
                if (!PermissionUtils.hasPermission(application, "android.permission.READ_EXTERNAL_STORAGE")) {
                    withContext(Dispatchers.Main) {
                        resetEvent.call()
                    }
                    return@withContext
                }
                // STARTED is posted first; any exception from creating or zipping files ends in
                // FAILED instead of COMPLETED.
                try {
                    exportState.m(DeviceDataExportState.STARTED)
                    createFiles()
                    zipFiles()
                    exportState.m(DeviceDataExportState.COMPLETED)
                } catch (e: Exception) {
                    exportState.m(DeviceDataExportState.FAILED)
                }

                // Runs after both success and failure, so the temporary dump directory is always
                // removed before the coroutine ends.
                deleteLocalDirectoryRecursive(File(fileDumpPath))
            }
        }
    }

    fun exitDebugMode(result: MutableLiveData<Boolean>) {
        viewModelScope.launch {
            AppLog.i("DebugToolViewModel", "Exiting debug mode!")
            withContext(Dispatchers.IO) {
                // Debug mode is left on the device only when it is bonded, but disconnect and
                // event bus cleanup below always run.
                if (deviceManager.isBonded()) {
                    deviceManager.exitDebugMode(true)
                }
            }
            deviceManager.disconnect()

            EventBus.e().f(eventBusHandler)
            AppLog.i("DebugToolViewModel", "Ready on exit!")
            // Signals the caller only after disconnect and event bus cleanup have run.
            result.p(true)
        }
    }

    fun doFactoryReset() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // An unbonded device makes this a silent no-op; no result is posted either way.
                if (deviceManager.isBonded()) {
                    deviceManager.factoryReset(false)
                }
            }
        }
    }

}
