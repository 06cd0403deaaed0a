package fi.velvotro.polarflow.models.sync.exceptions

/**
 * To be thrown when the user has been logged out.
 */
class PolarUserLoggedOutException(message: String) : IllegalStateException(message)
