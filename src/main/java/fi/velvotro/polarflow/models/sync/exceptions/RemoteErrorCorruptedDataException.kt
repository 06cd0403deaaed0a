package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when backend detects that the data sent to backend was corrupted.
 */
class RemoteErrorCorruptedDataException(message: String) : RemoteRecoverableException(message)
