/*
 * Pushes an AssociateIfNeeded side effect carrying the MAC address onto eventFlow.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

internal suspend fun FtuViewModel.emitAssociateIfNeeded(macAddress: String) {
    eventFlow.emit(FtuSideEffect.AssociateIfNeeded(macAddress))
}
