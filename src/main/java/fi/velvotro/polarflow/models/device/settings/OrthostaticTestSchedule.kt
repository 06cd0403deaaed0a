/*
 * Builds the protobuf schedule message by copying all seven weekday flags. Flags left at their
 * default of false are still set explicitly, so every field is marked present in the built
 * message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Data model for orthostatic test schedule, one flag per weekday.
 */
data class OrthostaticTestSchedule(
    val mondayScheduled: Boolean = false,
    val tuesdayScheduled: Boolean = false,
    val wednesdayScheduled: Boolean = false,
    val thursdayScheduled: Boolean = false,
    val fridayScheduled: Boolean = false,
    val saturdayScheduled: Boolean = false,
    val sundayScheduled: Boolean = false
) {

    /**
     * Produces the same message that orthostaticTestScheduleFrom builds from this model.
     */
    fun toProto(): UserDeviceSettings.PbOrthostaticTestSchedule {
        return UserDeviceSettings.PbOrthostaticTestSchedule
            .newBuilder()
            .setMondayScheduled(mondayScheduled)
            .setTuesdayScheduled(tuesdayScheduled)
            .setWednesdayScheduled(wednesdayScheduled)
            .setThursdayScheduled(thursdayScheduled)
            .setFridayScheduled(fridayScheduled)
            .setSaturdayScheduled(saturdayScheduled)
            .setSundayScheduled(sundayScheduled)
            .build()
    }
}
