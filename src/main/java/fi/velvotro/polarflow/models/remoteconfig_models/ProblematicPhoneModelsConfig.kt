/*
 * Wraps the list of Manufacturer entries found under the manufacturers key.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class ProblematicPhoneModelsConfig(
    @SerializedName("manufacturers") val manufacturers: List<Manufacturer>
)
