package coordinator

import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider
import fi.velvotro.polarflow.core.utils.Logger

/**
 * Passes each event to all given sync managers through their SyncDeviceInfoProvider controls:
 * connectSyncDevice cancels and disables, disconnectSyncDevice cancels (the remote manager pauses),
 * resetSyncDevice allows syncing again.
 */
class SyncManagerCoordinatorImplementation(
    private val syncManagers: List<SyncDeviceInfoProvider>,
) : SyncManagerCoordinator {

    override fun handleMissingConsents() {
        Logger.debug(TAG, "Mandatory consents missing; stopping syncs")
        syncManagers.forEach { it.disconnectSyncDevice() }
    }

    override fun onEmailVerificationRequired() {
        Logger.debug(TAG, "Email verification required; syncing disabled")
        syncManagers.forEach { it.connectSyncDevice() }
    }

    override fun prepareForUserChange() {
        Logger.debug(TAG, "User changes; cancelling syncs of the previous user")
        cancelSyncing()
    }

    override fun cancelSyncing() {
        syncManagers.forEach {
            it.connectSyncDevice()
            it.resetSyncDevice()
        }
    }

    override fun clearAll() {
        Logger.debug(TAG, "Clearing sync managers")
        cancelSyncing()
    }

    companion object {
        private const val TAG = "SyncManagerCoordinator"
    }
}
