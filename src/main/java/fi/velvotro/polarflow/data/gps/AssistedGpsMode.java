/*
 * Lists the assisted GPS modes: not supported, a single data file, or zipped data files.
 */
package fi.velvotro.polarflow.data.gps;

public enum AssistedGpsMode {
    NOT_SUPPORTED,
    SINGLE_DATA_FILE,
    ZIPPED_DATA_FILES
}
