/*
 * Lists the one-off actions the set-up flow can request, such as a location prompt, opening a page
 * or starting another activity, with any data each needs.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.activity.main.ftu.FtuDistinctDeviceSetting
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice

sealed class FtuSideEffect {
    data object EnableLocation : FtuSideEffect()
    data object NoNetworkConnection : FtuSideEffect()
    data class StartFeatureIntroductionActivity(val actionsList: List<Int>) :
        FtuSideEffect()

    data class AssociateIfNeeded(val macAddress: String) : FtuSideEffect()
    data object OpenSettingUpPage : FtuSideEffect()
    /**
     * userDevice may be null here, unlike in StartMainActivity and StartFwuActivity, so a handler
     * must allow for null.
     */
    data class OpenDeviceSettingsPage(val userDevice: UserDevice?) : FtuSideEffect()
    data class StartDistinctDeviceSetting(val setting: FtuDistinctDeviceSetting) : FtuSideEffect()
    data object OpenWearDeviceSetUpDonePage : FtuSideEffect()
    data object CloseView : FtuSideEffect()
    data class StartMainActivity(val userDevice: UserDevice) : FtuSideEffect()
    data class StartFwuActivity(val userDevice: UserDevice) : FtuSideEffect()
    /**
     * Also nullable, so a handler must allow for a missing IntroductionDevice.
     */
    data class StartRegistrationDeviceReadyForUseActivity(
        val introductionDevice: IntroductionDevice?
    ) : FtuSideEffect()
}
