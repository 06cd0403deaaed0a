package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when the user in database is invalid.
 */
class DatabaseInvalidUserException(message: String) : DatabaseFatalException(message)
