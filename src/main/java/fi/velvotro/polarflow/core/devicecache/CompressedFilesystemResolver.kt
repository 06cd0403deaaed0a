/*
 * Decides which compressed filesystem sync mode to use with a device by combining what the device
 * advertises in its capability list with what the remote config permits for its model and firmware
 * version. getCompressedFilesystemSupport computes both sides. resolveSupport picks the highest
 * advertised level. checkRemoteConfig converts the device version to a string and scans three
 * disable lists. applySyncPermissions then lowers the advertised level to the permitted one.
 */
package fi.velvotro.polarflow.core.devicecache

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.devicecache.CompressedFilesystemSupport
import fi.velvotro.polarflow.models.remoteconfig_models.CompressedFilesystemConfig
import fi.velvotro.remote.representation.protobuf.Device.PbDeviceInfo

class CompressedFilesystemResolver(private val remoteConfig: RemoteConfig) {

    /**
     * Permission flags returned by resolveSyncAllowed; in every value it produces, write implies
     * read and sagrfc98 implies write.
     */
    private data class CompressedSyncAllowed(
        val isReadAllowed: Boolean = false,
        val isWriteAllowed: Boolean = false,
        val isSagrfc98Allowed: Boolean = false,
    )

    /**
     * Scans supportDisabled, then writeDisabled, then sagrfc98Disabled, and returns at the first
     * entry that matches both model name and version, so an earlier list wins. With no config, or
     * no matching entry, everything is allowed.
     */
    private fun resolveSyncAllowed(
        compressedFilesystemConfig: CompressedFilesystemConfig?,
        modelName: String,
        version: String,
    ): CompressedSyncAllowed {
        if (compressedFilesystemConfig != null) {
            for (deviceModel in compressedFilesystemConfig.supportDisabled) {
                if (modelName == deviceModel.modelName) {
                    // An entry with an empty version list disables every version of that model.
                    if (deviceModel.deviceVersions.isEmpty()) {
                        return CompressedSyncAllowed(isReadAllowed = false, isWriteAllowed = false, isSagrfc98Allowed = false)
                    } else {
                        // Here an entry matches any version at or below its highest listed one as
                        // compareVersionStrings orders them: listing 1.2.0 and 2.0.0 covers 1.9.5
                        // and 2.0.0 but not 2.0.1.
                        if (deviceModel.includeEarlierVersions) {
                            if (VersionUtils.compareVersionStrings(maxVersion(deviceModel.deviceVersions), version) >= 0) {
                                return CompressedSyncAllowed(isReadAllowed = false, isWriteAllowed = false, isSagrfc98Allowed = false)
                            }
                        } else {
                            // Otherwise only an exact string match counts, so a device reporting
                            // "2.0" does not match a listed "2.0.0".
                            if (deviceModel.deviceVersions.contains(version)) {
                                return CompressedSyncAllowed(isReadAllowed = false, isWriteAllowed = false, isSagrfc98Allowed = false)
                            }
                        }
                    }
                }
            }

            // Reached only when no supportDisabled entry matched; a match here keeps read but
            // blocks write and sagrfc98.
            for (deviceModel in compressedFilesystemConfig.writeDisabled) {
                if (modelName == deviceModel.modelName) {
                    if (deviceModel.deviceVersions.isEmpty()) {
                        return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = false, isSagrfc98Allowed = false)
                    } else {
                        if (deviceModel.includeEarlierVersions) {
                            if (VersionUtils.compareVersionStrings(maxVersion(deviceModel.deviceVersions), version) >= 0) {
                                return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = false, isSagrfc98Allowed = false)
                            }
                        } else {
                            if (deviceModel.deviceVersions.contains(version)) {
                                return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = false, isSagrfc98Allowed = false)
                            }
                        }
                    }
                }
            }

            // A match here keeps read and write and blocks only sagrfc98.
            for (deviceModel in compressedFilesystemConfig.sagrfc98Disabled) {
                if (modelName == deviceModel.modelName) {
                    if (deviceModel.deviceVersions.isEmpty()) {
                        return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = true, isSagrfc98Allowed = false)
                    } else {
                        if (deviceModel.includeEarlierVersions) {
                            if (VersionUtils.compareVersionStrings(maxVersion(deviceModel.deviceVersions), version) >= 0) {
                                return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = true, isSagrfc98Allowed = false)
                            }
                        } else {
                            if (deviceModel.deviceVersions.contains(version)) {
                                return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = true, isSagrfc98Allowed = false)
                            }
                        }
                    }
                }
            }
        }

        return CompressedSyncAllowed(isReadAllowed = true, isWriteAllowed = true, isSagrfc98Allowed = true)
    }

    /**
     * Returns the highest version by compareVersionStrings, starting from 0.0.0; for ["1.2.0",
     * "2.0.0"] it returns 2.0.0. Callers pass only non-empty lists, since they check isEmpty
     * first.
     */
    private fun maxVersion(versions: List<String>): String {
        var maxVersion = "0.0.0"
        for (version in versions) {
            if (VersionUtils.compareVersionStrings(version, maxVersion) > 0) {
                maxVersion = version
            }
        }
        return maxVersion
    }

    /**
     * Branches are tried from most to least capable, and each needs the ones below it: sagrfc98
     * counts only alongside both tgz capabilities, and a list with only syncpart_write.tgz gives
     * NOT_SUPPORTED.
     */
    private fun resolveSupport(pbDeviceInfo: PbDeviceInfo): CompressedFilesystemSupport {
        val capabilitiesList: List<String> = pbDeviceInfo.capabilitiesList

        return when {
            capabilitiesList.contains("syncall.tgz") && capabilitiesList.contains("syncpart_write.tgz") && capabilitiesList.contains("sagrfc98") -> {
                CompressedFilesystemSupport.COMPRESSED_READ_WRITE_AND_SAGRFC98_SUPPORTED
            }
            capabilitiesList.contains("syncall.tgz") && capabilitiesList.contains("syncpart_write.tgz") -> {
                CompressedFilesystemSupport.COMPRESSED_READ_AND_WRITE_SUPPORTED
            }
            capabilitiesList.contains("syncall.tgz") -> {
                CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED
            }
            else -> {
                CompressedFilesystemSupport.NOT_SUPPORTED
            }
        }
    }

    private fun checkRemoteConfig(pbDeviceInfo: PbDeviceInfo): CompressedSyncAllowed {
        val version = VersionUtils.toVersionString(pbDeviceInfo.deviceVersion)
        val compressedFilesystemConfig = remoteConfig.compressedFilesystemConfig
        val modelName = pbDeviceInfo.modelName
        // The !! throws a NullPointerException when toVersionString yields null.
        val compressedSyncAllowed = resolveSyncAllowed(compressedFilesystemConfig, modelName, version!!)
        Logger.debug("DeviceCacheUtils", "checkRemoteConfig: compressedSyncAllowed=$compressedSyncAllowed")
        return compressedSyncAllowed
    }

    private fun applySyncPermissions(
        support: CompressedFilesystemSupport,
        syncAllowed: CompressedSyncAllowed,
    ): CompressedFilesystemSupport {
        // Read permission gates everything: without it the result is NOT_SUPPORTED whatever the
        // device advertises.
        if (!syncAllowed.isReadAllowed) {
            return CompressedFilesystemSupport.NOT_SUPPORTED
        }
        return when (support) {
            CompressedFilesystemSupport.UNKNOWN,
            CompressedFilesystemSupport.NOT_SUPPORTED,
            -> CompressedFilesystemSupport.NOT_SUPPORTED

            CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED -> CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED
            CompressedFilesystemSupport.COMPRESSED_READ_AND_WRITE_SUPPORTED -> {
                if (syncAllowed.isWriteAllowed) {
                    CompressedFilesystemSupport.COMPRESSED_READ_AND_WRITE_SUPPORTED
                } else {
                    CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED
                }
            }
            // Lowers the level step by step: if write is allowed but sagrfc98 is blocked, the
            // result is read and write; if write is blocked, the result is read only.
            CompressedFilesystemSupport.COMPRESSED_READ_WRITE_AND_SAGRFC98_SUPPORTED -> {
                if (syncAllowed.isSagrfc98Allowed && syncAllowed.isWriteAllowed) {
                    CompressedFilesystemSupport.COMPRESSED_READ_WRITE_AND_SAGRFC98_SUPPORTED
                } else if (syncAllowed.isWriteAllowed) {
                    CompressedFilesystemSupport.COMPRESSED_READ_AND_WRITE_SUPPORTED
                } else {
                    CompressedFilesystemSupport.COMPRESSED_READ_SUPPORTED
                }
            }
        }
    }

    fun getCompressedFilesystemSupport(pbDeviceInfo: PbDeviceInfo): CompressedFilesystemSupport {
        return applySyncPermissions(resolveSupport(pbDeviceInfo), checkRemoteConfig(pbDeviceInfo))
    }
}
