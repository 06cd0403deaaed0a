/*
 * Gson model of a remote reference to single files plus one zip file.
 */
package fi.velvotro.polarflow.data.gps

import com.google.gson.annotations.SerializedName

data class AssistedGpsLleRemoteReference(
    @SerializedName("singleFiles")
    val singleFiles: List<LleFileInfo>,
    @SerializedName("zipFile")
    val zipFile: LleFileInfo
)
