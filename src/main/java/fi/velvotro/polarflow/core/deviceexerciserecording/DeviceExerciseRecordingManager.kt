/*
 * Drives and tracks exercise recording on a connected device: start, stop and status queries are
 * sent as protobuf-encoded requests, and the replies are parsed into results or a
 * RemoteExerciseStatus. Status arrives both from the event bus and from explicit status requests,
 * and every parsed status passes through setRemoteExerciseStatus, which writes it to the shared
 * ExerciseStatusStore and starts or stops the foreground notification service. Per-device
 * StateFlows are cached and all derived from that one store, so only the device whose id the store
 * holds sees the real status, while others see an off status. Each command first tries the given
 * BLE session through the background task runner and falls back to the device connection when
 * there is no session or the runner yields null.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.alromex.api.ble.model.BleDeviceSession
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.deviceaccess.BackgroundTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceCommandSender
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusEventBus
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.utils.ExerciseStatusMapper
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.sports_data.sync.SportSync
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseResult
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseState
import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus
import fi.velvotro.remote.representation.protobuf.Structures.PbSportIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Provider
import protocol.PftpRequest.PbPFtpStartExerciseParams
import protocol.PftpRequest.PbPFtpStopExerciseParams
import protocol.PftpResponse.PbPftpGetExerciseStatusResult
import protocol.PftpResponse.PbPftpStartExerciseResult
import protocol.PftpResponse.PbPftpStopExerciseResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Constructing an instance starts work at once: the init block launches collectors and starts the
 * background task runner.
 */
