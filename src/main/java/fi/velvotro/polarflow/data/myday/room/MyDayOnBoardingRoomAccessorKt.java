/*
 * Holds only a private log tag string for the My Day onboarding Room accessor.
 */
package fi.velvotro.polarflow.data.myday.room;

public final class MyDayOnBoardingRoomAccessorKt {
    private static final String TAG = "MyDayOnBoardingRoomAccessor";
}
