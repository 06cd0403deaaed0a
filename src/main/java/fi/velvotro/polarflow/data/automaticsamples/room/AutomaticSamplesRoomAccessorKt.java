/*
 * Holds only a private log tag constant and has no other members.
 */
package fi.velvotro.polarflow.data.automaticsamples.room;

public final class AutomaticSamplesRoomAccessorKt {
    private static final String TAG = "AutomaticSamplesRoomAccessor";
}
