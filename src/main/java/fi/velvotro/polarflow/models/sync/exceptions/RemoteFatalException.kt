package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Fatal exception against remote API during data transfer.
 */
abstract class RemoteFatalException(message: String) : PolarFatalDataTransferException(message)
