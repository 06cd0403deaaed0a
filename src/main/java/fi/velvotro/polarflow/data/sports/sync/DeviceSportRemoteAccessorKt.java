/*
 * Holds only a private log tag string and declares no other members.
 */
package fi.velvotro.polarflow.data.sports.sync;

public final class DeviceSportRemoteAccessorKt {
    private static final String TAG = "DeviceSportRemoteAccessor";
}
