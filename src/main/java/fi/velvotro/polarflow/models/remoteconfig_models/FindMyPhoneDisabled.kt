/*
 * Has the same shape as the device rule but applies to find-my-phone; versions stay strings, so no
 * version parsing happens in this class.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class FindMyPhoneDisabled(
    
    @SerializedName("modelName")
    val modelName: String,
    
    @SerializedName("deviceVersions")
    val deviceVersions: List<String>,
    
    @SerializedName("allVersionsBelow")
    val allVersionsBelow: String
)
