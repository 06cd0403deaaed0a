/*
 * Drives the FTU flow for a newly found device as a view model: pairing, setup with registration,
 * a round of user choices, saving them and picking the next screen. reduceState is the reducer
 * handed to createStateViewModel; it maps each FtuEvent to the next FtuState and launches slower
 * work on the IO dispatcher. One-off navigation and prompts leave as FtuSideEffect values on
 * eventFlow. The expected order is OnContinueClicked for pairing, then a SUCCESS pairing state
 * that emits OpenSettingUpPage, then OnSettingUpOpened for registration, OnSetUpCompleted to fill
 * the choices and OnSaveAndSyncClicked to save them. DeviceFtuRepository is the shared store: it
 * holds the connect data, the device that was current before the flow, and values that
 * clearFtuData resets once per clearPending cycle.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import catalogue.DeviceCatalogue
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.main.ftu.FtuDistinctDeviceSetting
import fi.velvotro.polarflow.core.device.ftu.DeviceFtuManager
import fi.velvotro.polarflow.core.device.ftu.FtuPairingState
import app.repository.DeviceSettingsStore
import app.repository.DeviceSyncController
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.ui.viewmodel.MutableStateViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.StateViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.createStateViewModel
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.automatictrainingdetection.AutomaticTrainingDetectionFirebaseConfigChecker
import fi.velvotro.polarflow.data.automatictrainingdetection.AutomaticTrainingDetectionRemoteConfigStatus
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationResult
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils
import fi.velvotro.polarflow.models.device.FtuDeviceData
import fi.velvotro.polarflow.models.device.FtuDeviceType
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.settings.AutomaticTrainingDetectionState
import fi.velvotro.polarflow.models.device.settings.DeviceLocation
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo
import fi.velvotro.polarflow.util.PhoneUtils
import fi.velvotro.polarflow.util.SleepRecommendationUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the FTU state and swaps the current device for the span of the flow: init parks the old
 * device in deviceFtuRepository, and clearFtuData puts it back. Several choices in FtuState are
 * nullable on purpose; null means the choice was not offered, and saveData then skips it, except
 * for handedness.
 */
