/*
 * Holds only a private tag string; declares no methods.
 */
package fi.velvotro.polarflow.data.sports_data;

public final class SportApiKt {
    private static final String TAG = "SportApi";
}
