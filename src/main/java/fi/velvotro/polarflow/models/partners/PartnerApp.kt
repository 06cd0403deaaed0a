/*
 * Gson-mapped status of one partner service: which partner it is, whether it is connected, and
 * whether new features are flagged.
 */
package fi.velvotro.polarflow.models.partners

import com.google.gson.annotations.SerializedName

data class PartnerApp(
    @SerializedName("partnerName") val partnerName: PartnerName,
    @SerializedName("connected") val connected: Boolean,
    @SerializedName("newFeaturesAvailable") val newFeaturesAvailable: Boolean
) {
    enum class PartnerName(val value: String) {
        @SerializedName("Strava") STRAVA("strava"),
        @SerializedName("Komoot") KOMOOT("komoot"),
        /**
         * Gson reads all three JSON names as OTHER and writes OTHER back out as "Nike".
         */
        @SerializedName("Nike", alternate = ["TrainingPeaks", "MyFitnessPal"]) OTHER("other");
    }
}
