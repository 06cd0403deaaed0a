/*
 * Holds the private log tag string for the link-share repository code.
 */
package fi.velvotro.polarflow.data.linkshare;

public final class LinkShareRepositoryKt {
    private static final String TAG = "LinkShareRepository";
}
