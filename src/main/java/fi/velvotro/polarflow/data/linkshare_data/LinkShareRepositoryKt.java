/*
 * Holds a private "LinkShareRepository" log tag, visible only inside this class.
 */
package fi.velvotro.polarflow.data.linkshare_data;

public final class LinkShareRepositoryKt {
    private static final String TAG = "LinkShareRepository";
}
