package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Indicates an illegal operation during sync.
 */
class SyncIllegalOperationException(message: String) : PolarRecoverableDataTransferException(message)
