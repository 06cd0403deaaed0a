/*
 * Sealed two-case state, Show or Hide, each carrying the DeviceUuid it applies to.
 */
package fi.velvotro.polarflow.models.useraccount

import fi.velvotro.polarflow.models.common.DeviceUuid

sealed class FtuSnackbarState {
    data class Show(val deviceUuid: DeviceUuid) : FtuSnackbarState()
    data class Hide(val deviceUuid: DeviceUuid) : FtuSnackbarState()
}
