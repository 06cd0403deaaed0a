package coordinator

/**
 * One entry point for the events that must reach every sync manager (the legacy device sync
 * manager and the remote sync manager) together.
 */
interface SyncManagerCoordinator {
    /**
     * Mandatory consents are not approved: running syncs stop and the remote sync stays paused.
     */
    fun handleMissingConsents()

    /**
     * The account waits for email verification: syncing stops and stays disabled.
     */
    fun onEmailVerificationRequired()

    /**
     * Called before the current user is switched: syncs of the previous user are cancelled.
     */
    fun prepareForUserChange()

    /**
     * Cancels running syncs; later sync requests may run again.
     */
    fun cancelSyncing()

    /**
     * Called on logout, before the current user is cleared: cancels all syncs.
     */
    fun clearAll()
}
