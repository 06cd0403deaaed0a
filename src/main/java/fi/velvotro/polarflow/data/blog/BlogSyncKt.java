/*
 * Holds only two private constants: a log tag and a 24-hour minimum between syncs.
 */
package fi.velvotro.polarflow.data.blog;

public final class BlogSyncKt {
    private static final int MIN_TIME_BETWEEN_SYNCS_HOURS = 24;
    private static final String TAG = "BlogSync";
}
