/*
 * Holds a private log tag string for the backend changelog status provider.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class BackendChangelogStatusProviderKt {
   private static final String TAG = "BackendChangelogStatusProvider";
}
