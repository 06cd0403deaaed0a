/*
 * Models running test settings and builds their protobuf message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbRunningTestSettings

data class RunningTestSettings (
        /**
         * The initial running speed.
         * OPTIONAL.
         */
        val initialSpeed: Float?
) {
    /**
     * The this@ qualifier reads the model's speed, not the builder's own getter, and a null speed
     * stays unset.
     */
    fun toProto(): PbRunningTestSettings = PbRunningTestSettings.newBuilder()
            .apply { this@RunningTestSettings.initialSpeed?.let { setInitialSpeed(it) } }
            .build()
}
