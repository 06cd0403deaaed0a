package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Thrown when data transfer client has sent data against backend which backend rejected.
 *
 * @see RemoteInvalidStateException
 */
class RemoteInvalidDataException(message: String) : RemoteRecoverableException(message)
