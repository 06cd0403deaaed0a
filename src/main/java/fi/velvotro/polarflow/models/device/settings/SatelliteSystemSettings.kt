package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbSatelliteSystemSettings

/**
 * Each satellite system flag is nullable so that an unset choice differs from an explicit false.
 */
data class SatelliteSystemSettings(
        /**
         * Indicates whether GPS is enabled.
         * Optional.
         */
        val gpsEnabled: Boolean?,
        /**
         * Indicates whether GLONASS is enabled.
         * Optional.
         */
        val glonassEnabled: Boolean?,
        /**
         * Indicates whether GALILEO is enabled.
         * Optional.
         */
        val galileoEnabled: Boolean?,
        /**
         * Indicates whether SBAS is enabled.
         * Optional.
         */
        val sbasEnabled: Boolean?,
        /**
         * Indicates whether BEIDOU is enabled.
         * Optional.
         */
        val beidouEnabled: Boolean?,
        /**
         * Indicates whether QZSS is enabled.
         * Optional.
         */
        val qzssEnabled: Boolean?
) {
    /**
     * Only non-null flags are set; a null flag leaves its proto field absent, whereas false is
     * written and sent as an explicit disable. For example, gps true and glonass null set only the
     * GPS field.
     */
    fun toProto(): PbSatelliteSystemSettings = PbSatelliteSystemSettings.newBuilder()
            .apply {
                this@SatelliteSystemSettings.gpsEnabled?.let { setGpsEnabled(it) }
                this@SatelliteSystemSettings.glonassEnabled?.let { setGlonassEnabled(it) }
                this@SatelliteSystemSettings.galileoEnabled?.let { setGalileoEnabled(it) }
                this@SatelliteSystemSettings.sbasEnabled?.let { setSbasEnabled(it) }
                this@SatelliteSystemSettings.beidouEnabled?.let { setBeidouEnabled(it) }
                this@SatelliteSystemSettings.qzssEnabled?.let { setQzssEnabled(it) }
            }
            .build()
}
