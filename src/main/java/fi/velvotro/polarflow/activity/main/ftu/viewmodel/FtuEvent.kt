/*
 * Lists every input that FtuViewModel.reduceState handles alongside the current FtuState.
 * Singleton objects mark plain clicks or screen openings, while data classes carry a chosen value
 * or an outcome. Because the class is sealed, the set is closed and a when over it can be
 * exhaustive.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.core.device.ftu.AssociationResult
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationResult
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo

sealed class FtuEvent {
    data object OnCloseView : FtuEvent()
    /**
     * Holds a list position, not a language value.
     */
    data class OnLanguageSelected(val index: Int) : FtuEvent()
    data class OnATDEnableSelected(val enabled: Boolean) : FtuEvent()
    data class OnTimeFormatSelected(val is12hFormat: Boolean) : FtuEvent()
    data class OnHandednessSelected(val rightHanded: Boolean) : FtuEvent()
    data class OnSwimmingPoolInfoSelected(val swimmingPoolInfo: SwimmingPoolInfo) : FtuEvent()
    data class OnPreferredSleepDurationSelected(val sleepMinutes: Int) : FtuEvent()
    data object OnCancelClicked : FtuEvent()
    data object OnSaveAndSyncClicked : FtuEvent()
    data object OnContinueClicked : FtuEvent()
    data object OnSettingUpOpened : FtuEvent()
    data object OnContinueToDistinctSettings : FtuEvent()
    /**
     * Asynchronous outcomes arrive as events too.
     */
    data class OnAssociationResult(val associationResult: AssociationResult) : FtuEvent()
    data object OnPairingFailed : FtuEvent()
    data class OnSetUpCompleted(val registrationResult: DeviceRegistrationResult) : FtuEvent()
    data class OnSetUpProgressUpdate(val progress: Float) : FtuEvent()
}
