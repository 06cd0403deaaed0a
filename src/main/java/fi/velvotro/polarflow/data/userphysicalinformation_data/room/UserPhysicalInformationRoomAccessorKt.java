/*
 * Holds only a private constant string used as a log tag for the Room accessor.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data.room;

public final class UserPhysicalInformationRoomAccessorKt {
    private static final String TAG = "UserPhysicalInformationRoomAccessor";
}
