/*
 * Converts between DayLightSaving and its protobuf message as extension functions that Java
 * callers see under the class name DayLightSavingKt; writing fills the daylight-saving field of a
 * settings builder, and reading rebuilds the model.
 */
@file:JvmName("DayLightSavingKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDaylightSaving
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.dayLightSavingFrom(daylightSaving: DayLightSaving?) {
    // A null model leaves the builder's daylight-saving field untouched rather than clearing it.
    if (daylightSaving == null) return
    setDaylightSaving(
        PbUserDeviceDaylightSaving.newBuilder()
            .setNextDaylightSavingTime(DateTimeUtils.toSystemDateTime(daylightSaving.nextDaylightSavingTime))
            .setOffset(daylightSaving.offset)
            .build()
    )
}

/**
 * A null message gives a null model; the time goes back through fromSystemDateTime.
 */
fun PbUserDeviceDaylightSaving?.toModel(): DayLightSaving? {
    if (this == null) return null
    return DayLightSaving(
        DateTimeUtils.fromSystemDateTime(nextDaylightSavingTime),
        offset
    )
}