class DeviceExerciseRecordingManager(
    val context: Context,
    private val deviceManagerProvider: Provider<DeviceConnection>,
    private val dispatcherProvider: DispatcherSet,
    private val exerciseStatusEventBus: ExerciseStatusEventBus,
    private val stateHolder: ExerciseStatusStore,
    private val operationRunner: BackgroundTask,
    private val operationBuilder: DeviceCommandSender,
    private val userDevicesProvider: UserDevicesProvider,
    private val sportSyncProvider: Provider<SportSync>,
    private val sportProfileSyncProvider: Provider<SportProfileSync>,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val sportRepositoryProvider: Provider<SportRepository>,
    private val deviceRepository: DeviceRepository,
) : ExerciseStatusProvider {

    /**
     * Cache of per-device status flows keyed by device id string; nothing in this class removes
     * entries, so each id keeps one flow once asked for.
     */
    private val exerciseStatusFlows = ConcurrentHashMap<String, StateFlow<RemoteExerciseStatus>>()

    init {
        // The scope is created here and not kept, so nothing in this class can cancel these
        // collectors.
        CoroutineScope(dispatcherProvider.io).launch {
            // Parse exercise state
            launch {
                // Each bus event is handed straight to setRemoteExerciseStatus, the same path
                // explicit status requests use.
                exerciseStatusEventBus.eventFlow.collect { setRemoteExerciseStatus(exerciseStatus = it) }
            }

            // Follow current device changes to start/stop exercise recording notification service
            launch {
                // Comparing only uuids makes other changes to the current device object not
                // restart the work, and collectLatest cancels the previous device's never-ending
                // notification-setting collection when the device switches.
                deviceRepository.getCurrentDeviceFlow()
                    .distinctUntilChanged { old, new -> old.uuid == new.uuid }
                    .collectLatest { currentDevice ->
                        updateNotificationService(currentDevice.uuid)
                    }
            }
        }

        // Commands sent with a session run through this runner, so it is started once the
        // collectors are launched.
        operationRunner.start()
    }

    private fun getDeviceManager(): DeviceConnection = deviceManagerProvider.get()

    /**
     * At most one write and one retry happen: a failed write returns a query failure without
     * retrying, and the retry passes retryUnknownSport = false so a second unknown-sport reply is
     * returned as it is.
     */
    private suspend fun handleUnknownSport(session: BleDeviceSession?, sportId: Int): ExerciseResult {
        if (!writeSportToDevice(session, sportId)) return ExerciseResult.RESULT_QUERY_FAILURE

        val result = sendStartExerciseQuery(sportId, session, retryUnknownSport = false)
        if (result == ExerciseResult.RESULT_SUCCESS) {
            Logger.debug(TAG, "Successfully started exercise after writing sport to device")
        } else {
            Logger.warn(TAG, "Failed to start exercise even after writing sport to device")
        }

        return result
    }

    /**
     * Never returns on its own while the settings flow stays open, so the collectLatest above is
     * what ends it.
     */
    private suspend fun updateNotificationService(deviceId: DeviceUuid) {
        deviceRepository
            .getExerciseRecordingNotificationsEnabled(deviceId)
            .debounce(2000L) // Debounce rapid updates from flow
            .distinctUntilChanged()
            .collect { enabled ->
                if (enabled) {
                    // The store holds a single device's status; the service is started only when
                    // that status is running, so enabling notifications while idle starts nothing.
                    val currentState = stateHolder.statusFlow.value.exerciseStatus.exerciseState
                    if (currentState == ExerciseState.STATE_RUNNING) {
                        Logger.debug(
                            TAG,
                            "Exercise recording notifications are enabled, starting notification service",
                        )

                        startRemoteExerciseNotificationService(
                            exerciseStatus = stateHolder.statusFlow.value.exerciseStatus,
                        )
                    }
                } else {
                    Logger.debug(
                        TAG,
                        "Exercise recording notifications are disabled for this device, stopping notification service",
                    )
                    // Stopping by intent class needs no reference to a running instance and does
                    // nothing if the service is not running.
                    val intent = Intent(context, RemoteExerciseNotificationService::class.java)
                    context.stopService(intent)
                }
            }
    }

    private suspend fun startRemoteExerciseNotificationService(exerciseStatus: RemoteExerciseStatus) {
        // Requires a status with non-null sportIdentifier and startTime; a null value throws
        // before any intent is built.
        val sportName = sportRepositoryProvider.get().getTranslation(exerciseStatus.sportIdentifier!!.toLong())
        val serviceIntent =
            Intent(context, RemoteExerciseNotificationService::class.java).apply {
                putExtra("fi.velvotro.polarflow.core.deviceexerciserecording.extra_sport_name", sportName)
                putExtra("fi.velvotro.polarflow.core.deviceexerciserecording.extra_sport_id", exerciseStatus.sportIdentifier!!)
                putExtra(
                    "fi.velvotro.polarflow.core.deviceexerciserecording.extra_start_time_millis",
                    exerciseStatus.startTime!!.millis,
                )
            }
        // ContextCompat uses startForegroundService on API 26 and later and startService below it.
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    /**
     * Returns a flow of exercise status for the given device, or for the current device when no ID is given.
     * The flow emits the current exercise status immediately and updates when the status changes.
     */
    override fun getExerciseStatusForDeviceId(deviceId: String?): StateFlow<RemoteExerciseStatus> {
        // With no id given, the id is read from the device connection at call time, so a later
        // device switch does not change which flow this call returned.
        val id = deviceId ?: getDeviceManager().deviceUuid.deviceId
        // getOrPut on a concurrent map stores one flow per id, though the block may run more than
        // once under contention.
        return exerciseStatusFlows.getOrPut(id) {
            // stateIn with Eagerly starts collecting immediately, and the initial value repeats
            // the same id check so the first read is right before the upstream emits.
            stateHolder.statusFlow
                .map { state ->
                    if (state.deviceId == id) {
                        state.exerciseStatus
                    } else {
                        // Any status belonging to another device is shown to this id as off with
                        // no sport or start time.
                        RemoteExerciseStatus(ExerciseState.STATE_OFF, null, null, null)
                    }
                }.stateIn(
                    CoroutineScope(dispatcherProvider.io),
                    SharingStarted.Eagerly,
                    initialValue =
                        if (stateHolder.statusFlow.value.deviceId == id) {
                            stateHolder.statusFlow.value.exerciseStatus
                        } else {
                            RemoteExerciseStatus(ExerciseState.STATE_OFF, null, null, null)
                        },
                )
        }
    }

    /**
     * The session's device goes back to no exercise (state off, no sport or start time), e.g. when
     * it disconnects; the status of another device is left as it is.
     */
    override fun clearExerciseStatus(session: BleDeviceSession?) {
        // A null session or a session without a device id leaves the store untouched.
        val deviceId = session?.polarDeviceId ?: return
        // If the store currently holds another device's status, clearing this device changes
        // nothing.
        if (stateHolder.statusFlow.value.deviceId == deviceId) {
            stateHolder.updateStatus(RemoteExerciseStatus(ExerciseState.STATE_OFF, null, null, null), deviceId)
        }
    }

    /**
     * Fire-and-forget form for callers that cannot suspend; failures are only logged inside
     * requestExerciseRecordingStatus.
     */
    override fun requestExerciseRecordingStatusJavaAdapter(session: BleDeviceSession?) {
        CoroutineScope(dispatcherProvider.io).launch {
            requestExerciseRecordingStatus(session)
        }
    }

    override suspend fun requestExerciseRecordingStatus(session: BleDeviceSession?) {
        try {
            // Assigned inside the withContext block so the id matches whichever transport actually
            // answered.
            var deviceId: String? = null
            val exerciseStatus: ByteArray =
                withContext(dispatcherProvider.io) {
                    if (session != null) {
                        deviceId = session.polarDeviceId
                        // If the runner returns null, control falls through to the connection path
                        // below, and deviceId is overwritten with the connection's current device
                        // id.
                        operationRunner.run(
                            operationBuilder.sendCommand(
                                session,
                                EXERCISE_GET_STATUS_QUERY_ID,
                                null,
                            ),
                        )?.let { data -> return@withContext data }
                    }

                    deviceId = getDeviceManager().deviceUuid.deviceId
                    return@withContext getDeviceManager()
                        .sendRequest(EXERCISE_GET_STATUS_QUERY_ID, null)
                }

            // Guard before the non-null assertion below; no status is stored when no device id was
            // found.
            if (deviceId == null) {
                Logger.warn(TAG, "Device ID is null, cannot set exercise status")
                return
            }

            // The reply is stored under the id of the device that answered, e.g. a session reply
            // under the session's polarDeviceId.
            setRemoteExerciseStatus(Pair(exerciseStatus, deviceId!!))
        } catch (e: Exception) {
            // Transport exceptions are logged and swallowed, leaving the store as it was; parse
            // errors are caught inside setRemoteExerciseStatus.
            Logger.warn(TAG, "Failed to request exercise status", e)
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    suspend fun handleStartExerciseResponse(
        response: ByteArray?,
        session: BleDeviceSession?,
        sportId: Int,
        retryUnknownSport: Boolean = true,
    ): ExerciseResult {
        // The device's raw reply is parsed as a start result and mapped to ExerciseResult before
        // deciding whether to retry.
        val startResult = PbPftpStartExerciseResult.parseFrom(response)
        val resultEnum = ExerciseStatusMapper.toStartExerciseResult(startResult.result)
        Logger.debug(TAG, "Start exercise result: ${resultEnum}")
        // Any result other than unknown sport is returned as the device gave it.
        return when (resultEnum) {
            ExerciseResult.RESULT_SUCCESS -> resultEnum
            // An unknown sport triggers one write-and-retry; the retry's own unknown-sport reply is
            // returned as it is.
            ExerciseResult.RESULT_UNKNOWN_SPORT -> if (retryUnknownSport) handleUnknownSport(session, sportId) else resultEnum
            else -> resultEnum
        }
    }

    /**
     * Any exception here, including parse errors and failures while writing the sport during a
     * retry, becomes RESULT_QUERY_FAILURE rather than propagating.
     */
    suspend fun sendStartExerciseQuery(
        sportId: Int,
        session: BleDeviceSession?,
        retryUnknownSport: Boolean = true,
    ): ExerciseResult =
        try {
            // The sport id is widened into the protobuf identifier, e.g. sportId 1 becomes value
            // 1L.
            val params =
                PbPFtpStartExerciseParams
                    .newBuilder()
                    .apply {
                        sportIdentifier =
                            PbSportIdentifier
                                .newBuilder()
                                .apply {
                                    value = sportId.toLong()
                                }.build()
                    }.build()
                    .toByteArray()
            val resultBytes =
                withContext(dispatcherProvider.io) {
                    // Same transport choice as the status request: session first, connection when
                    // there is no session or the runner returns null.
                    if (session != null) {
                        operationRunner
                            .run(operationBuilder.sendCommand(session, EXERCISE_START_QUERY_ID, params))
                            ?.let { data -> return@withContext data }
                    }
                    getDeviceManager().sendRequest(EXERCISE_START_QUERY_ID, params)
                }
            // The original session and sport id are passed on so an unknown-sport reply can write
            // the sport to the same device and retry.
            handleStartExerciseResponse(resultBytes, session, sportId, retryUnknownSport)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to send start exercise query", e)
            ExerciseResult.RESULT_QUERY_FAILURE
        }

    /**
     * With the default null session the request always goes over the device connection; save is
     * passed to the device in the stop parameters.
     */
    suspend fun sendStopExerciseQuery(
        save: Boolean,
        session: BleDeviceSession? = null,
    ): ExerciseResult =
        try {
            val builder = PbPFtpStopExerciseParams.newBuilder()
            builder.save = save
            val params = builder.build().toByteArray()
            val result =
                withContext(dispatcherProvider.io) {
                    if (session != null) {
                        operationRunner
                            .run(operationBuilder.sendCommand(session, EXERCISE_STOP_QUERY_ID, params))
                            ?.let { data -> return@withContext data }
                    }
                    getDeviceManager()
                        .sendRequest(EXERCISE_STOP_QUERY_ID, params)
                }
            // A malformed or missing reply throws here and is turned into RESULT_QUERY_FAILURE by
            // the catch.
            val stopExerciseResult = PbPftpStopExerciseResult.parseFrom(result)
            ExerciseStatusMapper.toStopExerciseResult(stopExerciseResult.result)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to send stop exercise query", e)
            ExerciseResult.RESULT_QUERY_FAILURE
        }

    /**
     * The pair holds the raw status bytes and the id of the device they came from; a parse failure
     * is logged and changes neither the store nor the service.
     */
    fun setRemoteExerciseStatus(exerciseStatus: Pair<ByteArray?, String>) {
        try {
            val status = PbPftpGetExerciseStatusResult.parseFrom(exerciseStatus.first)
            Logger.debug(TAG, "Exercise state updated: $status")
            val remoteStatus = ExerciseStatusMapper.toRemoteExerciseStatus(status)
            // Service side effects run in a separate coroutine, so the store update below can
            // happen before the service is started or stopped.
            CoroutineScope(dispatcherProvider.io).launch {
                when (remoteStatus.exerciseState) {
                    ExerciseState.STATE_OFF -> {
                        val intent = Intent(context, RemoteExerciseNotificationService::class.java)
                        context.stopService(intent)
                    }
                    ExerciseState.STATE_RUNNING -> {
                        // The notification setting is read for the current device, not for the
                        // device id carried in the pair.
                        val currentDevice = deviceRepository.getCurrentDeviceFlow().first()
                        val enabled =
                            deviceRepository
                                .getExerciseRecordingNotificationsEnabled(currentDevice.uuid)
                                .first()
                        if (enabled) {
                            startRemoteExerciseNotificationService(remoteStatus)
                        } else {
                            Logger.debug(
                                TAG,
                                "Exercise recording notifications are disabled, not starting notification service",
                            )
                        }
                    }
                    else -> {}
                }
            }

            // Overwrites the single stored status and its device id, which every cached per-device
            // flow re-derives from.
            stateHolder.updateStatus(remoteStatus, exerciseStatus.second)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to parse exercise state", e)
        }
    }

    /**
     * Returns false when either write fails; a session device that is not the current device is
     * first made current.
     */
    suspend fun writeSportToDevice(
        session: BleDeviceSession?,
        sportId: Int,
    ): Boolean {
        val sportSync = sportSyncProvider.get()
        val sportProfileSync = sportProfileSyncProvider.get()
        val deviceId = session?.polarDeviceId
        if (deviceId != null) {
            val currentDevice = deviceRepository.getCurrentDeviceFlow().first()
            if (deviceId != currentDevice.uuid.deviceId) {
                // first throws if no user device has this id; from the start path that exception
                // ends as RESULT_QUERY_FAILURE.
                Logger.debug(TAG, "Connecting to device $deviceId to write sport")
                (userDevicesProvider.getPolarDevices() as List<UserDevice>)
                    .first { it.uuid.deviceId == deviceId }
                    .let(currentDeviceReceiver::setCurrentDevice)
            }
        }
        Logger.debug(TAG, "Writing sport $sportId to device")
        // The && short-circuits, so the sport profile is written only after the sport write
        // succeeded.
        return sportSync.writeSportToDevice(sportId.toLong()) && sportProfileSync.writeSportProfileToDevice(sportId.toLong())
    }

    /**
     * Query ids shared by the session path and the connection path for start, stop and status
     * requests.
     */
    companion object {
        private const val TAG = "DeviceExerciseRecordingManager"
        private const val EXERCISE_START_QUERY_ID = 21
        private const val EXERCISE_STOP_QUERY_ID = 22
        private const val EXERCISE_GET_STATUS_QUERY_ID = 25
    }
}
