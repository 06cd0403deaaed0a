/*
 * Carries two lists of integer domain ids that Gson parses from remote config, one list for delete
 * operations and one for add-or-update operations.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class DisabledChangelogDomainOperationsFromClientToBackendConfig(
    
    @SerializedName("deleteDisabledDomainIds")
    val deleteDisabledDomainIds: List<Int>,
    
    @SerializedName("addOrUpdateDisabledDomainIds")
    val addOrUpdateDisabledDomainIds: List<Int>
)
