/*
 * Request body pairing the device ID, verification token and Base64 signature, which Gson
 * serializes under the annotated JSON names.
 */
package fi.velvotro.polarflow.data.deviceregistration

import com.google.gson.annotations.SerializedName

data class DeviceSecureIdentificationSignedData(
    @SerializedName("deviceId")
        val deviceId: String,
    @SerializedName("verificationToken")
        val verificationToken: String,
    @SerializedName("signature")
        val signature: String
)
