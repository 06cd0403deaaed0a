package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Super class for fatal exceptions.
 */
abstract class PolarFatalDataTransferException(message: String) : PolarDataTransferException(message)
