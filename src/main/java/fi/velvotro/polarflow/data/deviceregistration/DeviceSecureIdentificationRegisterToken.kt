/*
 * Holds a token string read from the JSON field token, empty by default.
 */
package fi.velvotro.polarflow.data.deviceregistration

import com.google.gson.annotations.SerializedName

data class DeviceSecureIdentificationRegisterToken(
    @SerializedName("token")
    val token: String = ""
)
