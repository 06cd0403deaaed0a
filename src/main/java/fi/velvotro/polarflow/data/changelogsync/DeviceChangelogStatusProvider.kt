/*
 * Decides per domain whether the current device may read, write or delete changelog data, using a
 * remote config entry that holds one list of device rules per operation. Each public check reads
 * that config and keeps the rules whose model name and firmware version match the device from
 * currentDeviceProvider. The operation is allowed when the pooled domain ids of those rules
 * contain the domain. A missing config or a missing operation list means not allowed, and every
 * refusal is logged.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.DeviceAndDomainsConfig
import fi.velvotro.polarflow.models.sync.changelogsync.Domain

/**
 * Tells from the remote config whether read, write and delete operations of a changelog domain
 * are allowed with the current Training computer.
 */
class DeviceChangelogStatusProvider(
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val remoteConfig: RemoteConfig
) {

    /**
     * The three checks differ only in which operation list they read, and the config is fetched
     * again on each call.
     */
    fun isReadAllowed(domain: Domain): Boolean {
        val allowed = remoteConfig.getDeviceChangelogDomainOperationsConfig()?.readEnabled?.let {
            isOperationAllowedByCurrentDevice(it, domain)
        } ?: false
        if (!allowed) {
            Logger.info(DeviceChangelogStatusProvider::class.java.simpleName, "Read is not allowed with current Training computer for domain: $domain")
        }
        return allowed
    }

    fun isWriteAllowed(domain: Domain): Boolean {
        val allowed = remoteConfig.getDeviceChangelogDomainOperationsConfig()?.writeEnabled?.let {
            isOperationAllowedByCurrentDevice(it, domain)
        } ?: false
        if (!allowed) {
            Logger.info(DeviceChangelogStatusProvider::class.java.simpleName, "Write is not allowed with current Training computer for domain: $domain")
        }
        return allowed
    }

    fun isDeleteAllowed(domain: Domain): Boolean {
        val allowed = remoteConfig.getDeviceChangelogDomainOperationsConfig()?.deleteEnabled?.let {
            isOperationAllowedByCurrentDevice(it, domain)
        } ?: false
        if (!allowed) {
            Logger.info(DeviceChangelogStatusProvider::class.java.simpleName, "Delete is not allowed with current Training computer for domain: $domain")
        }
        return allowed
    }

    /**
     * Several rules can match the same device and their domain ids are pooled, so a single
     * matching rule that lists the domain is enough.
     */
    private fun isOperationAllowedByCurrentDevice(configOperation: List<DeviceAndDomainsConfig>, domain: Domain): Boolean {
        val currentDevice = currentDeviceProvider.get()
        return configOperation.filter {
            currentDevice.matchesWithConfigVersionAndModelName(it)
        }.flatMap { matchedDevices -> matchedDevices.domainIds }.toSet().contains(domain.domainId)
    }

    /**
     * A rule matches when the model name is equal and either the firmware version is listed
     * exactly, or includeLaterVersions is set and some listed version is at or below it. For
     * example, with versions 2.0.0 and 3.1.0, device 3.0.5 matches only through
     * includeLaterVersions, while 1.5.0 never matches.
     */
    private fun UserDevice.matchesWithConfigVersionAndModelName(config: DeviceAndDomainsConfig): Boolean {
        if (config.modelName != this.modelName) return false
        // Direct match
        if (config.deviceVersions.contains(this.firmwareVersion)) {
            return true
        } else {
            // Find the closest matched firmware version
            val closestFirmwareVersion = this.firmwareVersion?.let {
                // A null firmware version skips the search, so the rule can match only by a direct
                // listing.
                config.deviceVersions.findClosestVersion(it)
            }
            // In case closest firmware version is found and later versions are included, this rule is valid
            if (closestFirmwareVersion != null && config.includeLaterVersions) {
                return true
            }
        }
        return false
    }

    /**
     * Find the closest firmware version which is lower than or equal to [version]
     */
    private fun List<String>.findClosestVersion(version: String): String? {
        // 0.0.0 is the start value and stands for no result. A candidate must be above the best
        // found so far and not above version. If no candidate qualifies, null is returned, so a
        // listed 0.0.0 is never chosen.
        var closestVersion = "0.0.0"
        for (configVersion in this) {
            if (VersionUtils.compareVersionStrings(configVersion, closestVersion) > 0 && VersionUtils.compareVersionStrings(configVersion, version) <= 0) {
                closestVersion = configVersion
            }
        }
        return closestVersion.takeUnless { it == "0.0.0" }
    }
}
