package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when user is not authorized to access remote endpoint.
 */
class RemoteUnauthorizedException(message: String) : RemoteFatalException(message)
