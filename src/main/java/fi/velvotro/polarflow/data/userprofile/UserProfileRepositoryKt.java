package fi.velvotro.polarflow.data.userprofile;

public final class UserProfileRepositoryKt {
    /**
     * Log tag shared by the top-level functions of this file.
     */
    private static final String TAG = "UserProfileRepository";
}
