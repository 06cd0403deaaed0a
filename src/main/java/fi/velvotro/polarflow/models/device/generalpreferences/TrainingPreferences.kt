/*
 * Converts nullable training preferences into a PbTrainingPreferences message.
 */
package fi.velvotro.polarflow.models.device.generalpreferences

import fi.velvotro.remote.representation.protobuf.Preferences.PbTrainingPreferences

data class TrainingPreferences(
        val heartRateZoneLock: Int?,
        val heartRateView: HeartRateView?
) {
    fun toProto(): PbTrainingPreferences {
        val builder = PbTrainingPreferences.newBuilder()

        // Only null is skipped, so a zone lock of 0 is still written. Each value goes through the
        // builder's OBSOLETE-named setters.
        heartRateZoneLock?.let { builder.setOBSOLETEHeartRateZoneLock(it) }
        heartRateView?.let { builder.setOBSOLETEHeartRateView(it.toProto()) }

        return builder.build()
    }
}
