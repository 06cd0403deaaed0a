/*
 * Pairs a setting id with a flag telling whether that setting is set.
 */
package fi.velvotro.polarflow.models.sensor_model

data class PfcSettingData(
        val isSet: Boolean,
        val id: String)
