/*
 * Runs the login screen: it watches the user repository's sign-in status and the user's actions
 * (login, register, EULA acceptance, resume, authorization results), turns each into a
 * LoginViewEvent, and onLoginViewEvent maps every event to a LoginState published as a StateFlow.
 * After a manual sign-in it forces a sync, waits for the login prerequisite features, picks the
 * current training computer and runs startup tasks before it publishes the final logged-in state.
 * It also gets device-available messages from the EventBus and, when the conditions allow, offers
 * first-time setup (FTU) of a nearby new device through the snackbar and FTU-connected state. Work
 * runs on the default dispatcher in viewModelScope, and the handler registered in init is
 * unregistered in onCleared.
 */
package fi.velvotro.polarflow.activity.login

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Handler
import android.os.Message
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import catalogue.DeviceCatalogue
import device.prefs.DevicePreferences
import app.dispatch.DispatcherSet
import app.messaging.EventBus
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.startuptask.StartUpTasksManager
import fi.velvotro.polarflow.db.runtime.AccountVerificationData
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.remoteconfig.VersionReminderProvider
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.AssetReader
import fi.velvotro.polarflow.core.utils.BaseEvents
import fi.velvotro.polarflow.core.utils.ComponentProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.consents.ConsentRepository
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver
import fi.velvotro.polarflow.db.runtime.InternalData
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.spec.PolarDeviceUtils
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import fi.velvotro.polarflow.models.useraccount.FtuDeviceInformation
import fi.velvotro.polarflow.models.useraccount.FtuSnackbarState
import fi.velvotro.polarflow.models.useraccount.LoadingInitiator
import fi.velvotro.polarflow.models.useraccount.LoginState
import fi.velvotro.polarflow.models.useraccount.LoginStatusChange
import fi.velvotro.polarflow.models.useraccount.LoginViewEvent
import fi.velvotro.polarflow.util.EventObjects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.TrainingPlanRepository
import sync.SyncRequestFactory
import app.repository.DeviceSettingsStore

/**
 * Implements Handler.Callback so that the EventBus registration in init can deliver device
 * messages to handleMessage.
 */
