/*
 * Groups query settings that Gson parses from snake_case JSON keys. The annotations set which keys
 * are read, not the Kotlin property names, so renaming a property leaves parsing unchanged.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class NpsQueryConfig(
    @SerializedName("show_app_rate_query") val showAppRateQuery: Boolean,
    @SerializedName("first_app_rate_query_delay") val firstAppRateQueryDelay: Int,
    @SerializedName("second_app_rate_query_delay") val secondAppRateQueryDelay: Int,
    @SerializedName("fitness_program_free_trial_delay_days") val fitnessProgramFreeTrialDelayDays: Int,
    @SerializedName("fitness_program_long_term_delay_days") val fitnessProgramLongTermDelayDays: Int,
    @SerializedName("apikey") val apikey: String
)
