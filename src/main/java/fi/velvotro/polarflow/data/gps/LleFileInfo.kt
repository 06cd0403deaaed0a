/*
 * Holds a file's url, filename and provider, which Gson maps from JSON keys of the same names.
 */
package fi.velvotro.polarflow.data.gps

import com.google.gson.annotations.SerializedName

data class LleFileInfo(
    @SerializedName("url") val url: String = "",
    @SerializedName("filename") val filename: String = "",
    @SerializedName("provider") val provider: String = ""
)
