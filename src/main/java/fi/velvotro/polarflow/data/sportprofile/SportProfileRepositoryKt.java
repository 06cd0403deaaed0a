/*
 * Holds just one private String constant, TAG, and no methods.
 */
package fi.velvotro.polarflow.data.sportprofile;

public final class SportProfileRepositoryKt {
    private static final String TAG = "SportProfileRepository";
}
