/*
 * Pairs a device name with registration details. Those details use the models.sensor_model type,
 * not the same-named class here.
 */
package fi.velvotro.polarflow.data.trainingrecording

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sensor_model.SensorRegisterInfo

data class SensorRegisterInfoWrapper(
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName(
        "sensorRegisterInfo") val sensorRegisterInfo: SensorRegisterInfo)
