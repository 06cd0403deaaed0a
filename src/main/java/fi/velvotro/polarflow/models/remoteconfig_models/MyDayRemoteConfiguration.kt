/*
 * Holds one remote flag that Gson reads from the JSON key named in the annotation. defaultValues
 * returns an instance with the flag set to false.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class MyDayRemoteConfiguration(
    @SerializedName("isMapEnabledForTrainingResultCard")
    val isMapEnabledForTrainingResultCard: Boolean
) {
    companion object {
        fun defaultValues(): MyDayRemoteConfiguration {
            return MyDayRemoteConfiguration(
                isMapEnabledForTrainingResultCard = false
            )
        }
    }
}
