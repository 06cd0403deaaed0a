/*
 * Maps one night's sleep score reference from JSON through Gson, with id, modified time, night and
 * url.
 */
package fi.velvotro.polarflow.data.sleepscore

import com.google.gson.annotations.SerializedName

data class SleepScoreReference(@SerializedName("id") val id: Long, @SerializedName("modified") val modified: String?, @SerializedName("night") val night: String, @SerializedName("url") val url: String?)
