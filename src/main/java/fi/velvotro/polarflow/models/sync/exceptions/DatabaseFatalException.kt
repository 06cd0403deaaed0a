package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw for fatal exceptions generated in relation to database.
 */
abstract class DatabaseFatalException(message: String) : PolarFatalDataTransferException(message)
