/*
 * Turns feature-level sync requests into per-domain parameters and runs one changelog
 * synchronization. Features the feature status provider allows are expanded to one entry per
 * domain, each carrying the feature's date range. Generic domains come from
 * getGenericSyncParameters and are merged in. Only domains that remote config lists as enabled are
 * kept, dates are adjusted, and the result goes to the notifier before it is returned.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.adjustDatesForSync
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.mergeWith
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.Generic
import fi.velvotro.polarflow.models.sync.toDomain

internal suspend fun ChangelogSynchronizer.runChangelogSync(
    changelogSyncParameters: List<ChangelogSyncParameters>
): SyncTaskResult {
    val changelogParameterList = mutableListOf<ChangelogDomainSyncParameters>()
    // A feature is dropped here if any one of its domains is Generic, even when its other domains
    // are not.
    changelogSyncParameters
        .filterNot { changelogSyncParameter -> changelogSyncParameter.feature.toDomain().any { it is Generic } }
        .filter { changelogSyncParameter -> featureStatusProvider.canBeShownToUserSuspend(changelogSyncParameter.feature) }
        .forEach { changelogSyncParameter ->
            changelogParameterList.addAll(
                changelogSyncParameter.feature.toDomain()
                    .map { domain ->
                        ChangelogDomainSyncParameters(
                            domainId = domain.domainId,
                            fromDate = changelogSyncParameter.fromDate,
                            toDate = changelogSyncParameter.toDate
                        )
                    }
            )
        }

    val newParameters = changelogParameterList.mergeWith(
        getGenericSyncParameters(changelogSyncParameters)
    )

    // Without the allowed-domains config, every parameter is filtered out, so synchronize receives
    // an empty list.
    val finalParameters = newParameters.filter { parameter ->
        remoteConfig.getAllowedChangelogDomainsConfig()?.enabledDomains?.contains(parameter.domainId) ?: false
    }

    val result = synchronize(finalParameters.adjustDatesForSync())
    syncResultNotifier.notify(result)
    return result
}
