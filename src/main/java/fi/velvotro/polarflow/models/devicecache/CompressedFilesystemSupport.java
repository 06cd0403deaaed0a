/*
 * Lists levels of compressed filesystem support: UNKNOWN, NOT_SUPPORTED, then read, read-write,
 * and read-write with sagrfc98.
 */
package fi.velvotro.polarflow.models.devicecache;

public enum CompressedFilesystemSupport {
    UNKNOWN,
    NOT_SUPPORTED,
    COMPRESSED_READ_SUPPORTED,
    COMPRESSED_READ_AND_WRITE_SUPPORTED,
    COMPRESSED_READ_WRITE_AND_SAGRFC98_SUPPORTED
}
