/*
 * Extension functions that compare smart watch notification models and move them between model and
 * protobuf form. toModel turns each optional protobuf field whose has-check is false into null, so
 * unset and false stay distinct. The builder helper writes only non-null values, building the same
 * message as SmartWatchNotificationSettings.toProto.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.toLocalTime
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbDoNotDisturbSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSmartWatchNotificationSettings

/**
 * Compares field by field rather than with the data-class equals. The do-not-disturb block goes
 * through the nullable overload below, which looks only at enabled, start and end.
 */
fun SmartWatchNotificationSettings.isSameAs(other: SmartWatchNotificationSettings): Boolean =
        this.enabled == other.enabled &&
                this.previewEnabled == other.previewEnabled &&
                this.doNotDisturbSettings.isSameAs(other.doNotDisturbSettings) &&
                this.soundsEnabled == other.soundsEnabled &&
                this.onDuringTraining == other.onDuringTraining &&
                this.onWhenNotTraining == other.onWhenNotTraining

/**
 * Returns null for a null message. enabled has no has-check, so it is read through the plain
 * getter even when unset.
 */
internal fun PbUserSmartWatchNotificationSettings?.toModel(): SmartWatchNotificationSettings? =
        this?.let {

            SmartWatchNotificationSettings(
                    enabled = enabled,
                    previewEnabled = if (hasPreviewEnabled()) previewEnabled else null,
                    doNotDisturbSettings = if (hasDoNotDisturbSettings() && doNotDisturbSettings != null) doNotDisturbSettings.toModel()
                    else null,
                    soundsEnabled = if (hasSoundsEnabled()) soundsEnabled else null,
                    onDuringTraining = if (hasOnDuringTraining()) onDuringTraining else null,
                    onWhenNotTraining = if (hasOnWhenNotTraining()) onWhenNotTraining else null
            )
        }

/**
 * A null receiver or argument makes every safe call yield null, so two nulls compare equal.
 */
fun DoNotDisturbSettings?.isSameAs(other: DoNotDisturbSettings?): Boolean =
        this?.enabled == other?.enabled &&
                this?.start == other?.start &&
                this?.end == other?.end

fun PbDoNotDisturbSettings?.toModel(): DoNotDisturbSettings? =
        this?.let {
            DoNotDisturbSettings(
                    enabled = enabled,
                    start = if (hasStart()) start.toLocalTime() else null,
                    end = if (hasEnd()) end.toLocalTime() else null
            )
        }

/**
 * Sets the parent field only for non-null settings. A null argument leaves any value already on
 * the builder untouched.
 */
fun PbUserDeviceSettings.Builder.smartWatchNotificationSettingsFrom(smartWatchNotificationSettings: SmartWatchNotificationSettings?) {

    smartWatchNotificationSettings?.let { notificationSettings ->

        val pbSettings = PbUserSmartWatchNotificationSettings.newBuilder()
                .setEnabled(notificationSettings.enabled)

        notificationSettings.previewEnabled?.let { pbSettings.previewEnabled = it }
        notificationSettings.doNotDisturbSettings?.let { pbSettings.doNotDisturbSettings = it.toProto() }
        notificationSettings.soundsEnabled?.let { pbSettings.soundsEnabled = it }
        notificationSettings.onDuringTraining?.let { pbSettings.onDuringTraining = it }
        notificationSettings.onWhenNotTraining?.let { pbSettings.onWhenNotTraining = it }

        setSmartWatchNotificationSettings(pbSettings.build())
    }
}
