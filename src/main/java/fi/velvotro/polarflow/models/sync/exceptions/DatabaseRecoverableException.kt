package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw for recoverable exceptions generated in relation to database.
 */
abstract class DatabaseRecoverableException(message: String) : PolarRecoverableDataTransferException(message)
