package fi.velvotro.polarflow.models.sync.datasynchronizer

enum class SyncOperation {
    SYNC_DELETED_FROM_LOCAL, SYNC_DELETED_FROM_REMOTE, SYNC_FROM_LOCAL, SYNC_FROM_DEVICE,
    SYNC_FROM_REMOTE, NOTHING, INVALID_STATE;

    companion object {
        // Bit flags in syncFrom and deleted: 1 = device, 2 = local, 4 = remote
        @Suppress("ComplexMethod")
        fun getSyncOperation(params: SyncParameters, localChanged: Boolean, remoteChanged: Boolean): SyncOperation {
            // A zero deleted mask means nothing was deleted, so the choice rests on syncFrom and
            // the change flags; any deleted bit routes to the deletion branch.
            return if (params.deleted == 0) {
                when {
                    !localChanged && !remoteChanged -> NOTHING // Skip syncing unmodified entries
                    // With device, local and remote all marked as sources, there is no single
                    // source to copy from, so nothing is done.
                    params.syncFrom and 1 > 0 && params.syncFrom and 2 > 0 && params.syncFrom and 4 > 0 -> NOTHING

                    // Local and remote are both sources, and without a local change there is
                    // nothing to push.
                    params.syncFrom and 4 > 0 && params.syncFrom and 2 > 0 && !localChanged -> NOTHING

                    // Device and local are both sources, and without a remote change nothing needs
                    // to move.
                    params.syncFrom and 1 > 0 && params.syncFrom and 2 > 0 && !remoteChanged -> NOTHING
                    // Every case past this point needs at least one source bit; for example,
                    // syncFrom 8 has none of bits 1, 2 or 4.
                    params.syncFrom and (1 or 2 or 4) == 0 -> INVALID_STATE
                    params.syncFrom and 1 > 0 -> when {
                        // Local wins over device, so syncFrom 3 gives SYNC_FROM_LOCAL.
                        params.syncFrom and 2 > 0 -> SYNC_FROM_LOCAL
                        // Remote wins over device when local is not set, so syncFrom 5 gives
                        // SYNC_FROM_REMOTE.
                        params.syncFrom and 4 > 0 -> SYNC_FROM_REMOTE
                        else -> SYNC_FROM_DEVICE // Device is supposed to be the source
                    }
                    params.syncFrom and 2 > 0 -> SYNC_FROM_LOCAL // Local is supposed to be the source
                    else -> SYNC_FROM_REMOTE
                }
            } else {
                when {
                    // local and remote both deleted
                    params.deleted and 2 > 0 && params.deleted and 4 > 0 -> if (localChanged) {
                        // The direction comes from the local source bit: deleted 6 with syncFrom 4
                        // gives SYNC_DELETED_FROM_REMOTE, and with syncFrom 6 it gives
                        // SYNC_DELETED_FROM_LOCAL.
                        if (params.syncFrom and 2 == 0) SYNC_DELETED_FROM_REMOTE
                        else SYNC_DELETED_FROM_LOCAL
                    } else {
                        NOTHING // No local state change, skip empty operation
                    }

                    // model has deleted marks set
                    params.deleted and 2 > 0 -> SYNC_DELETED_FROM_LOCAL
                    // A deleted mask of 1 alone (device) reaches INVALID_STATE below.
                    params.deleted and 4 > 0 -> SYNC_DELETED_FROM_REMOTE
                    // error
                    else -> INVALID_STATE
                }
            }
        }
    }
}
