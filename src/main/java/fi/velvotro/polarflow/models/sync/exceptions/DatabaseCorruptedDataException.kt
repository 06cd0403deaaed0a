package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Throw when database corruption is detected.
 */
class DatabaseCorruptedDataException(message: String) : DatabaseRecoverableException(message)
