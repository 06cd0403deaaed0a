package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Thrown when data transfer client has requested illegal operation against backend.
 *
 * @see RemoteInvalidDataException
 */
class RemoteInvalidStateException(message: String) : RemoteRecoverableException(message)
