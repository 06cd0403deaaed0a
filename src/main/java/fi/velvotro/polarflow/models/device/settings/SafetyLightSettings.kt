/*
 * Models safety light settings, a required mode plus an optional activation level and blink rate,
 * and builds the protobuf message, setting the optional fields only when present.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings

data class SafetyLightSettings(
        /**
         * Safety light mode.
         * Required.
         */
        val mode: SafetyLightMode,
        /**
         * Safety light activation level.
         * Optional.
         */
        val activationLevel: SafetyLightActivationLevel?,
        /**
         * Safety light blink rate.
         * Optional.
         */
        val blinkRate: SafetyLightBlinkRate?
) {
    fun toProto(): PbUserSafetyLightSettings = PbUserSafetyLightSettings.newBuilder()
            .setMode(mode.toProto())
            .apply {
                // The this@ qualifier is needed because inside apply the builder has its own
                // activationLevel and blinkRate getters, which would otherwise be read.
                this@SafetyLightSettings.activationLevel?.toProto()?.let { setActivationLevel(it) }
                this@SafetyLightSettings.blinkRate?.toProto()?.let { setBlinkRate(it) }
            }
            .build()
}
