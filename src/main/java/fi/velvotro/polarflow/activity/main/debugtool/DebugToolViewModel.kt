/*
 * Runs a debug screen for a connected training computer: it registers itself as an EventBus
 * callback, moves DeviceManager into and out of debug mode, and publishes connection, battery,
 * free space, bond state, GPS logging and export progress through LiveData. Device events arrive
 * in handleMessage, and a READY event refreshes battery and free space. A device export wipes a
 * private staging folder, copies every file under "/U/0/" and its subfolders into it, then zips it
 * into Downloads. A database export copies app database files into a Downloads subfolder.
 * enterDebugMode must run before exitDebugMode or onCleared, because both read the handler it
 * stores.
 */
package fi.velvotro.polarflow.activity.main.debugtool

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.bus.core.api.EventBus
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer
import fi.velvotro.polarflow.device.manager.DeviceManager
import fi.velvotro.polarflow.sync.exceptions.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.util.AppLog
import fi.velvotro.polarflow.core.utils.BaseEvents
import fi.velvotro.polarflow.util.PermissionUtils
import fi.velvotro.polarflow.util.SingleLiveEvent
import fi.velvotro.polarflow.util.TrainingComputerUtils
import fi.velvotro.polarflow.util.file.DataLoggerUtils
import fi.velvotro.polarflow.util.file.FileUtils
import fi.velvotro.polarflow.util.file.ZipUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Implements Handler.Callback so the EventBus can deliver device debug events to handleMessage.
 */
