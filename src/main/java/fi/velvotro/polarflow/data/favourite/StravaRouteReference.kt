/*
 * Gson model of a Strava route reference with a numeric id.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

data class StravaRouteReference(@SerializedName("id") val id: Long, @SerializedName("url") val url: String?)
