/*
 * Holds only two private constants: a tag string and the number 24, named as hours between syncs.
 */
package fi.velvotro.polarflow.data.blog;

public final class BlogRepositoryKt {
    private static final String TAG = "BlogRepository";

    private static final int MIN_TIME_BETWEEN_SYNCS_HOURS = 24;
}
