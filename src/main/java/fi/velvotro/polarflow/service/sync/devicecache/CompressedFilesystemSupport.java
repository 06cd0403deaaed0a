/*
 * Three-state marker for compressed filesystem support, starting from UNKNOWN.
 */
package fi.velvotro.polarflow.service.sync.devicecache;

public enum CompressedFilesystemSupport {
    UNKNOWN,
    NOT_SUPPORTED,
    SUPPORTED
}
