package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.models.sync.changelogsync.Domain

/**
 * Determines whether or not to handle Changelog deletes as
 * terminal removals.
 *
 * NOTE: The the model here is that all domains are terminal
 * deletes unless listed among non-terminal delete domains.
 */
class DomainTerminalDeleteStatusProvider(private val remoteConfig: RemoteConfig) {

    /**
     * Returns true when config is absent, when the list is null, or when the domain id is not
     * listed.
     */
    fun isTerminalDeleteEnabled(domain: Domain): Boolean {
        return remoteConfig.getChangelogDeleteHandlingConfig()
            ?.nonTerminalDeleteDomainIds
            ?.none { it == domain.domainId } ?: true
    }
}