class DebugToolViewModel(
    private val app: Application, 
    private val deviceManager: DeviceManager
) : AndroidViewModel(app), Handler.Callback {

    /**
     * Set by exitDebugMode so that onCleared does not stop debug mode a second time.
     */
    private var exiting = false
    /**
     * Read functions check isInitialized and return default values until setTrainingComputer has
     * run.
     */
    private lateinit var trainingComputer: TrainingComputer

    private val downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * A staging folder in app-private storage that mirrors device paths; each device export
     * deletes it and fills it again.
     */
    private val fileDumpPath = app.baseContext.filesDir.path + "/FILE_DUMP"

    private val connectionStatus = MutableLiveData(DeviceConnectionStatus.DISCONNECTED)
    private val batteryStatus = MutableLiveData<BatteryStatus>()
    private val trainingComputerInfo = MutableLiveData<TrainingComputerInfo>()
    private val freeBytes = MutableLiveData<Long>()

    /**
     * SingleLiveEvent fields deliver each value once, while MutableLiveData fields keep their last
     * value for new observers.
     */
    private val resetEvent = SingleLiveEvent<Any>()
    private val exportFinished = SingleLiveEvent<Boolean>()
    private val exportState = SingleLiveEvent<DeviceDataExportState>()
    private val exportedUri = MutableLiveData<Uri>()
    private val exportedUris = MutableLiveData<ArrayList<Uri>>()
    private val gpsLogEvent = SingleLiveEvent<Boolean>()

    /**
     * Stays at BOND_NONE until updateBluetoothDevice or an unpair reads the real bond state.
     */
    private val bondState = MutableLiveData(android.bluetooth.BluetoothDevice.BOND_NONE)
    /**
     * Assigned only in enterDebugMode and read by handleSyncStopAction, so a stop before entering
     * would fail on the uninitialized property.
     */
    private lateinit var eventBusHandler: Handler
    private lateinit var bluetoothDevice: android.bluetooth.BluetoothDevice
    private val fileInfo = MutableLiveData<FileInfo>()

    private val gpsSupported = MutableLiveData<Boolean>()
    private val mobileGpsEnabled = MutableLiveData<Boolean>()

    /**
     * Builds a new list on each access: the SQLite main file plus its shared-memory and
     * write-ahead-log companions.
     */
    private val databaseFileNames : List<String>
        get() {
            val databaseFileNames = mutableListOf<String>()
            databaseFileNames.add("flow_database.db")
            databaseFileNames.add("flow_database.db-shm")
            databaseFileNames.add("flow_database.db-wal")
            return databaseFileNames
        }

    /**
     * runBlocking is used because viewModelScope is already cancelled by the time onCleared runs,
     * so a launched coroutine would not complete the stop.
     */
    private fun handleSyncStop() {
        runBlocking {
            handleSyncStopAction()
        }
    }

    private fun updateBluetoothDevice() {
        try {
            // getDefaultAdapter returns null on hardware without Bluetooth; the resulting
            // NullPointerException is caught and only logged.
            val bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter()
            // A training computer without a MAC address leaves bluetoothDevice unset, so unpairing
            // afterwards does nothing.
            val macAddress = trainingComputer.deviceMac ?: return
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress)
            bondState.postValue(bluetoothDevice.bondState)
        } catch (e: NullPointerException) {
            AppLog.error("DebugToolViewModel", "Error while setting Bluetooth device: $e")
        }
    }

    /**
     * The callback is registered before debug mode is entered, so the DEVICE_DEBUG_* events caused
     * by entering reach handleMessage.
     */
    fun enterDebugMode() {
        AppLog.info("DebugToolViewModel", "Entering debug mode!")
        eventBusHandler = EventBus.getInstance().addCallback(this)
        deviceManager.prepareDebugMode()
        deviceManager.enterDebugMode()
    }

    /**
     * Each call returns a new LiveData that turns true only after the callback is removed, debug
     * mode is exited and the status is set to DISCONNECTED. exiting is set first, so onCleared
     * skips its own stop.
     */
    fun exitDebugMode(): LiveData<Boolean> {
        val disconnectFinished = MutableLiveData(false)
        exiting = true
        viewModelScope.launch {
            exitDebugModeAction(disconnectFinished)
        }
        return disconnectFinished
    }

    fun observeConnectionStatus(): LiveData<DeviceConnectionStatus> {
        return connectionStatus
    }

    fun observeBatteryStatus(): LiveData<BatteryStatus> {
        return batteryStatus
    }

    fun observeTrainingComputerInfo(): LiveData<TrainingComputerInfo> {
        return trainingComputerInfo
    }

    fun observeFreeBytes(): LiveData<Long> {
        return freeBytes
    }

    fun observeResetEvent(): LiveData<Any> {
        return resetEvent
    }

    fun observeExportState(): LiveData<DeviceDataExportState> = exportState
    fun observeExportedUri(): LiveData<Uri> = exportedUri
    fun observeExportedUris(): LiveData<ArrayList<Uri>> = exportedUris
    fun observeExportFinished(): LiveData<Boolean> = exportFinished
    fun observeGpsLogEvent(): LiveData<Boolean> = gpsLogEvent
    fun observeBondState(): LiveData<Int> = bondState
    fun observeFileInfo(): LiveData<FileInfo> = fileInfo
    fun observeGpsSupported(): LiveData<Boolean> = gpsSupported
    fun observeMobileGpsEnabled(): LiveData<Boolean> = mobileGpsEnabled

    /**
     * Stores the computer, then fills the info, the GPS support flag and the bond state in a
     * coroutine. Mobile GPS status is read only when logging is supported, so otherwise
     * mobileGpsEnabled keeps no value.
     */
    fun setTrainingComputer(tc: TrainingComputer) {
        trainingComputer = tc
        viewModelScope.launch {
            trainingComputerInfo.value = readTrainingComputerInfo()
            val gpsSupport = readMobileGpsLoggingSupport()
            gpsSupported.value = gpsSupport
            if (gpsSupport) {
                mobileGpsEnabled.value = DataLoggerUtils.getMobileGpsLoggingStatus(app)
            }
            updateBluetoothDevice()
        }
    }

    /**
     * Does nothing, and gives no feedback, when no device is connected.
     */
    fun doFactoryReset() {
        if (deviceManager.isDeviceConnected()) {
            viewModelScope.launch {
                doFactoryResetAction()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (!exiting) {
            handleSyncStop()
        }
    }

    /**
     * msg.what is used as an ordinal into BaseEvents. Returning false leaves the message
     * unconsumed, as the Handler.Callback contract defines.
     */
    override fun handleMessage(msg: Message): Boolean {
        AppLog.error("DebugToolViewModel", "handleMessage: ${msg.what}")
        when (BaseEvents.values()[msg.what]) {
            BaseEvents.DEVICE_DEBUG_DISCONNECTED -> connectionStatus.postValue(DeviceConnectionStatus.DISCONNECTED)
            BaseEvents.DEVICE_DEBUG_BUSY -> connectionStatus.postValue(DeviceConnectionStatus.BUSY)
            // Only READY triggers a refresh, which reads the battery and then free space once the
            // device can answer.
            BaseEvents.DEVICE_DEBUG_READY -> viewModelScope.launch {
                connectionStatus.postValue(DeviceConnectionStatus.READY)
                handleMessageAction()
            }
            else -> AppLog.debug("DebugToolViewModel", "No need to handle this: ${BaseEvents.values()[msg.what]}")
        }
        return false
    }

    /**
     * Runs synchronously on the caller's thread. Enabling requires the external storage write
     * permission; without it, logging is forced off and resetEvent tells the UI to reset its
     * switch.
     */
    fun mobileGpsLogToggle(checked: Boolean) {
        runBlocking {
            if (checked) {
                // If permissions are available, enable mobile GPS logging:
                if (PermissionUtils.hasPermission(getApplication<Application>(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DataLoggerUtils.setMobileGpsLoggingStatus(app, checked)
                } else {
                    // Disable GPS logging and reset UI:
                    DataLoggerUtils.setMobileGpsLoggingStatus(app, false)
                    mobileGpsEnabled.value = false
                    resetEvent.call()
                }
            } else {
                // Allow to turn logging off even without permissions:
                DataLoggerUtils.setMobileGpsLoggingStatus(app, checked)
            }
        }
    }

    /**
     * The export is skipped silently when no device is connected.
     */
    fun exportDeviceData() {
        if (deviceManager.isDeviceConnected()) {
            viewModelScope.launch {
                exportDeviceDataAction()
            }
        }
    }

    fun unpairTrainingComputer() {
        viewModelScope.launch {
            unpairTrainingComputerAction()
        }
    }

    fun exportDatabase() {
        viewModelScope.launch {
            exportDatabaseAction()
        }
    }

    /**
     * Returns -1L when no device is connected, so observers of freeBytes get -1 rather than a
     * size.
     */
    suspend fun readFreeBytes() = withContext(Dispatchers.IO) {
        if (deviceManager.isDeviceConnected()) {
            deviceManager.readFreeBytes()
        } else -1L
    }

    /**
     * A default BatteryStatus stands for a disconnected device.
     */
    suspend fun readBatteryStatus(): BatteryStatus = withContext(Dispatchers.IO) {
        if (deviceManager.isDeviceConnected()) {
            BatteryStatus.fromResult(deviceManager.readBatteryStatus())
        } else BatteryStatus()
    }

    suspend fun readTrainingComputerInfo(): TrainingComputerInfo = withContext(Dispatchers.IO) {
        if (this@DebugToolViewModel::trainingComputer.isInitialized) {
            TrainingComputerInfo(
                trainingComputer.modelName,
                trainingComputer.deviceId,
                TrainingComputerUtils.getDeviceImageResource(trainingComputer)
            )
        } else TrainingComputerInfo()
    }

    suspend fun readMobileGpsLoggingSupport(): Boolean = withContext(Dispatchers.IO) {
        if (this@DebugToolViewModel::trainingComputer.isInitialized) {
            trainingComputer.deviceCapabilitiesProto.supportsMobileAsGps
        } else false
    }

    /**
     * Creates a directory named "flow_database.db" in Downloads. mkdir returns false when the
     * directory already exists, so only the first creation is logged, and the File is returned
     * either way.
     */
    suspend fun createDatabaseExportDirectory(): File = withContext(Dispatchers.IO) {
        val exportDirectoryPath = downloadPath.absolutePath + File.separator + "flow_database.db"

        val fileDir = File(exportDirectoryPath)

        try {
            if (fileDir.mkdir()) {
                AppLog.info("DebugToolViewModel", "Root folder for database exports created to Downloads-folder!")
            }
        } catch (e: java.lang.Exception) {
            AppLog.error("DebugToolViewModel", "Error while creating base folder for database exports: $e")
        }

        return@withContext fileDir
    }

    /**
     * Paired by index with getDatabaseOutNames: the three shared names keep their names, and the
     * fourth entry, mva2_androidTest.db, is written as sugar_database.db.
     */
    suspend fun getDatabaseInNames(): List<String> = withContext(Dispatchers.IO) {
        val databaseNames = mutableListOf<String>()
        databaseNames.addAll(databaseFileNames)
        databaseNames.add("mva2_androidTest.db")
        return@withContext databaseNames
    }

    suspend fun getDatabaseOutNames(): List<String> = withContext(Dispatchers.IO) {
        val databaseNames = mutableListOf<String>()
        databaseNames.addAll(databaseFileNames)
        databaseNames.add("sugar_database.db")
        return@withContext databaseNames
    }

    /**
     * Copies each app database file at index i to the Downloads directory under the output name at
     * i, so the output list must be at least as long. A failed copy posts exportFinished false and
     * moves on, so the result holds Uris only for successful copies.
     */
    suspend fun copyToDownloadFolder(databaseInName: List<String>, databaseOutName: List<String>): ArrayList<Uri> = withContext(Dispatchers.IO) {
        val filesForSharing = ArrayList<Uri>()
        databaseInName.indices.forEach {
            val fileDir = createDatabaseExportDirectory()
            val databaseIn = app.getDatabasePath(databaseInName[it])
            val destination = File(fileDir, databaseOutName[it])
            try {
                FileInputStream(databaseIn).use { inStream ->
                    FileOutputStream(destination).use { outStream ->
                        inStream.channel.transferTo(0, inStream.channel.size(), outStream.channel)
                        outStream.flush()
                        outStream.close()
                        inStream.close()
                    }
                }
                filesForSharing.add(Uri.fromFile(destination))
                AppLog.info("DebugToolViewModel", "Database file exported successfully: ${databaseIn.absolutePath}")
            } catch (e: IOException) {
                AppLog.error("DebugToolViewModel", "Error while exporting database: $e")
                exportFinished.postValue(false)
            }
        }
        return@withContext filesForSharing
    }

    private suspend fun getDeviceFolderInfo(folderName: String): DebugFileDirectory = withContext(Dispatchers.IO) {
        val directory = deviceManager.loadDeviceFolder(folderName)
        return@withContext DebugFileDirectory(folderName, directory)
    }

    /**
     * Adds the entry counts of the root folder and all its subfolders. For example, a root with 5
     * entries and subfolders with 3 and 4 gives 12. Directory and .LNK entries are counted even
     * though createFile skips them.
     */
    private suspend fun getTotalFileCount(rootDirectory: DebugFileDirectory, subFolders: List<DebugFileDirectory>): Int = withContext(Dispatchers.IO) {
        var folderEntriesAmount: Int = rootDirectory.directory.entriesCount
        subFolders.forEach {
            folderEntriesAmount += it.directory.entriesCount
        }
        return@withContext folderEntriesAmount
    }

    /**
     * Posts the FileInfo before loading the file, so the UI shows which file is in progress. Other
     * exceptions are not caught here and end the whole export.
     */
    private suspend fun createFile(fileInfo: FileInfo) = withContext(Dispatchers.IO) {
        try {
            // Check if the file is not directory ("/") or user shortcut ("LNK"):
            if (!fileInfo.name.contains("/") && !fileInfo.name.contains(".LNK")) {
                this@DebugToolViewModel.fileInfo.postValue(fileInfo)
                val filePath = fileInfo.path + fileInfo.name
                val byteContent = deviceManager.loadDeviceFile(filePath)
                // The local folder mirrors the device path under fileDumpPath, for example "/U/0/"
                // becomes fileDumpPath + "/U/0/".
                val actualFile = File(fileDumpPath + fileInfo.path)
                actualFile.mkdirs()
                FileUtils.writeBytesToFile(File(actualFile, fileInfo.name), byteContent)
            }
        } catch (exception: DeviceOperationNotPermittedException) {
            // A file the device refuses to hand over is only logged, and the export continues with
            // the next entry.
            AppLog.error("DebugToolViewModel", "No permission to fetch file from device: ${fileInfo.name}")
        }
    }

    suspend fun createFiles() = withContext(Dispatchers.IO) {
        val rootDirectory = getDeviceFolderInfo("/U/0/")
        // An empty root folder ends the export before IN_PROGRESS is posted, and its subfolders
        // are not read.
        if (rootDirectory.directory.entriesCount == 0) return@withContext
        // Sub folders of the user root folder are exported after the root folder's own entries
        val userFolders = mutableListOf<DebugFileDirectory>()
        deviceManager.getSubFolders("/U/0/").forEach { subFolder ->
            userFolders.add(getDeviceFolderInfo(subFolder))
        }
        var totalFileCount = getTotalFileCount(rootDirectory, userFolders)
        var fileCountOrder = 0
        exportState.postValue(DeviceDataExportState.IN_PROGRESS)
        rootDirectory.directory.entriesList.forEach {
            // Counting increments before each entry and continues across the root and then each
            // subfolder, so positions run from 1 to totalFileCount.
            fileCountOrder++
            createFile(FileInfo(it.name, rootDirectory.path, fileCountOrder, totalFileCount))
        }
        userFolders.forEach { subDirectory ->
            subDirectory.directory.entriesList.forEach {
                fileCountOrder++
                createFile(FileInfo(it.name, subDirectory.path, fileCountOrder, totalFileCount))
            }
        }
    }

    /**
     * The zip file name starts with the current local date-time, so repeated exports create new
     * files in Downloads instead of overwriting earlier ones.
     */
    suspend fun zipFiles() = withContext(Dispatchers.IO) {
        val currentMoment = DateTime.now().toLocalDateTime()
        val zipFilePath = "$downloadPath/$currentMoment-fileDump.zip"
        ZipUtils.zipDirectory(fileDumpPath, zipFilePath, "DebugToolViewModel")
        val zipFile = File(zipFilePath)
        zipFile.mkdirs()
        exportedUri.postValue(Uri.fromFile(zipFile))
    }


    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. A missing path or
     * an unlistable directory, where listFiles returns null, only produces a warning.
     */
    suspend fun deleteLocalDirectoryRecursive(fileOrDirectory: File) = withContext(Dispatchers.IO) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach {
                deleteLocalDirectoryRecursive(it)
            }
        }
        if (!fileOrDirectory.delete()) AppLog.warn("DebugToolViewModel", "Failed to delete: $fileOrDirectory")
    }

    /**
     * Both steps run on the IO dispatcher and are shared by exitDebugModeAction and onCleared.
     */
    private suspend fun handleSyncStopAction() {
        withContext(Dispatchers.IO) {
            EventBus.getInstance().removeCallback(eventBusHandler)
            deviceManager.exitDebugMode()
        }
    }

    /**
     * Runs on the main dispatcher of viewModelScope, so both LiveData values are set directly
     * after the IO work ends.
     */
    private suspend fun exitDebugModeAction(disconnectFinished: MutableLiveData<Boolean>) {
        handleSyncStopAction()
        connectionStatus.value = DeviceConnectionStatus.DISCONNECTED
        disconnectFinished.value = true
    }

    private suspend fun doFactoryResetAction() {
        withContext(Dispatchers.IO) {
            deviceManager.factoryReset()
        }
    }

    /**
     * Battery is read before free bytes, one after the other; each read falls back to its default
     * value if the device has disconnected meanwhile.
     */
    private suspend fun handleMessageAction() {
        batteryStatus.value = readBatteryStatus()
        freeBytes.value = readFreeBytes()
    }

    /**
     * The order matters: without the deletion, files from an earlier export would be zipped again,
     * and zipping must wait until every file is written.
     */
    private suspend fun exportDeviceDataAction() {
        deleteLocalDirectoryRecursive(File(fileDumpPath))
        createFiles()
        zipFiles()
    }

    private suspend fun unpairTrainingComputerAction() {
        // A computer without a MAC address, or one whose lookup failed, never sets
        // bluetoothDevice, so unpairing does nothing.
        if (!this::bluetoothDevice.isInitialized) return
        withContext(Dispatchers.IO) {
            deviceManager.unpairDevice(bluetoothDevice)
        }
        // The bond state is read again after the unpair request, so observers see what the system
        // reports rather than an assumed BOND_NONE.
        bondState.value = bluetoothDevice.bondState
    }

    private suspend fun exportDatabaseAction() {
        // Builds both name lists and publishes the Uris of the successful copies, which may be an
        // empty list.
        exportedUris.value = copyToDownloadFolder(getDatabaseInNames(), getDatabaseOutNames())
    }

}