class LoginViewModel(
    private val savedState: SavedStateHandle,
    private val userRepository: UserRepository,
    private val userDataMediator: DeviceSettingsStore,
    private val singleSignOnManager: SingleSignOnManager,
    private val deviceManager: DeviceManager,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val versionReminderProvider: VersionReminderProvider,
    private val deviceRepository: DeviceRepository,
    private val userPreferencesObserver: UserPreferencesObserver,
    private val baseSettings: TrainingPlanRepository,
    private val assetProvider: AssetReader,
    private val deviceSharedPreferences: DevicePreferences,
    private val startUpTasksManager: StartUpTasksManager,
    private val remoteSyncManager: RemoteSyncManager,
    private val deviceCatalogue: DeviceCatalogue,
    private val deviceFtuRepository: DeviceFtuRepository,
    private val buildConfigProvider: ComponentProvider,
    private val consentRepository: ConsentRepository,
    private val dispatcherProvider: DispatcherSet
) : ViewModel(), Handler.Callback {

    /**
     * Stays Starting until the first login status emission has been turned into an event and
     * handled.
     */
    private val mutableLoginState = MutableStateFlow<LoginState>(LoginState.Starting)
    private val loginState = mutableLoginState.asStateFlow()

    private val mutableEulaText = MutableStateFlow<String?>(null)
    /**
     * Exposed through stateIn with WhileSubscribed. The value lives in the backing
     * MutableStateFlow, so it is kept even while nobody collects.
     */
    private val eulaText =
        mutableEulaText.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mutableEulaText.value)

    private val mutableLoadingState = MutableStateFlow(false)
    private val loadingState =
        mutableLoadingState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mutableLoadingState.value)

    private val mutableFtuSnackbarState = MutableStateFlow<FtuSnackbarState?>(null)
    private val ftuSnackbarState =
        mutableFtuSnackbarState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mutableFtuSnackbarState.value)

    private val mutableFtuConnected = MutableStateFlow(false)
    private val ftuConnected = mutableFtuConnected.asStateFlow()

    private val mutableAccountLocked = MutableStateFlow(false)
    private val accountLocked = mutableAccountLocked.asStateFlow()

    private val mutableMissingConsents = MutableStateFlow(false)
    private val missingConsents = mutableMissingConsents.asStateFlow()

    /**
     * With extraBufferCapacity = 1, tryEmit in login and register does not suspend. Because replay
     * is zero, an exception emitted while no collector is active is not kept.
     */
    private val mutableLoginViewEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    private val loginViewEvents = mutableLoginViewEvents.asSharedFlow()

    /**
     * In-memory copy of EULA acceptance, read by handleMessage, isEulaAccepted and
     * shouldProcessResume. onEulaAccepted sets it before it persists the flag.
     */
    private var eulaAccepted = false
    private var viewModelHandler: Handler
    /**
     * Set by handleAuthorizationResponse. onLoginViewEvent joins it, so events wait until the
     * latest authorization response has been handled.
     */
    private var authJob: Job? = null
    /**
     * Sync status collector of the latest login attempt, cancelled when a new attempt starts.
     */
    private var syncStatusJob: Job? = null
    /**
     * One-shot flag, cleared by the next shouldProcessResume call.
     */
    private var resumeSuppressed = false

    init {
        // Registers before anything else, so device messages can reach handleMessage from
        // construction on.
        viewModelHandler = EventBus.getInstance().register(this)
        // Internal builds count the EULA as accepted even when the stored flag is false.
        eulaAccepted = baseSettings.getBoolean("eula_accepted", false) || buildConfigProvider.get().isInternalBuild
        // A missing saved-state entry counts as not corrupted.
        val userDataCorrupted: Boolean = savedState["extra_corrupted_user_data"] ?: false
        restoreFtuDevice()
        collectLoginStatus(userDataCorrupted)
    }

    private fun restoreFtuDevice() {
        if (!buildConfigProvider.get().isInternalBuild) {
            // Never restore internal FTU device in normal build
            return
        }
        // Only internal builds get here; the saved device id is converted with
        // DeviceUuid.fromDeviceId and stored in the InternalData singleton.
        val ftuDevice = savedState.get<String>("ftu_device")
        if (ftuDevice != null) {
            Logger.debug(TAG, "Internal FTU device id: $ftuDevice")
            InternalData.INSTANCE.setFtuDevice(DeviceUuid.fromDeviceId(ftuDevice))
        }
    }

    private fun collectLoginStatus(userDataWasCorrupted: Boolean) {
        viewModelScope.launch(dispatcherProvider.default) {
            // Runs before the optional log-out and before any status is collected, on the same
            // background coroutine.
            EntityManager.initialize(BaseApplication.appContext)
            if (userDataWasCorrupted) {
                // With corrupted user data, the log-out is requested before the collector below
                // starts.
                singleSignOnManager.logOut()
            }
            // Collects for as long as the view model lives. Each emission becomes an event; only
            // SIGNED_OUT also starts the version check.
            userRepository.loginStatus.collect { loginStatus ->
                when (loginStatus) {
                    LoginStatusChange.SIGNED_IN -> {
                        Logger.debug(TAG, "User is signed in")
                        onLoginViewEvent(LoginViewEvent.LOGGED_IN)
                    }

                    LoginStatusChange.SIGNED_OUT -> {
                        Logger.debug(TAG, "User is signed out")
                        onLoginViewEvent(LoginViewEvent.LOGGED_OUT)
                        checkVersion()
                    }
                }
            }
        }
    }

    private fun checkVersion() {
        viewModelScope.launch(dispatcherProvider.default) {
            // The loading flag is set to the reminder decision, so getLoadingState reports whether
            // the version reminder should be shown.
            mutableLoadingState.value = versionReminderProvider.shouldShowReminder()
        }
    }

    /**
     * Order matters: the sync runs first, and only after the prerequisite features have synced do
     * the training computer setup and the startup tasks run. tasksFinished is then called through
     * runStartUpTasks.
     */
    private suspend fun runNeededManualAuthenticationTasks(
        onAccountLocked: () -> Unit,
        onMissingConsents: () -> Unit,
        tasksFinished: () -> Unit
    ) = withContext(dispatcherProvider.default) {
        Logger.debug(TAG, "Starting to run needed tasks for manual authentication")
        startLoginSyncTasks(onAccountLocked, onMissingConsents) {
            setUpCurrentTrainingComputer()
            runStartUpTasks(tasksFinished)
        }
    }

    /**
     * Called on every ACTIVITY_RESUMED. Once the EULA is accepted it does nothing; otherwise it
     * reads the asset again and publishes the text.
     */
    private fun loadEulaText() {
        viewModelScope.launch(dispatcherProvider.default) {
            if (isEulaAccepted()) {
                return@launch
            }
            val eulaText = assetProvider.readAssetText("eula.txt")
            Logger.debug(TAG, "EULA has not been accepted -> setting EULA string")
            mutableEulaText.value = eulaText
        }
    }

    private suspend fun setUpCurrentTrainingComputer() {
        // Example: with supported devices [A, B] and a current device of model UNKNOWN, A becomes
        // the current device. With a known current device, that device is handed to
        // deviceManager.setUserDevice. With no supported devices, the current device is reset to
        // unknownDevice.
        val trainingComputers =
            deviceRepository.getSupportedTrainingComputerDevices(deviceManager.supportsBle())
        if (trainingComputers.isNotEmpty()) {
            Logger.debug(TAG, "User has training computers")
            val currentDevice = currentDeviceProvider.get()
            Logger.debug(TAG, "Current device is ${currentDevice.deviceModel}")
            if (currentDevice.deviceModel == DeviceModel.UNKNOWN) {
                currentDeviceReceiver.setCurrentDevice(trainingComputers.first())
            } else {
                deviceManager.setUserDevice(currentDevice)
            }
        } else {
            Logger.debug(TAG, "User does not have training computers")
            currentDeviceReceiver.setCurrentDevice(UserDevice.unknownDevice)
        }
    }

    /**
     * Sets up both sync collectors and then requests the sync. The collectors are launched in
     * viewModelScope, so they outlive this call.
     */
    private suspend fun startLoginSyncTasks(
        onAccountLocked: () -> Unit,
        onMissingConsents: () -> Unit,
        tasksFinished: suspend () -> Unit
    ) = withContext(dispatcherProvider.default) {
        Logger.debug(TAG, "Starting login sync tasks")
        // The status collector is launched in viewModelScope, not in this withContext block, so it
        // keeps running after this function returns; the collector of any earlier attempt is
        // cancelled first, so only the latest attempt's lock or consent callbacks fire.
        syncStatusJob?.cancel()
        syncStatusJob = viewModelScope.launch(dispatcherProvider.default) {
            remoteSyncManager.getStatusFlow().collect { status ->
                if (status == FeatureSyncStatus.SyncCancelled) {
                    if (AccountVerificationData.INSTANCE.isAccountBlocked()) {
                        Logger.debug(TAG, "Sync was cancelled because account has not been verified!")
                        onAccountLocked()
                    } else if (consentRepository.isConsentsMissingAcceptance()) {
                        Logger.debug(TAG, "Sync was cancelled because some consents are not accepted!")
                        onMissingConsents()
                    }
                }
            }
        }
        // The filter drops every synced-feature set that lacks a prerequisite, and take(1) makes
        // tasksFinished run at most once for this attempt. Example: with prerequisites {X, Y}, an
        // emission {X} is skipped and {X, Y, Z} triggers it. This collector is not cancelled by a
        // later attempt.
        viewModelScope.launch(dispatcherProvider.default) {
            remoteSyncManager.getSyncedFeaturesFlow()
                .filter { it.containsAll(SyncRequestFactory.loginPrerequisiteFeatures()) }
                .take(1)
                .collect {
                    Logger.debug(TAG, "Login prerequisite features synced")
                    tasksFinished()
                }
        }
        // The forced sync of the login features is requested only after both collectors have been
        // launched.
        remoteSyncManager.syncForToday(SyncRequestFactory.loginSyncFeatures(), forced = true)
    }

    /**
     * Notifies preference observers of the user change first. If the device preferences report a
     * connection, it clears the mediator's user data and resets the firmware-updating flag. It
     * then passes the manager a lambda that logs and invokes task.
     */
    private suspend fun runStartUpTasks(task: () -> Unit) {
        Logger.debug(TAG, "Launching start up tasks")
        userPreferencesObserver.notifyUserChanged()
        if (deviceSharedPreferences.isConnected()) {
            Logger.debug(TAG, "Clear firmware update related preferences")
            userDataMediator.clearUserData()
            deviceSharedPreferences.setFirmwareUpdating(false)
        }
        startUpTasksManager.runStartUpTasks { task.runStartUpTask() }
    }

    /**
     * Extension on the callback type, so the log line is written right before the callback runs.
     */
    private fun (() -> Unit).runStartUpTask() {
        Logger.debug(TAG, "Task executing done")
        invoke()
    }

    /**
     * Returns null when FTU is not needed or no connect data is stored. For Wear OS devices it
     * uses the wearable label and omits the serial; for other devices it uses the generic label
     * and the device id.
     */
    fun getFtuDeviceInformation(): FtuDeviceInformation? {
        if (!deviceFtuRepository.isFtuNeeded()) {
            return null
        }
        val ftuDeviceConnectData = deviceFtuRepository.getFtuDeviceConnectData() ?: return null
        val stringResource =
            if (ftuDeviceConnectData.isWearOsDevice) R.string.activity_ftu_found_device_label_wearable
            else R.string.activity_ftu_found_device_label
        val deviceSerial =
            if (ftuDeviceConnectData.isWearOsDevice) null else ftuDeviceConnectData.deviceUuid.deviceId
        return FtuDeviceInformation(
            imageResource = deviceCatalogue.getDevice(ftuDeviceConnectData.modelName).deviceImageResource,
            pairedTextResource = stringResource,
            modelName = ftuDeviceConnectData.modelName,
            deviceId = deviceSerial
        )
    }

    fun getLoginState(): StateFlow<LoginState> = loginState
    fun getEulaText(): StateFlow<String?> = eulaText
    fun getFtuSnackbarState(): StateFlow<FtuSnackbarState?> = ftuSnackbarState
    fun getLoadingState(): StateFlow<Boolean> = loadingState
    fun getFtuConnected(): StateFlow<Boolean> = ftuConnected
    fun getAccountLocked(): StateFlow<Boolean> = accountLocked
    fun getMissingConsents(): StateFlow<Boolean> = missingConsents
    fun getLoginViewEvents(): SharedFlow<Throwable> = loginViewEvents

    fun handleAuthorizationResponse(intent: Intent?) {
        // Replaces authJob on each call. Only a failed response emits an event here; a success
        // emits nothing from this method.
        authJob = viewModelScope.launch(dispatcherProvider.default) {
            val isSuccess = singleSignOnManager.handleAuthorizationResponse(intent)
            if (!isSuccess) {
                onLoginViewEvent(LoginViewEvent.AUTHORIZATION_FAILED)
            }
        }
    }

    /**
     * A null adapter, meaning no Bluetooth hardware, reads as disabled.
     */
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

    override fun handleMessage(msg: Message): Boolean {
        // msg.what is used as an ordinal into BaseEvents.entries, so it must be within that range.
        // All other events fall through to return false.
        if (BaseEvents.entries[msg.what] == BaseEvents.DEVICE_AVAILABLE) {
            Logger.debug(TAG, "Device available event received")
            val bundle = msg.data
            // Every condition must hold: EULA accepted, a non-empty bundle, no paired or connected
            // device, no FTU dialog open or FTU pending, an unblocked account, and a LoggedOut
            // state.
            val isCriteriaOkForFtu = eulaAccepted &&
                    !bundle.isEmpty &&
                    !deviceManager.isPaired() &&
                    !deviceFtuRepository.isFtuDeviceFoundOpen() &&
                    !deviceFtuRepository.isFtuNeeded() &&
                    !deviceSharedPreferences.isConnected() &&
                    !AccountVerificationData.INSTANCE.isAccountBlocked() &&
                    loginState.value is LoginState.LoggedOut

            if (isCriteriaOkForFtu) {
                // Anything other than a DeviceDescriptionData under "EventObject" casts to null
                // and is ignored.
                val description = bundle.getSerializable("EventObject") as? EventObjects.DeviceDescriptionData
                if (description != null) {
                    // Devices that the mediator already knows are skipped, so only unknown devices
                    // can start FTU.
                    val isNewDevice = !userDataMediator.hasDevice(description.deviceUuid)
                    if (isNewDevice) {
                        val device = deviceCatalogue.getDevice(description.modelName)
                        // With a strong enough median RSSI for this model, the snackbar for that
                        // device is hidden, its connect data is stored and FTU is flagged as
                        // connected. A weaker signal only shows the snackbar for that device.
                        if (PolarDeviceUtils.isRssiValueGoodEnoughForFtu(description.medianRssi, device.minimumRssiForFtu)) {
                            mutableFtuSnackbarState.value = FtuSnackbarState.Hide(description.deviceUuid)
                            deviceFtuRepository.setFtuDeviceConnectData(description.ftuDeviceConnectData)
                            mutableFtuConnected.value = true
                        } else {
                            mutableFtuSnackbarState.value = FtuSnackbarState.Show(description.deviceUuid)
                        }
                    }
                }
            }
        }
        // Always returns false, whatever the event.
        return false
    }

    fun login(activityResultLauncher: ActivityResultLauncher<Intent>) {
        viewModelScope.launch(dispatcherProvider.default) {
            // Moves the state to Loading(LOGIN) before authentication starts. That lets the later
            // LOGGED_IN event take the manual path.
            onLoginViewEvent(LoginViewEvent.LOGIN_PRESSED)
            singleSignOnManager.authenticate(activityResultLauncher)
                .onFailure { exception ->
                    onLoginViewEvent(LoginViewEvent.AUTHORIZATION_FAILED)
                    // A failure both moves the state back to LoggedOut through
                    // AUTHORIZATION_FAILED and hands the exception to view event collectors.
                    mutableLoginViewEvents.tryEmit(exception)
                }
        }
    }

    fun register(activityResultLauncher: ActivityResultLauncher<Intent>) {
        viewModelScope.launch(dispatcherProvider.default) {
            // Same flow as login, except that Loading is marked as REGISTRATION, so a successful
            // sign-in ends in Registered.
            onLoginViewEvent(LoginViewEvent.REGISTER_PRESSED)
            singleSignOnManager.registerNewUser(activityResultLauncher)
                .onFailure { exception ->
                    onLoginViewEvent(LoginViewEvent.AUTHORIZATION_FAILED)
                    mutableLoginViewEvents.tryEmit(exception)
                }
        }
    }

    fun onEulaAccepted() {
        // Set synchronously, so isEulaAccepted and handleMessage see acceptance at once.
        // Persisting the flag and clearing the text happen afterwards in the coroutine.
        eulaAccepted = true
        viewModelScope.launch(dispatcherProvider.default) {
            mutableEulaText.value = null
            baseSettings.putBoolean("eula_accepted", true)
            onLoginViewEvent(LoginViewEvent.EULA_ACCEPTED)
        }
    }

    fun suppressNextResume() {
        // Makes the next shouldProcessResume call return false.
        resumeSuppressed = true
    }

    fun onLoginViewEvent(loginViewEvent: LoginViewEvent) {
        // Each event runs in its own coroutine on the default dispatcher, so events sent back to
        // back are not forced to apply in order. Every one of them first waits for any pending
        // authorization handling.
        viewModelScope.launch(dispatcherProvider.default) {
            authJob?.join()
            when (loginViewEvent) {
                LoginViewEvent.LOGIN_PRESSED -> {
                    mutableLoginState.value = LoginState.Loading(
                        loadingInitiator = LoadingInitiator.LOGIN
                    )
                }

                LoginViewEvent.REGISTER_PRESSED -> {
                    mutableLoginState.value = LoginState.Loading(
                        loadingInitiator = LoadingInitiator.REGISTRATION
                    )
                }

                LoginViewEvent.LOGGED_IN -> {
                    val loginState = mutableLoginState.value
                    // Loading means the user pressed login or register, so the manual path runs:
                    // sync, device setup, startup tasks, and then the final state.
                    if (loginState is LoginState.Loading) {
                        // Start login tasks
                        runNeededManualAuthenticationTasks(
                            onAccountLocked = {
                                mutableLoginState.value = loginState.copy(accountLocked = true)
                                mutableAccountLocked.value = true
                            },
                            onMissingConsents = {
                                mutableLoginState.value = loginState.copy(accountLocked = true)
                                mutableMissingConsents.value = true
                            }
                        ) {
                            // The completion callback cannot suspend, so the LOGIN branch launches
                            // a coroutine for the suspending device lookup before it publishes
                            // LoggedInManually.
                            when (loginState.loadingInitiator) {
                                LoadingInitiator.REGISTRATION -> {
                                    mutableLoginState.value =
                                        LoginState.Registered(deviceFtuRepository.isFtuNeeded())
                                }

                                LoadingInitiator.LOGIN -> {
                                    viewModelScope.launch(dispatcherProvider.default) {
                                        val hasTrainingComputers = deviceRepository.getSupportedTrainingComputerDevices(deviceManager.supportsBle()).isNotEmpty()
                                        mutableLoginState.value = LoginState.LoggedInManually(hasTrainingComputers, deviceFtuRepository.isFtuNeeded())
                                    }
                                }
                            }
                        }
                    } else {
                        // A sign-in that did not start from Loading, such as one already present
                        // at startup, counts as automatic when a username is stored. Example: a
                        // non-empty username runs the startup tasks and ends in
                        // LoggedInAutomatically. An empty username switches to Loading(LOGIN) and
                        // resends LOGGED_IN, which then takes the manual path.
                        val isLoggedInAutomatically = userRepository.getUsername().isNotEmpty()
                        if (isLoggedInAutomatically) {
                            runStartUpTasks {
                                mutableLoginState.value = LoginState.LoggedInAutomatically
                            }
                        } else {
                            mutableLoginState.value = LoginState.Loading(
                                loadingInitiator = LoadingInitiator.LOGIN,
                            )
                            onLoginViewEvent(LoginViewEvent.LOGGED_IN)
                        }
                    }
                }

                LoginViewEvent.LOGGED_OUT, LoginViewEvent.AUTHORIZATION_FAILED, LoginViewEvent.EULA_ACCEPTED -> {
                    // All three events end in LoggedOut, carrying whether the EULA still needs
                    // acceptance and any pending FTU device.
                    mutableLoginState.value = LoginState.LoggedOut(!isEulaAccepted(), getFtuDeviceInformation())
                }

                LoginViewEvent.ACTIVITY_RESUMED -> {
                    // Reloads the EULA text, then refreshes LoggedOut or retries a login that was
                    // blocked.
                    loadEulaText()
                    when (val stateValue = mutableLoginState.value) {
                        is LoginState.LoggedOut -> {
                            mutableLoginState.value = LoginState.LoggedOut(!isEulaAccepted(), getFtuDeviceInformation())
                        }

                        is LoginState.Loading -> {
                            // Retries only after a lock or missing consents was recorded and both
                            // checks now pass. The retry reuses the same Loading state, so the
                            // whole manual sync path runs again.
                            if (stateValue.accountLocked &&
                                !AccountVerificationData.INSTANCE.isAccountBlocked() &&
                                !consentRepository.isConsentsMissingAcceptance()) {
                                Logger.debug(TAG, "Account has now been verified or consents approved. Proceeding to log in.")
                                onLoginViewEvent(LoginViewEvent.LOGGED_IN)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun isEulaAccepted(): Boolean = eulaAccepted

    override fun onCleared() {
        // Unregisters the handler that init registered, so the bus no longer delivers messages to
        // this view model.
        EventBus.getInstance().unregister(viewModelHandler)
        super.onCleared()
    }

    /**
     * Example: after suppressNextResume, the first call returns false and clears the flag, and the
     * next call returns the EULA acceptance.
     */
    fun shouldProcessResume(): Boolean {
        if (resumeSuppressed) {
            resumeSuppressed = false
            return false
        }
        return isEulaAccepted()
    }

    fun startDeviceScan() {
        // Acts only when logged out, with no known current device and no FTU pending. It then
        // resets the current device to unknown and stops the wear service.
        if (loginState.value is LoginState.LoggedOut && currentDeviceProvider.get().deviceModel == DeviceModel.UNKNOWN
            && !deviceFtuRepository.isFtuNeeded()
        ) {
            Logger.debug(TAG, "Starting to scan available devices")
            currentDeviceReceiver.setCurrentDevice(UserDevice.unknownDevice)
            deviceManager.stopWearService()
        }
    }

    fun stopDeviceScan() {
        val currentLoginState = loginState.value
        // Skips the stop when the user logged in manually and has no training computers. It
        // otherwise needs an unknown current device and no FTU pending, and it stops only while
        // the Bluetooth service is connected.
        if ((currentLoginState !is LoginState.LoggedInManually || currentLoginState.hasTrainingComputers) && currentDeviceProvider.get().deviceModel == DeviceModel.UNKNOWN && !deviceFtuRepository.isFtuNeeded()) {
            if (deviceManager.isBluetoothServiceConnected()) {
                Logger.debug(TAG, "Stopping scanning")
                deviceManager.stopScan()
            }
        }
    }

}

/**
 * File-level tag used by every Logger call in this view model.
 */
private const val TAG = "LoginViewModel"
