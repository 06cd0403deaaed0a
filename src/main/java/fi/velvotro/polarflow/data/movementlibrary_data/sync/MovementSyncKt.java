/*
 * Holds only a private log tag string for the movement sync package.
 */
package fi.velvotro.polarflow.data.movementlibrary_data.sync;

public final class MovementSyncKt {
    private static final String TAG = "MovementSync";
}
