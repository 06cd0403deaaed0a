/*
 * Models the smart watch notification settings and converts them to their protobuf message, where
 * enabled is required and every other setting is optional.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSmartWatchNotificationSettings

data class SmartWatchNotificationSettings(
    val enabled: Boolean,
    val previewEnabled: Boolean?,
    val doNotDisturbSettings: DoNotDisturbSettings?,
    val soundsEnabled: Boolean?,
    val onDuringTraining: Boolean?,
    val onWhenNotTraining: Boolean?
) {

    fun toProto(): PbUserSmartWatchNotificationSettings {
        val builder = PbUserSmartWatchNotificationSettings.newBuilder()
                .setEnabled(enabled)

        // A null leaves the field unset in the message. The reading side's has-checks in toModel
        // then give back null, so unset stays distinct from false.
        previewEnabled?.let { builder.previewEnabled = it }
        doNotDisturbSettings?.let { builder.doNotDisturbSettings = it.toProto() }
        soundsEnabled?.let { builder.soundsEnabled = it }
        onDuringTraining?.let { builder.onDuringTraining = it }
        onWhenNotTraining?.let { builder.onWhenNotTraining = it }

        return builder.build()
    }
}
