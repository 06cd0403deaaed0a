package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when invalid data is found in database.
 *
 * Data transfer should be tried again.
 *
 * @see DatabaseRecoverableException
 */
class DatabaseInvalidDataException(message: String) : DatabaseRecoverableException(message)
