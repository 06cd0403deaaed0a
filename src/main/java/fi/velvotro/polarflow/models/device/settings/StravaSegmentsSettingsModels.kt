/*
 * Moves the Strava segments flag between model and protobuf form. The builder extension sets the
 * sub-message only for non-null settings, and toModel returns null for a null message.
 */
@file:JvmName("StravaSegmentsSettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceStravaSegmentsSettings

fun PbUserDeviceSettings.Builder.stravaSegmentsSettingsFrom(stravaSegmentsSettingsFrom: StravaSegmentsSettings?) {

    stravaSegmentsSettingsFrom?.let { settings ->
        setStravaSegmentsSettings(PbUserDeviceStravaSegmentsSettings.newBuilder().setEnabled(settings.enabled).build())
    }
}

/**
 * enabled is read without a has-check.
 */
internal fun PbUserDeviceStravaSegmentsSettings?.toModel(): StravaSegmentsSettings? =
        this?.let { stravaSegmentSettings ->
            StravaSegmentsSettings(stravaSegmentSettings.enabled)
        }
