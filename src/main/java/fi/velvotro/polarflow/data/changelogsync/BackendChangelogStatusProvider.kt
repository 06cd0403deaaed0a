/*
 * Decides, per changelog domain, whether remote config switches off sending add-or-update or
 * delete changes from the client to the backend. Each check looks for the domain's id in the
 * matching id list. Both checks log only when the answer is true.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.changelogsync.Domain

class BackendChangelogStatusProvider(
    private val remoteConfig: RemoteConfig
) {
    fun isAddOrUpdateToBackendDisabled(domain: Domain): Boolean {
        // A missing config object or a missing id list both give false, so the operation stays
        // enabled unless remote config names the domain.
        val shouldBeDisabled = remoteConfig.getDisabledChangelogDomainOperationsFromClientToBackendConfig()
            ?.addOrUpdateDisabledDomainIds?.contains(domain.domainId) ?: false

        if (shouldBeDisabled) {
            Logger.info(
                "BackendChangelogStatusProvider",
                "AddOrUpdate to backend is disabled for domain: $domain"
            )
        }

        return shouldBeDisabled
    }

    fun isDeleteToBackendDisabled(domain: Domain): Boolean {
        val shouldBeDisabled = remoteConfig.getDisabledChangelogDomainOperationsFromClientToBackendConfig()
            ?.deleteDisabledDomainIds?.contains(domain.domainId) ?: false

        if (shouldBeDisabled) {
            Logger.info(
                "BackendChangelogStatusProvider",
                "Delete to backend is disabled for domain: $domain"
            )
        }

        return shouldBeDisabled
    }
}
