package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when backend reports an error in the request.
 */
class RemoteErrorInRequestException(message: String) : RemoteRecoverableException(message)
