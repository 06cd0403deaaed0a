/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.userprofile.utils;

public final class ProfileImageFileUtilsKt {
    private static final String TAG = "ProfileImageFileUtils";
}
