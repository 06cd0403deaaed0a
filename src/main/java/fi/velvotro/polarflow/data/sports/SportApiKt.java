/*
 * Holds only a private log tag string, used inside this class.
 */
package fi.velvotro.polarflow.data.sports;

public final class SportApiKt {
    private static final String TAG = "SportApi";
}
