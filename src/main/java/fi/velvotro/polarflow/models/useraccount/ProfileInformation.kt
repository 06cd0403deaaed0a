/*
 * Holds a user's Gson-mapped motto and favorite sports, the latter as references from the sports
 * package.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sports.SportReference

data class ProfileInformation(
    @SerializedName("motto")
    var motto: String? = null,
    @SerializedName("favoriteSports")
    var favoriteSports: List<SportReference>? = null,
)
