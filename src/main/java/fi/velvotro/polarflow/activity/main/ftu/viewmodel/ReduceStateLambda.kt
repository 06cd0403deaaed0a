/*
 * Prepares the device and then chooses the next screen, unless a save is in progress.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.models.device.UserDevice

private suspend fun FtuViewModel.reduceState(
    currentState: FtuState,
    userDevice: UserDevice
) {
    // Nothing to do while saving is ongoing
    if (currentState.savingOngoing) return

    prepareDevice(
        currentState = currentState,
        userDevice = userDevice
    )

    // Uses the registration result held in currentState as passed in, rather than re-reading state
    // after prepareDevice.
    decideNextScreen(
        result = currentState.deviceRegistrationResult,
        userDevice = userDevice
    )
}
