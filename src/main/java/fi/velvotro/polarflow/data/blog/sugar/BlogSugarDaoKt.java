/*
 * Holds only a private log tag constant.
 */
package fi.velvotro.polarflow.data.blog.sugar;

public final class BlogSugarDaoKt {
    private static final String TAG = "BlogSugarDao";
}
