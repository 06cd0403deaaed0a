package fi.velvotro.polarflow.core.database.room

/**
 * What [FlowDatabaseEncryptor.ensureEncryption] found and did with the database file.
 */
enum class EncryptionStatus {
    /** No database file yet: it is created encrypted on first open. */
    FILE_DOES_NOT_EXIST,

    /** The stored key opens the file. */
    OK,

    /** The file had no encryption and was encrypted with the stored key. */
    OK_WAS_UNENCRYPTED,

    /** The file was encrypted with the old hard-coded key and was re-keyed. */
    OK_WAS_REKEYED,

    /** A key is stored but does not open the file: the file was deleted. */
    WRONG_KEY,

    /** No key is stored and the file is encrypted: the file was deleted. */
    LOST_KEY
}
