/*
 * Logging constants: file and zip name prefixes, the log folder, a flush batch size, a maximum
 * file size and a cleanup interval.
 */
package fi.velvotro.polarflow.data.logging;

public final class LoggingConstantsKt {
    public static final int FLUSH_SIZE = 100;
    public static final String LOGINFO_FILE_PREFIX = "loginfo_";
    /**
     * 1440 minutes is 24 hours.
     */
    public static final int LOG_CLEANUP_MINUTES = 1440;
    /**
     * 2097152 bytes is 2 × 1024 × 1024, i.e. 2 MiB.
     */
    public static final int LOG_FILE_MAX_SIZE = 2097152;
    public static final String LOG_FILE_PREFIX = "flowlog_";
    public static final String LOG_FOLDER = "logs/";
    /**
     * Same "flowlog_" prefix as log files.
     */
    public static final String LOG_ZIP_PREFIX = "flowlog_";
}
