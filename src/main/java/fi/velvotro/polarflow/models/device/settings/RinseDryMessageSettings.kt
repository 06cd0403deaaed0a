/*
 * Holds the rinse and dry message count with its modification time, and builds the protobuf
 * settings message from them, converting the Joda DateTime through DateTimeUtils.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceRinseDryMessageSettings
import org.joda.time.DateTime

data class RinseDryMessageSettings(
        /**
         * Rinse and dry message count.
         * Integer.
         */
        val messageCount: Int,
        /**
         * Last modified.
         */
        val lastModified: DateTime
) {
    /**
     * Both fields are always set, since neither is nullable.
     */
    fun toProto(): PbUserDeviceRinseDryMessageSettings =
            PbUserDeviceRinseDryMessageSettings.newBuilder()
                    .setMessageCount(messageCount)
                    .setLastModified(DateTimeUtils.toSystemDateTime(lastModified))
                    .build()
}