class FtuViewModel(
    private val deviceCatalogue: DeviceCatalogue,
    private val deviceFtuManager: DeviceFtuManager,
    private val deviceFtuRepository: DeviceFtuRepository,
    private val currentUserProvider: CurrentUserProvider,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val userDataMediator: DeviceSettingsStore,
    internal val userPreferencesRepository: UserPreferencesRepository,
    internal val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    internal val deviceRepository: DeviceRepository,
    internal val atdFirebaseConfigChecker: AutomaticTrainingDetectionFirebaseConfigChecker,
    private val remoteConfig: RemoteConfig,
    private val deviceManagerInterface: DeviceConnection,
    private val deviceSyncMediatorInterface: DeviceSyncController,
    internal val sportProfileRepository: SportProfileRepository,
    private val dispatcherProvider: DispatcherSet
) : ViewModel(), StateViewModel<FtuState, FtuEvent> {

    /**
     * True means the next clearFtuData call does its cleanup; that call sets it false, so repeated
     * closes and onCleared do nothing more. OnSettingUpOpened sets it true again. A SUCCESS
     * pairing without a logged-in user sets it false before closing, so that close leaves the
     * connection, the current device and the repository values as they are.
     */
    private var clearPending: Boolean = true

    init {
        deviceFtuRepository.isFtuDeviceFoundOpen = true
        // Only a logged-in user's device whose model is not UNKNOWN is parked, so otherwise
        // clearFtuData has nothing to restore.
        if (currentUserProvider.isUserLoggedIn()) {
            val currentDevice = currentDeviceProvider.get()
            if (currentDevice.deviceModel != DeviceModel.UNKNOWN) {
                Logger.debug(TAG, "Storing current device")
                deviceFtuRepository.previousDevice = currentDevice
            }
        }
        // Runs whether or not a device was parked; clearFtuData later disconnects and restores
        // previousDevice only while the current device's model is UNKNOWN.
        currentDeviceReceiver.setCurrentDevice(UserDevice.unknownDevice)
    }

    /**
     * Kotlin runs initializers in source order, so the second init block below can read this
     * property only because it is declared above that block.
     */
    private val mutableState: MutableStateViewModel<FtuState, FtuEvent> =
        createStateViewModel(createInitialState(), ::reduceState)
    /**
     * Created with no replay and no buffer, so emit suspends until every collector has taken the
     * value, and an effect emitted while nothing collects is dropped, not held for a later
     * collector.
     */
    internal val eventFlow = MutableSharedFlow<FtuSideEffect>()
    /**
     * Read-only view returned by getEventFlow; emitting stays with the internal eventFlow.
     */
    private val sideEffectFlow: SharedFlow<FtuSideEffect> = eventFlow.asSharedFlow()

    init {
        // The compatibility notice needs the remote config, which may take a while to answer, so
        // the flag is filled in after the initial state; a failed fetch leaves it false.
        viewModelScope.launch(dispatcherProvider.io()) {
            // blockingGet blocks this IO thread until the config answers; any exception, from the
            // fetch or from the phone check, gives false through getOrDefault.
            val problematicPhone = runCatching {
                PhoneUtils.isProblematicPhoneModel(AndroidDeviceInfo(), remoteConfig.problematicPhoneModelsConfig.blockingGet())
            }.getOrDefault(false)
            val current = mutableState.value
            // The flag is only set when there is device data to carry it; with no connect data the
            // state has none and the result is dropped.
            if (problematicPhone && current.ftuDeviceData != null) {
                mutableState.updateState(current.copy(ftuDeviceData = current.ftuDeviceData.copy(userHasProblematicPhoneModel = true)))
            }
        }
    }

    /**
     * Runs its body at most once per clearPending cycle. While the current device model is
     * UNKNOWN, it disconnects unless the parked device has isKonaOsDevice set; a missing parked
     * device counts as not Kona, so it disconnects. A logged-in user then gets the parked device
     * back as current. resetValues runs whenever the body runs, whatever the model. For example,
     * cancelling with a parked isKonaOsDevice device and a logged-in user skips the disconnect and
     * restores that device.
     */
    private fun clearFtuData() {
        if (clearPending) {
            clearPending = false
            Logger.debug(TAG, "Clearing FTU data")
            val currentDevice = currentDeviceProvider.get()
            if (currentDevice.deviceModel == DeviceModel.UNKNOWN) {
                val isPreviousDeviceKonaWear =
                    deviceFtuRepository.previousDevice?.deviceSpec?.isKonaOsDevice ?: false

                if (!isPreviousDeviceKonaWear) {
                    Logger.debug(TAG, "Disconnecting from FTU device")
                    deviceManagerInterface.disconnect()
                }
                if (currentUserProvider.isUserLoggedIn()) {
                    Logger.debug(TAG, "Setting previous device back to current device")
                    deviceFtuRepository.previousDevice?.let {
                        currentDeviceReceiver.setCurrentDevice(it)
                    }
                }
            }
            deviceFtuRepository.resetValues()
        }
    }

    /**
     * take(1) handles just the first pairing state and then lets collect return, which ends the
     * job that OnContinueClicked joins. Every failure maps to OnPairingFailed, so
     * ftuConnectingOngoing turns false; NO_NETWORK_CONNECTION and NO_LOCATION_ACCESS add a prompt,
     * and DEVICE_DISCONNECTED also closes the view.
     */
    private suspend fun collectPairingState() {
        Logger.debug(TAG, "Start collecting pairing state")

        deviceFtuManager.pairingStateFlow.take(1).collect { ftuEvent ->
            when (ftuEvent) {
                FtuPairingState.NO_NETWORK_CONNECTION -> {
                    Logger.debug(TAG, "NO_NETWORK_CONNECTION state received")
                    getState().setState(FtuEvent.OnPairingFailed)
                    eventFlow.emit(FtuSideEffect.NoNetworkConnection)
                }
                FtuPairingState.NO_LOCATION_ACCESS -> {
                    Logger.debug(TAG, "NO_LOCATION_ACCESS state received")
                    getState().setState(FtuEvent.OnPairingFailed)
                    eventFlow.emit(FtuSideEffect.EnableLocation)
                }
                FtuPairingState.DEVICE_DISCONNECTED -> {
                    Logger.debug(TAG, "DEVICE_DISCONNECTED state received")
                    getState().setState(FtuEvent.OnPairingFailed)
                    // The second event runs clearFtuData and emits CloseView after the failure has
                    // been recorded.
                    getState().setState(FtuEvent.OnCloseView)
                }
                FtuPairingState.PAIRING_TIMEOUT,
                FtuPairingState.PAIRING_FAILED -> {
                    Logger.debug(TAG, "PAIRING_TIMEOUT or PAIRING_FAILED state received")
                    getState().setState(FtuEvent.OnPairingFailed)
                }
                FtuPairingState.SUCCESS -> {
                    Logger.debug(TAG, "SUCCESS state received")
                    if (currentUserProvider.isUserLoggedIn()) {
                        Logger.debug(TAG, "User is logged in")
                        // Navigation only; setup starts when OnSettingUpOpened arrives.
                        eventFlow.emit(FtuSideEffect.OpenSettingUpPage)
                    } else {
                        // Must come before OnCloseView, so that close's clearFtuData skips cleanup
                        // and keeps the paired connection and repository values.
                        setClearPending(false)
                        getState().setState(FtuEvent.OnCloseView)
                    }
                }
            }
        }
    }

    /**
     * Collects every setup state with no take, so it runs until the flow ends or viewModelScope is
     * cancelled; each value goes to a SetUpStateCollector holding this view model.
     */
    private suspend fun collectSetUpState() {
        Logger.debug(TAG, "Start collecting set up state")

        // Cancelling is handled by the viewModelScope
        deviceFtuManager.setupStateFlow.collect(SetUpStateCollector(this))
    }

    /**
     * Picks the device's own code when it is non-empty, else the stored preference, and falls back
     * to en when that is empty too. return@run leaves only the run block, so ifEmpty still sees
     * the device code, which is non-empty by then. Example: an empty device code and preference fi
     * give fi; a null device code and an empty preference give en.
     */
    internal suspend fun decideCurrentlySelectedLanguageCode(device: UserDevice): String {
        Logger.debug(TAG, "Deciding current language code")
        val selectedLanguageCode = run {
            Logger.debug(TAG, "Checking user device for language code")
            device.languageCode?.takeIf { it.isNotEmpty() }?.let { return@run it }

            Logger.debug(TAG, "Checking user preferences repository for language code")
            userPreferencesRepository.getLanguageCode()
        }.ifEmpty {
            Logger.debug(TAG, "Setting default language")
            "en"
        }

        return selectedLanguageCode
    }

    /**
     * With no connect data in the repository, ftuDeviceData and wearsOnRightWrist are both null.
     * The value named marketingName is the whole spec from getDeviceSpec. isWearOsDevice is
     * checked first; a spec with isPolarOsDevice and isKonaOsDevice both true falls to OTHER.
     */
    private fun createInitialState(): FtuState {
        val deviceConnectData = deviceFtuRepository.ftuDeviceConnectData
        val ftuDeviceData = deviceConnectData?.let { connectData ->
            val marketingName = deviceCatalogue.getDeviceSpec(connectData.modelName)
            val ftuDeviceType = when {
                connectData.isWearOsDevice -> FtuDeviceType.WEAR_OS
                marketingName.isPolarOsDevice && !marketingName.isKonaOsDevice -> FtuDeviceType.POLAR_OS
                else -> FtuDeviceType.OTHER
            }
            // Filled in by init once the remote config has answered.
            val userHasProblematicPhoneModel = false

            FtuDeviceData(
                ftuDeviceType,
                marketingName.model,
                marketingName.deviceImageResource,
                connectData.modelName,
                marketingName.marketingName,
                connectData.deviceUuid,
                userHasProblematicPhoneModel
            )
        }

        // Only WEAR_OS starts with handedness false; other types start with null.
        // OnSettingUpOpened passes this value to startFtuRegistration, so an OnHandednessSelected
        // before setup changes what registration receives.
        return FtuState(
            ftuDeviceData = ftuDeviceData,
            wearsOnRightWrist = if (ftuDeviceData?.deviceType == FtuDeviceType.WEAR_OS) {
                false
            } else {
                null
            }
        )
    }

    /**
     * Returns the next state at once for simple choices. Pairing, registration and saving are
     * launched on viewModelScope with the IO dispatcher and report back through later events or
     * effects, so those branches return a state that says only that work has started.
     */
    private suspend fun reduceState(state: FtuState, event: FtuEvent): FtuState {
        return when (event) {
            is FtuEvent.OnSettingUpOpened -> {
                Logger.debug(TAG, "Setting up opened event received")
                // Re-arms cleanup, so a close or onCleared during setup runs clearFtuData again
                // even after an earlier clear.
                clearPending = true
                // The collector job is launched before registration is started, and the
                // registration job joins it, so that job stays active for as long as setup states
                // are collected.
                val collectJob = viewModelScope.launch(dispatcherProvider.io()) {
                    collectSetUpState()
                }
                viewModelScope.launch(dispatcherProvider.io()) {
                    // Without connect data, registration is not started, though the collector
                    // launched above keeps running.
                    val deviceConnectData = deviceFtuRepository.ftuDeviceConnectData ?: return@launch
                    deviceFtuManager.startFtuRegistration(deviceConnectData, state.wearsOnRightWrist)
                    Logger.debug(TAG, "Joining set up collection job")
                    collectJob.join()
                    Logger.debug(TAG, "Set up collection job completed")
                }
                state
            }
            is FtuEvent.OnSetUpProgressUpdate -> {
                Logger.debug(TAG, "Set up progress update event received")
                state.copy(settingUpProgress = event.progress)
            }
            is FtuEvent.OnSetUpCompleted -> {
                Logger.debug(TAG, "Set up completed event received")
                val registrationResult = event.registrationResult
                val device = registrationResult.device
                val is12HourFormat: Boolean?
                val wearsOnRightWrist: Boolean?
                if (device?.deviceModel != DeviceModel.OH1 && device?.deviceModel != DeviceModel.WOLFI) {
                    is12HourFormat =
                        if (!registrationResult.standaloneDeviceFtuDone && device?.deviceSpec?.isKonaOsDevice == false) {
                            false
                        } else {
                            null
                        }
                    // Replaces any handedness chosen before setup with false.
                    wearsOnRightWrist = false
                } else {
                    is12HourFormat = null
                    wearsOnRightWrist = null
                }
                // Each helper returns null for a null device, so that choice then drops out of
                // saveData.
                val languageSelectionData = getLanguageSelectionData(device, registrationResult.deviceLanguages)
                val sleepSelectionData = getSleepSelectionData(device)
                val swimmingPoolInfo = getSwimmingPoolInfo(device)
                val ftuDeviceData = state.ftuDeviceData?.let {
                    // Keeps the earlier image when the device, its spec or its color image is
                    // missing.
                    it.copy(imageResource = device?.deviceSpec?.getDeviceImageByColor(device.color) ?: it.imageResource)
                }
                val atdSupported = isAtdSupported(device)
                // settingUpProgress is forced to 1.0f, whatever the last progress event said.
                // atdEnabled starts true when ATD is supported and null otherwise, so saveData
                // leaves ATD untouched for unsupported devices.
                val newState = state.copy(
                    ftuDeviceData = ftuDeviceData,
                    deviceDistinctSettings = if (atdSupported) listOf(FtuDistinctDeviceSetting.ATD) else emptyList(),
                    deviceRegistrationResult = registrationResult,
                    settingUpProgress = 1.0f,
                    is12HourFormat = is12HourFormat,
                    wearsOnRightWrist = wearsOnRightWrist,
                    languageSelectionData = languageSelectionData,
                    sleepSleepSelectionData = sleepSelectionData,
                    swimmingPoolInfo = swimmingPoolInfo,
                    atdEnabled = if (atdSupported) true else null,
                )
                newState
            }
            is FtuEvent.OnContinueToDistinctSettings -> {
                Logger.debug(TAG, "Next button clicked from common settings screen")
                // first() throws on an empty list, so this event needs at least one distinct
                // setting, which OnSetUpCompleted adds only when ATD is supported.
                eventFlow.emit(FtuSideEffect.StartDistinctDeviceSetting(state.deviceDistinctSettings.first() as FtuDistinctDeviceSetting))
                state
            }
            is FtuEvent.OnATDEnableSelected -> {
                Logger.debug(TAG, "ATD toggle selected, value: ${event.enabled}")
                state.copy(atdEnabled = event.enabled)
            }
            is FtuEvent.OnTimeFormatSelected -> {
                Logger.debug(TAG, "Time format selected: ${event.is12hFormat}")
                state.copy(is12HourFormat = event.is12hFormat)
            }
            is FtuEvent.OnHandednessSelected -> {
                Logger.debug(TAG, "Handedness selected: ${event.rightHanded}")
                state.copy(
                    wearsOnRightWrist = event.rightHanded
                )
            }
            is FtuEvent.OnLanguageSelected -> {
                Logger.debug(TAG, "Language selected: ${event.index}")
                // The index is stored unchecked; saveData reads uiLanguages at it, so it must lie
                // within that list. With no language data the field stays null.
                state.copy(
                    languageSelectionData = state.languageSelectionData?.copy(selectedLanguageIndex = event.index)
                )
            }
            is FtuEvent.OnPreferredSleepDurationSelected -> {
                Logger.debug(TAG, "Sleep duration selected: ${event.sleepMinutes}")
                // Splits total minutes into hours and minutes, for example 450 gives 7 h 30 min;
                // with no sleep data nothing is stored.
                val sleepHours = event.sleepMinutes / 60
                val sleepMinutes = event.sleepMinutes % 60
                val newState = state.copy(
                    sleepSleepSelectionData =
                        state.sleepSleepSelectionData?.copy(
                            selectedSleepHours = sleepHours,
                            selectedSleepMinutes = sleepMinutes
                        )
                )
                newState
            }
            is FtuEvent.OnSwimmingPoolInfoSelected -> {
                Logger.debug(TAG, "Swimming pool info selected, length: ${event.swimmingPoolInfo.poolLength}, isYard: ${event.swimmingPoolInfo.isYard}")
                state.copy(swimmingPoolInfo = event.swimmingPoolInfo)
            }
            is FtuEvent.OnSaveAndSyncClicked -> {
                Logger.debug(TAG, "Save and sync clicked")
                var savingOngoing = false
                // Only a registration result with a device starts saving; otherwise savingOngoing
                // stays false and nothing is written.
                state.deviceRegistrationResult?.device?.let { device ->
                    savingOngoing = true
                    viewModelScope.launch(dispatcherProvider.io()) {
                        // Saving finishes before decideNextScreen, so the choices are stored
                        // before any navigation or sync request. The state captured at the click
                        // is used, so later choices are not saved, and the !! holds because the
                        // device came from this same result.
                        saveData(state, device)
                        decideNextScreen(state.deviceRegistrationResult!!, device)
                    }
                }
                state.copy(savingOngoing = savingOngoing)
            }
            is FtuEvent.OnAssociationResult -> {
                Logger.debug(TAG, "Association result event received")
                // Passes the result of the association prompt to the manager; the state is
                // unchanged.
                deviceFtuManager.updateWithAssociationResult(event.associationResult)
                state
            }
            is FtuEvent.OnPairingFailed -> {
                Logger.debug(TAG, "Pairing failed event received")
                state.copy(ftuConnectingOngoing = false)
            }
            is FtuEvent.OnContinueClicked -> {
                Logger.debug(TAG, "Continue clicked")
                val connectData = deviceFtuRepository.ftuDeviceConnectData
                // No connect data means no pairing, and the state is returned unchanged.
                connectData?.let {
                    // As with setup, the pairing-state collector is launched before pairing starts
                    // and is then joined, so the pairing job lasts until the first pairing state
                    // is handled.
                    val collectJob = viewModelScope.launch(dispatcherProvider.io()) {
                        collectPairingState()
                    }
                    viewModelScope.launch(dispatcherProvider.io()) {
                        deviceFtuManager.startPairingDevice(connectData) { deviceName ->
                            viewModelScope.launch {
                                eventFlow.emit(FtuSideEffect.AssociateIfNeeded(deviceName))
                            }
                        }
                        collectJob.join()
                    }
                    // Stays true until OnPairingFailed or OnCancelClicked sets it false; a SUCCESS
                    // state does not clear it.
                    state.copy(ftuConnectingOngoing = true)
                } ?: state
            }
            is FtuEvent.OnCancelClicked -> {
                Logger.debug(TAG, "Cancel clicked")
                // The found device's uuid goes to the blacklist before cleanup; without device
                // data nothing is added.
                state.ftuDeviceData?.let {
                    Logger.debug(TAG, "Adding device to blacklist: ${it.deviceUuid.uuid}")
                    userDataMediator.addToBlacklist(it.deviceUuid.uuid)
                }
                clearFtuData()
                // Emitted after clearFtuData, so the device state is restored before the view is
                // told to close.
                eventFlow.emit(FtuSideEffect.CloseView)
                state.copy(ftuConnectingOngoing = false)
            }
            is FtuEvent.OnCloseView -> {
                Logger.debug(TAG, "Closing view")
                // Also reached from collectPairingState; unlike cancel, nothing is blacklisted and
                // ftuConnectingOngoing is left as it is.
                clearFtuData()
                eventFlow.emit(FtuSideEffect.CloseView)
                state
            }
        }
    }

    /**
     * Builds the step list in a fixed order: 24/7, sleep, location, then the given final step,
     * each optional step only if the result asks for it. Example: show247Introduction and
     * showGpsIntroduction true, showSleepIntroduction false, and REGISTRATION_DEVICE_READY_FOR_USE
     * as the last step give [2, 3, 5].
     */
    private suspend fun emitIntroductionSteps(registrationResult: DeviceRegistrationResult, introductionStep: Int) {
        val steps = mutableListOf<Int>().apply {
            if (registrationResult.show247Introduction) add(
                REGISTRATION_24_7
            )
            if (registrationResult.showSleepIntroduction) add(
                REGISTRATION_SLEEP
            )
            if (registrationResult.showGpsIntroduction) add(
                REGISTRATION_LOCATION
            )
            add(introductionStep)
        }.toList()
        eventFlow.emit(FtuSideEffect.StartFeatureIntroductionActivity(steps))
    }

    /**
     * Checks in a fixed priority: introduction, WEAR model, pending firmware update, then
     * onboarding or main. Only the last two paths set the user device and request a sync; the
     * first three return before that.
     */
    suspend fun decideNextScreen(registrationResult: DeviceRegistrationResult, device: UserDevice) {
        Logger.debug(TAG, "Deciding next screen")
        val introductionDataPackage = remoteConfig.introductionDataPackage
        // A missing introduction package counts as having no onboarding features.
        val hasOnboardingFeatures = introductionDataPackage?.hasOnboardingFeatures(device.deviceSpec.marketingName) ?: false
        // If the device has no onboarding features and introduction needs to be shown, show introduction activity
        if (!hasOnboardingFeatures && registrationResult.needsIntroduction()) {
            Logger.debug(TAG, "Does not have onboarding data and needs introduction. Emitting StartFeatureIntroductionActivity.")
            // The final step depends only on whether firmwareUpdateInfo is present; for example, a
            // pending update ends the list with 4.
            val introductionStep = if (device.firmwareUpdateInfo != null) REGISTRATION_FIRMWARE_UPDATE else REGISTRATION_DEVICE_READY_FOR_USE

            emitIntroductionSteps(registrationResult, introductionStep)
            return
        }
        // If the device is Wear OS -> go to main activity
        if (device.deviceModel == DeviceModel.WEAR) {
            Logger.debug(TAG, "Wear OS device. Emitting StartMainActivity.")
            eventFlow.emit(FtuSideEffect.StartMainActivity(userDevice = device))

            return
        }
        // If the device needs firmware update -> start firmware update
        device.firmwareUpdateInfo?.let {
            Logger.debug(TAG, "Firmware update needed. Emitting StartFwuActivity.")
            eventFlow.emit(FtuSideEffect.StartFwuActivity(device))
            return
        }
        // Otherwise set the device as the user device and request a sync
        deviceManagerInterface.setUserDevice(device)
        deviceSyncMediatorInterface.requestSync(null)
        if (hasOnboardingFeatures) {
            Logger.debug(TAG, "Has onboarding data. Emitting StartRegistrationDeviceReadyForUseActivity.")
            // hasOnboardingFeatures being true means the package was non-null, so the safe call
            // does not skip here; the device is looked up by marketing name and sales region.
            val introductionDevice = introductionDataPackage?.getDeviceByName(
                device.deviceSpec.marketingName, device.salesRegion
            )

            eventFlow.emit(FtuSideEffect.StartRegistrationDeviceReadyForUseActivity(introductionDevice))
            return
        }
        Logger.debug(TAG, "Emitting StartMainActivity.")
        eventFlow.emit(FtuSideEffect.StartMainActivity(userDevice = device))
    }

    suspend fun getLanguageSelectionData(device: UserDevice?, deviceLanguages: DeviceLanguages?): LanguageSelectionData? =
        withContext(dispatcherProvider.io()) {
            // Returns null unless both the device and its language list are known.
            if (device == null || deviceLanguages == null) return@withContext null
            // Languages are sorted by local name, so the index refers to this sorted list. If the
            // selected code is not listed, index 0 is used.
            // Languages are sorted by their names in the language itself, so the index refers to
            // this sorted list; the map leads from a shown name back to its language code.
            val uiLanguages = ArrayList<String>()
            val languagesMap = HashMap<String, String>()
            // Fills both collections in place; they start empty on each call.
            LanguageUtils.buildLanguageListForUI(deviceLanguages, uiLanguages, languagesMap)
            val selectedLanguageCode = decideCurrentlySelectedLanguageCode(device)
            // Example: names [Deutsch, English, Suomi] mapped to de, en and fi, with fi selected,
            // give index 2.
            val selectedLanguageIndex =
                uiLanguages.indexOfFirst { languagesMap[it] == selectedLanguageCode }.takeIf { it != -1 } ?: 0
            LanguageSelectionData(
                selectedLanguageIndex,
                uiLanguages,
                languagesMap
            )
        }

    suspend fun getSleepSelectionData(device: UserDevice?): SleepSelectionData? =
        withContext(dispatcherProvider.io()) {
            if (device == null) return@withContext null
            val userPhysicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()
            // The recommendation is built from the birthday even when a stored goal is used, since
            // it is returned with the selection.
            val recommendation = SleepRecommendationUtils.calculateRecommendation(userPhysicalInformation.birthday)
            // The stored goal is in minutes, for example 480 gives 8 h 0 min; a goal of zero or
            // less counts as unset, so the recommended duration applies.
            val sleepGoalInMinutes = if (userPhysicalInformation.sleepGoal > 0) {
                userPhysicalInformation.sleepGoal
            } else {
                (recommendation.defaultRecommendation * 60).toInt()
            }
            // With no stored goal, defaultRecommendation is multiplied by 60 and truncated, so 7.5
            // gives 450 minutes, split here into 7 h 30 min.
            val selectedSleepHours = sleepGoalInMinutes / 60
            val selectedSleepMinutes = sleepGoalInMinutes % 60
            SleepSelectionData(selectedSleepHours, selectedSleepMinutes, recommendation)
        }

    /**
     * Reads the pool info for this device model in the unit system chosen in preferences; saveData
     * reads the same flag again when storing it.
     */
    suspend fun getSwimmingPoolInfo(device: UserDevice?): SwimmingPoolInfo? =
        withContext(dispatcherProvider.io()) {
            if (device == null) return@withContext null
            val imperialSystemUnits = userPreferencesRepository.isImperial()
            sportProfileRepository.getSwimmingPoolInfo(device.deviceModel, imperialSystemUnits)
        }

    /**
     * The && chain stops at the first false, so a null device makes no calls and a disabled config
     * skips the repository. first() waits for the first value the LiveData holds, and only true
     * counts, so a null value means unsupported.
     */
    suspend fun isAtdSupported(device: UserDevice?): Boolean =
        withContext(dispatcherProvider.io()) {
            // Both the remote config status and the device's own support flag must allow ATD.
            device != null &&
                atdFirebaseConfigChecker.getAutomaticTrainingDetectionSupportStatus(device) ==
                AutomaticTrainingDetectionRemoteConfigStatus.ENABLED &&
                deviceRepository.getSupportsAutomaticTrainingDetection(device.uuid).asFlow().first() == true
        }

    /**
     * Each choice is written only when its field is non-null, so choices that OnSetUpCompleted
     * never offered are skipped; handedness is the exception, as null writes DeviceLocation.OTHER.
     */
    suspend fun saveData(state: FtuState, device: UserDevice) {
        Logger.debug(TAG, "Saving data")
        state.is12HourFormat?.let {
            Logger.debug(TAG, "Saving time format, is12HourFormat: $it")
            userPreferencesRepository.setIs12HourTimeFormat(it)
        }
        state.languageSelectionData?.let {
            val selectedLanguageCode = run {
                // Throws when selectedLanguageIndex is outside uiLanguages; a shown name missing
                // from the map gives null, and nothing is saved.
                val selectedLanguage = it.uiLanguages[it.selectedLanguageIndex]
                it.languagesMap[selectedLanguage]
            }
            selectedLanguageCode?.let { languageCode ->
                Logger.debug(TAG, "Saving language, selectedLanguageCode: $languageCode")
                userPreferencesRepository.setLanguage(languageCode)
            }
        }
        val wearsOnRightWrist = state.wearsOnRightWrist
        if (wearsOnRightWrist != null) {
            Logger.debug(TAG, "Saving handedness, isRightHanded: $wearsOnRightWrist")
            deviceRepository.setRightHanded(device.uuid, wearsOnRightWrist)
        } else {
            Logger.debug(TAG, "Saving device location")
            deviceRepository.setDeviceLocation(device.uuid, DeviceLocation.OTHER)
        }
        // Stores ON or OFF from the toggle together with the fixed values passed here; a null
        // atdEnabled leaves the device's ATD settings alone.
        state.atdEnabled?.let { deviceRepository.setAutomaticTrainingDetectionSettings(device.uuid, if (it) AutomaticTrainingDetectionState.ON else AutomaticTrainingDetectionState.OFF, 25, 600) }
        state.sleepSleepSelectionData?.let {
            // Reverses the split in getSleepSelectionData; for example, 7 h 30 min gives 450.
            val sleepGoal = it.selectedSleepHours * 60 + it.selectedSleepMinutes
            Logger.debug(TAG, "Saving sleep goal, sleepGoal: ${it.selectedSleepHours}:${it.selectedSleepMinutes}")
            userPhysicalInformationRepository.updateSleepGoal(sleepGoal)
        }
        state.swimmingPoolInfo?.let {
            Logger.debug(TAG, "Saving swimming pool info")
            val deviceModel = device.deviceModel
            // The unit flag is read again at save time and passed with the model, matching how
            // getSwimmingPoolInfo read it.
            val imperialSystemUnits = userPreferencesRepository.isImperial()
            sportProfileRepository.setSwimmingPoolInfo(deviceModel, imperialSystemUnits, it)
        }
    }

    /**
     * False makes the next clearFtuData skip its cleanup; true re-arms it.
     */
    fun setClearPending(value: Boolean) {
        clearPending = value
    }

    /**
     * Exposes the mutable state holder itself, so callers can send events through setState.
     */
    override fun getState() = mutableState
    override fun getEventFlow() = sideEffectFlow

    override fun onCleared() {
        Logger.debug(TAG, "onCleared")
        // Cleanup runs before the manager is disposed, and only if still pending, so a close that
        // already cleared does not disconnect or restore twice.
        clearFtuData()
        deviceFtuManager.dispose()
        super.onCleared()
    }
}


/**
 * Step ids placed in the list for StartFeatureIntroductionActivity; the list order comes from
 * emitIntroductionSteps, not from these values.
 */
const val REGISTRATION_24_7 = 2
const val REGISTRATION_SLEEP = 1
const val REGISTRATION_LOCATION = 3
const val REGISTRATION_FIRMWARE_UPDATE = 4
const val REGISTRATION_DEVICE_READY_FOR_USE = 5
