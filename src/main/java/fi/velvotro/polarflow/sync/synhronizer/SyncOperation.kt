/*
 * Lists the actions a synchronizer can take for one item. resolve picks one from the deleted and
 * sync bit masks in SyncParameters and from whether local and remote copies exist. An empty
 * deleted mask is handled first, where the set sync bits choose a direction; the deletion cases
 * follow, and anything unmatched becomes INVALID_STATE.
 */
package fi.velvotro.polarflow.sync.synhronizer

internal enum class SyncOperation {
    SYNC_DELETED_FROM_LOCAL,
    SYNC_DELETED_FROM_REMOTE,
    SYNC_FROM_LOCAL,
    SYNC_FROM_DEVICE,
    SYNC_FROM_REMOTE,
    NOTHING,
    INVALID_STATE;

    companion object {

        // Decides the operation from the bit flags (1, 2, 4) of the deleted and sync states.
        fun resolve(params: SyncParameters, localAvailable: Boolean, remoteAvailable: Boolean): SyncOperation {
            return when {
                params.deletedFlags() == 0 -> {
                    when {
                        !localAvailable && !remoteAvailable -> NOTHING
                        params.syncFlags() and 1 > 0 && params.syncFlags() and 2 > 0 && params.syncFlags() and 4 > 0 -> NOTHING
                        params.syncFlags() and 4 > 0 && params.syncFlags() and 2 > 0 && !localAvailable -> NOTHING
                        params.syncFlags() and 1 > 0 && params.syncFlags() and 2 > 0 && !remoteAvailable -> NOTHING
                        else -> when {
                            // This is reached only when at least one copy exists and the early
                            // NOTHING cases did not match; syncFlags 0 has no bit set and yields
                            // INVALID_STATE.
                            params.syncFlags() and 1 != 0 ||
                                    params.syncFlags() and 2 != 0 ||
                                    params.syncFlags() and 4 != 0 -> when {
                                // Bit 2 wins over bit 4, so syncFlags 6 with a local copy gives
                                // SYNC_FROM_LOCAL, 5 gives SYNC_FROM_REMOTE, and 1 alone gives
                                // SYNC_FROM_DEVICE.
                                params.syncFlags() and 1 > 0 -> when {
                                    params.syncFlags() and 2 > 0 -> SYNC_FROM_LOCAL
                                    params.syncFlags() and 4 > 0 -> SYNC_FROM_REMOTE
                                    else -> SYNC_FROM_DEVICE
                                }
                                else -> when {
                                    params.syncFlags() and 2 > 0 -> SYNC_FROM_LOCAL
                                    else -> SYNC_FROM_REMOTE
                                }
                            }
                            else -> INVALID_STATE
                        }
                    }
                }
                // deletedFlags 6 sets both bits; with a local copy, a clear sync bit 2 picks
                // SYNC_DELETED_FROM_REMOTE and a set one picks SYNC_DELETED_FROM_LOCAL.
                params.deletedFlags() and 2 > 0 &&
                        params.deletedFlags() and 4 > 0 -> when {
                    localAvailable -> when {
                        params.syncFlags() and 2 == 0 -> SYNC_DELETED_FROM_REMOTE
                        else -> SYNC_DELETED_FROM_LOCAL
                    }
                    else -> NOTHING
                }
                params.deletedFlags() and 2 > 0 -> {
                    SYNC_DELETED_FROM_LOCAL
                }
                params.deletedFlags() and 4 > 0 -> {
                    SYNC_DELETED_FROM_REMOTE
                }
                else -> INVALID_STATE
            }
        }
    }
}
