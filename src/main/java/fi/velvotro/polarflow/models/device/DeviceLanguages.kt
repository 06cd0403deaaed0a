/*
 * Gson target for a JSON languages array; it is null if the key is missing.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class DeviceLanguages(
    @SerializedName("languages") val languages: List<String>?
)
