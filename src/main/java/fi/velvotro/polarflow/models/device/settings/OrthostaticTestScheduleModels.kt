/*
 * Moves the weekday orthostatic schedule between the domain model and the user device settings
 * protobuf. orthostaticTestScheduleFrom writes the seven flags into a nested message and attaches
 * it to the builder. toModel reads each flag back. JvmName sets the Java facade class name for
 * these top-level functions.
 */
@file:JvmName("OrthostaticTestScheduleKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.orthostaticTestScheduleFrom(
    pbClazz: OrthostaticTestSchedule?
) {
    // A null schedule leaves the builder unchanged, so any schedule already set on it stays.
    if (pbClazz == null) return
    val schedule = UserDeviceSettings.PbOrthostaticTestSchedule.newBuilder().apply {
        setMondayScheduled(pbClazz.mondayScheduled)
        setTuesdayScheduled(pbClazz.tuesdayScheduled)
        setWednesdayScheduled(pbClazz.wednesdayScheduled)
        setThursdayScheduled(pbClazz.thursdayScheduled)
        setFridayScheduled(pbClazz.fridayScheduled)
        setSaturdayScheduled(pbClazz.saturdayScheduled)
        setSundayScheduled(pbClazz.sundayScheduled)
    }.build()
    setOrthostaticTestSchedule(schedule)
}

internal fun UserDeviceSettings.PbOrthostaticTestSchedule?.toModel(): OrthostaticTestSchedule? {
    this ?: return null
    // Each absent flag falls back to false, matching the constructor defaults. For example, a
    // message with only Monday set gives mondayScheduled true and the other six false.
    return OrthostaticTestSchedule(
        mondayScheduled = if (hasMondayScheduled()) {
            mondayScheduled
        } else {
            false
        },
        tuesdayScheduled = if (hasTuesdayScheduled()) {
            tuesdayScheduled
        } else {
            false
        },
        wednesdayScheduled = if (hasWednesdayScheduled()) {
            wednesdayScheduled
        } else {
            false
        },
        thursdayScheduled = if (hasThursdayScheduled()) {
            thursdayScheduled
        } else {
            false
        },
        fridayScheduled = if (hasFridayScheduled()) {
            fridayScheduled
        } else {
            false
        },
        saturdayScheduled = if (hasSaturdayScheduled()) {
            saturdayScheduled
        } else {
            false
        },
        sundayScheduled = if (hasSundayScheduled()) {
            sundayScheduled
        } else {
            false
        }
    )
}
