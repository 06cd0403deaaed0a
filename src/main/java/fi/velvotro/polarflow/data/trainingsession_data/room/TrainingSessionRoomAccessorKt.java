/*
 * Holds only a private log tag string and nothing else.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room;

public final class TrainingSessionRoomAccessorKt {
    private static final String TAG = "TrainingSessionRoomAccessor";
}
