/*
 * Wraps the single marketingViewVideoId string that Gson reads from remote config.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class FitnessProgramMarketingViewConfiguration(
    
    @SerializedName("marketingViewVideoId")
    val marketingViewVideoId: String
)
