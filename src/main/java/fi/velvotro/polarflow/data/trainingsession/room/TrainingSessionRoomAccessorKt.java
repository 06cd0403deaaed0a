/*
 * Holds constants, among them -1 as the sentinel for an unknown sport id.
 */
package fi.velvotro.polarflow.data.trainingsession.room;

public final class TrainingSessionRoomAccessorKt {
    private static final String TAG = "TrainingSessionRoomAccessor";
    public static final int SPORT_ID_UNKNOWN = -1;
}
