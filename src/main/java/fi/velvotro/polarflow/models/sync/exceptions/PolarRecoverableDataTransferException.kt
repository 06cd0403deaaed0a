package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Super class for recoverable exceptions.
 */
abstract class PolarRecoverableDataTransferException(message: String) : PolarDataTransferException(message)
