/*
 * Holds a sensor's registration details for Gson. Each SerializedName fixes the JSON key, so
 * renaming a Kotlin property leaves the serialized form unchanged.
 */
package fi.velvotro.polarflow.data.trainingrecording

import com.google.gson.annotations.SerializedName

data class SensorRegisterInfo(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("bluetoothDisModelNumber") val bluetoothDisModelNumber: String,
    @SerializedName("color") val color: String,
    @SerializedName("design") val design: String,
    @SerializedName("hardwareCode") val hardwareCode: String,
    @SerializedName("firmwareVersion") val firmwareVersion: String)
