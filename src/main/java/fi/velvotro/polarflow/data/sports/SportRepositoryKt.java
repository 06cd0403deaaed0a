/*
 * Holds only a private log tag string for this class's use.
 */
package fi.velvotro.polarflow.data.sports;

public final class SportRepositoryKt {
    private static final String TAG = "SportRepository";
}
