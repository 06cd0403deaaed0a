/*
 * Declares only a private static string constant and no methods.
 */
package fi.velvotro.polarflow.data.sleep.room;

public final class SleepRoomAccessorKt {

    private static final String TAG = "SleepRoomAccessor";
}
