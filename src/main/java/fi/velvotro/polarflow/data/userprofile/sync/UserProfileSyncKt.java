/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.userprofile.sync;

public final class UserProfileSyncKt {
    private static final String TAG = "UserProfileSync";
}
