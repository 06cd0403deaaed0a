/*
 * Groups the find-my-phone and find-my-device disable rules, each a list of per-model entries that
 * Gson parses from remote config.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class FindMeConfig(
    
    @SerializedName("findMyPhoneDisabled")
    val findMyPhoneDisabled: List<FindMyPhoneDisabled>,
    
    @SerializedName("findMyDeviceDisabled")
    val findMyDeviceDisabled: List<FindMyDeviceDisabled>
)
