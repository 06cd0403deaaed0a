package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Super class for recoverable exceptions while interacting with remote API.
 */
abstract class RemoteRecoverableException(message: String) : PolarRecoverableDataTransferException(message)
