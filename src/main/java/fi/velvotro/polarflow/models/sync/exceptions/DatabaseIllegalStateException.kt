package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Thrown when trying to do illegal operation to database.
 *
 * Data transfer should be tried again.
 *
 * @see DatabaseRecoverableException
 */
class DatabaseIllegalStateException(message: String) : DatabaseRecoverableException(message)
