/*
 * Holds only a private log tag string for blog sync code; the class has no methods.
 */
package fi.velvotro.polarflow.data.blog_data;

public final class BlogSyncKt {
    private static final String TAG = "BlogSync";
}
