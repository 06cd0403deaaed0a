/*
 * Reconciles one device's user settings proto across three copies: the physical device, the local
 * database and the remote service. call() reads each copy's lastModified time, with a missing copy
 * or time read as -1. It posts the newer of the device and local copies to the remote, then
 * compares the device, local and remote-reply times to decide which copy is written to the others.
 * Local writes go through updateLocalUserDeviceSettings, which also re-checks the daylight-saving
 * value and sets dstUpdated; when that flag is true at the end, the local copy is pushed to the
 * device again. The telemetry flag from the resulting proto is then copied separately to the local
 * store and the device.
 */
package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.ProfileSettingsMerger
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.settings.DayLightSaving
import fi.velvotro.polarflow.models.device.settings.DeviceSettings
import fi.velvotro.polarflow.models.device.settings.edit
import fi.velvotro.polarflow.models.device.settings.telemetrySettings
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.Errors
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker
import org.joda.time.DateTime

/**
 * Runs one sync for a single device UUID, using the dependencies held by the DeviceSettingsSync
 * that built it.
 */
class DeviceSettingsSyncTask(
    private val sync: DeviceSettingsSync,
    private val deviceUuid: DeviceUuid
) : SyncTask() {

    /**
     * Holds the result of the latest updateLocalDaylightSavingTime call, made at the start of
     * call() and again after each local write, so only the most recent check counts; a true value
     * at the end of call() rewrites the local settings to the device.
     */
    private var dstUpdated: Boolean = false

    @Throws(Exception::class)
    override fun call(): SyncTaskResult {
        // Any exception inside, whether from the DAO, the API or the device, is caught below and
        // turns the whole task into Failed.
        return try {
            // runBlocking lets this blocking call() use the suspending DAO and device calls; the
            // block's last expression, result, is the task outcome.
            runBlocking {
                val device = sync.deviceDao.getDevice(deviceUuid)
                // With no stored device there is nothing to reconcile, so the task is Skipped
                // rather than Failed.
                if (device == null) {
                    Logger.debug(TAG, "Device with UUID $deviceUuid not found")
                    return@runBlocking SyncTaskResult.Skipped
                }

                if (device.deviceModel === DeviceModel.V650) {
                    Logger.debug(TAG, "Skipping V650 settings sync (not supported)")
                    return@runBlocking SyncTaskResult.Skipped
                }

                // Starts as Success with the current remote and device availability; later steps
                // either combine it with Failed through and() or replace it with Failed outright.
                var result: SyncTaskResult = SyncTaskResult.Success(
                    remoteSynced = isRemoteAvailable,
                    deviceSynced = deviceAvailable,
                    syncedFeatures = setOf(PolarFeatureType.DEVICE_SETTINGS)
                )

                Logger.debug(TAG, "Syncing settings for device ${device.uuid}")
                // Runs before local settings are read, so the local snapshot below already carries
                // the refreshed DST value.
                dstUpdated = updateLocalDaylightSavingTime(device)

                // Device settings are read only when the device is connected; otherwise
                // deviceLastModified stays -1.
                val deviceSettings: UserDeviceSettings.PbUserDeviceSettings? = if (deviceAvailable) {
                    sync.deviceDev.getDeviceSettings()
                } else {
                    null
                }

                // -1 marks a missing copy or a missing or unparsable timestamp, so any real time
                // compares as newer.
                val deviceLastModified = deviceSettings?.lastModified?.let {
                    DateTimeUtils.fromProtoSystemDateTime(it)?.millis
                } ?: -1L

                val localUserDeviceSettings: DeviceSettings? = sync.deviceDao.getDeviceSettings(device.uuid)
                // The stored model is converted to the same proto type so that it can be compared
                // with the device copy and posted.
                val localSettings: UserDeviceSettings.PbUserDeviceSettings? = localUserDeviceSettings?.toProto()
                val localLastModified: Long = localSettings?.lastModified?.let {
                    DateTimeUtils.fromProtoSystemDateTime(it)?.millis
                } ?: -1L

                Logger.debug(TAG, "Init: Device last modified: $deviceLastModified")
                Logger.debug(TAG, "Init: -Local last modified: $localLastModified")

                var remoteSettings: UserDeviceSettings.PbUserDeviceSettings? = null
                if (deviceLastModified == -1L && localLastModified == -1L) {
                    // Neither device nor local has any settings; attempt to get them from remote
                    if (isRemoteAvailable) {
                        val userId = sync.user.getUserId()
                        val deviceId = device.uuid.uuid
                        val response = sync.deviceApi.getDeviceSettings(userId, deviceId)
                        if (ApiResponseChecker.isSuccessful(response)) {
                            Logger.debug(TAG, "Got proto from remote")
                            remoteSettings = response.body()
                        } else {
                            Logger.debug(TAG, "Could not get proto from remote; " + response.code())
                            // A non-null deviceSettings here means the device returned settings
                            // without a usable timestamp; because -1 >= -1,
                            // updateProtoSettingsNoRemote takes its device branch and saves the
                            // device copy locally.
                            if (deviceSettings != null) {
                                val updateProtoSettingsNoRemote = updateProtoSettingsNoRemote(
                                    localSettings,
                                    localLastModified,
                                    deviceLastModified,
                                    deviceSettings,
                                    device
                                )
                                if (!updateProtoSettingsNoRemote) {
                                    result = result.and(SyncTaskResult.Failed)
                                }
                            }
                        }
                    }
                } else {
                    if (this@DeviceSettingsSyncTask.isRemoteAvailable) {
                        // 1 Get latest settings
                        val protoToPost: UserDeviceSettings.PbUserDeviceSettings? = if (deviceSettings != null && deviceLastModified >= localLastModified) {
                            Logger.debug(TAG, "Proto settings from device " + device.uuid)

                            // An unset deviceLocation is filled with UNDEFINED only in the copy
                            // that is posted; deviceSettings itself stays unchanged for the
                            // comparisons below.
                            if (!deviceSettings.generalSettings.hasDeviceLocation()) {
                                deviceSettings.toBuilder()
                                    .setGeneralSettings(
                                        deviceSettings.generalSettings.toBuilder()
                                            .setDeviceLocation(Types.PbDeviceLocation.DEVICE_LOCATION_UNDEFINED)
                                            .build()
                                    )
                                    .build()
                            } else {
                                deviceSettings
                            }
                        } else {
                            Logger.debug(TAG, "Proto settings from local")
                            localSettings
                        }

                        // A null or empty proto is not posted and counts as a failure;
                        // remoteSettings stays null, so the reconciliation step below is skipped.
                        if (protoToPost != null && protoToPost.serializedSize > 0) {
                            Logger.verbose(TAG, "proto to post: $protoToPost")
                            val userId = sync.user.getUserId()
                            val deviceId = device.uuid.uuid
                            // The response body, when there is one, is the remote's stored
                            // settings and becomes remoteSettings for the three-way comparison.
                            val response = sync.deviceApi.postSettings(userId, deviceId, protoToPost)
                            // A 204 is successful but has no body, so it goes to its own branch below.
                            if (ApiResponseChecker.isSuccessful(response) && response.code() != 204) {
                                Logger.debug(TAG, "POST proto settings OK")
                                remoteSettings = response.body()
                            } else if (response.code() != 204) {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    // The error body is parsed as a PbErrors proto so its message
                                    // and each listed error can be logged; a body that does not
                                    // parse throws, and the outer catch fails the task.
                                    val messages = Errors.PbErrors.parseFrom(errorBody.bytes())
                                    Logger.warn(TAG, "Proto error message: " + messages.message)
                                    for (error in messages.errorsList) {
                                        Logger.warn(TAG, "- $error")
                                    }
                                }
                                Logger.warn(
                                    TAG, "POST proto settings failed: " + response.code() + "\n" + response.errorBody()?.string()
                                )
                                result = result.and(SyncTaskResult.Failed)
                                // With remoteSettings cleared the reconciliation block is skipped,
                                // so nothing is copied after a failed post.
                                remoteSettings = null
                            } else {
                                // 204 is success
                                Logger.debug(
                                    TAG,
                                    "Posted proto successfully but remote returned 204; copying from local"
                                )
                                // A 204 has no body, so the posted proto stands in as the remote
                                // result.
                                remoteSettings = protoToPost
                            }
                        } else {
                            result = result.and(SyncTaskResult.Failed)
                        }
                    } else if (deviceSettings != null) {
                        Logger.debug(TAG, "Update proto settings; no remote")
                        val updateProtoSettingsNoRemote =
                            updateProtoSettingsNoRemote(localSettings, localLastModified, deviceLastModified, deviceSettings, device)
                        if (!updateProtoSettingsNoRemote) {
                            result = result.and(SyncTaskResult.Failed)
                        }
                    }
                }

                if (remoteSettings != null) {
                    //3. update all other copies of userDeviceSettings if needed
                    var writtenProto: UserDeviceSettings.PbUserDeviceSettings = remoteSettings
                    val remoteLastModified = remoteSettings.lastModified?.let {
                        DateTimeUtils.fromProtoSystemDateTime(it)?.millis
                    } ?: -1L

                    Logger.debug(
                        TAG, "deviceLastModified: " + deviceLastModified + " (" + DateTime(
                            deviceLastModified
                        ) + ")"
                    )
                    Logger.debug(
                        TAG, "localLastModified: " + localLastModified + " (" + DateTime(localLastModified) + ")"
                    )
                    Logger.debug(
                        TAG, "remoteLastModified: $remoteLastModified (${DateTime(remoteLastModified)})"
                    )

                    // Ties go to the device, while local and remote must be strictly newer than
                    // both others. With device 400, local 500 and remote 500, none of the three
                    // flags is true and the later branches decide.
                    val isDeviceNewest: Boolean = deviceLastModified >= localLastModified && deviceLastModified >= remoteLastModified
                    val isLocalNewest: Boolean = localLastModified > deviceLastModified && localLastModified > remoteLastModified
                    val isRemoteNewest: Boolean = remoteLastModified > deviceLastModified && remoteLastModified > localLastModified

                    // The device copy is stored locally only; it is not written back to the remote
                    // here.
                    if (isDeviceNewest && deviceSettings != null) {
                        Logger.debug(TAG, "Device is newest; sync from device")
                        updateLocalUserDeviceSettings(device, deviceSettings)
                    } else if (isLocalNewest && localSettings != null) {
                        Logger.debug(TAG, "Local is newest; sync from local")
                        // writeToDevice returns the proto it actually wrote after merging against
                        // the current device copy; if that differs from local, it replaces the
                        // local copy so the two match.
                        val writtenLocalProto = writeToDevice(localSettings, deviceSettings)
                        if (writtenLocalProto != null && writtenLocalProto != localSettings) {
                            Logger.debug(TAG, "writtenProto differs; replacing local")
                            updateLocalUserDeviceSettings(device, writtenLocalProto)
                        }
                        if (writtenLocalProto == null) {
                            // A failed device write replaces the result with Failed outright,
                            // dropping the availability flags that Success carried.
                            result = SyncTaskResult.Failed
                        }
                    } else if (isRemoteNewest && deviceAvailable) {
                        Logger.debug(TAG, "Remote is newest; sync from remote")
                        val writtenRemoteProto = writeToDevice(writtenProto, deviceSettings)
                        if (writtenRemoteProto != null && writtenRemoteProto != writtenProto) {
                            writtenProto = writtenRemoteProto
                        }
                        if (writtenRemoteProto == null) {
                            result = SyncTaskResult.Failed
                        }
                        // Compares against the local snapshot taken before any writes; an equal
                        // copy skips the DAO write.
                        if (localSettings != writtenProto) {
                            updateLocalUserDeviceSettings(device, writtenProto)
                        }
                    } else if (localLastModified < remoteLastModified) {
                        Logger.debug(TAG, "Local is older than remote; sync local from remote")
                        updateLocalUserDeviceSettings(device, writtenProto)
                    } else if (deviceAvailable && localLastModified == remoteLastModified && deviceLastModified < remoteLastModified) {
                        if (localSettings != null) {
                            Logger.debug(TAG, "Device is older than local and remote; sync device from local")
                            if (writeToDevice(localSettings, deviceSettings) == null) {
                                result = SyncTaskResult.Failed
                            }
                        } else {
                            Logger.debug(TAG, "Device is older than local and remote; sync device from remote")
                            if (writeToDevice(writtenProto, deviceSettings) == null) {
                                result = SyncTaskResult.Failed
                            }
                        }
                    } else {
                        Logger.debug(TAG, "Nothing to sync; everything up-to-date")
                    }

                    // Gets the remote result, or after a remote-newest device write, the merged
                    // proto that was actually written.
                    syncTelemetrySettings(deviceUuid, writtenProto)
                }

                if (dstUpdated) {
                    // We wrote new DST to local settings, so sync local data to device
                    Logger.debug(TAG, "DST was updated locally; refreshing the data to device")
                    // Re-reads local settings so they include the DST value written through the
                    // DAO, and reads the device again so there is a current copy to merge against.
                    val updatedUserDeviceSettings: DeviceSettings? = deviceUuid.let {
                        sync.deviceDao.getDeviceSettings(it)
                    }
                    val tmpDeviceSettings: UserDeviceSettings.PbUserDeviceSettings? = sync.deviceDev.getDeviceSettings()

                    val updatedSettings = updatedUserDeviceSettings?.toProto()
                    if (updatedSettings != null) {
                        // The outcome of this write is ignored, so a failure here does not change
                        // result.
                        writeToDevice(updatedSettings, tmpDeviceSettings)
                    }
                }
                result
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to sync", e)
            SyncTaskResult.Failed
        }
    }

    @Throws(Exception::class)
    private suspend fun syncTelemetrySettings(uuid: DeviceUuid, writtenProto: UserDeviceSettings.PbUserDeviceSettings) {
        Logger.debug(TAG, "syncTelemetrySettings()")
        val remoteSettings = writtenProto
        if (!remoteSettings.hasTelemetrySettings() || !remoteSettings.telemetrySettings.hasTelemetryEnabled()) {
            return
        }

        Logger.verbose(TAG, "Remote has telemetry settings: " + remoteSettings.telemetrySettings.telemetryEnabled)

        val localSettings: DeviceSettings? = uuid.let { sync.deviceDao.getDeviceSettings(it) }
        if (localSettings != null) {
            val localTelemetrySettings = localSettings.telemetrySettings
            Logger.verbose(TAG, "Local settings found: " + localTelemetrySettings?.telemetryEnabled)

            // A missing local telemetry block counts as different, so local takes the remote
            // value.
            if (localTelemetrySettings == null || localTelemetrySettings.telemetryEnabled != remoteSettings.telemetrySettings.telemetryEnabled) {
                Logger.verbose(TAG, "Telemetry settings against local differ; updating local settings")
                sync.deviceDao.setTelemetryEnabled(deviceUuid, remoteSettings.telemetrySettings.telemetryEnabled)
            }
        } else {
            Logger.verbose(TAG, "Local proto is null")
        }

        // Sync telemetry settings against device
        val deviceSettings: UserDeviceSettings.PbUserDeviceSettings? = sync.deviceDev.getDeviceSettings()
        // When the device returns no settings, for example when it is not connected, only the
        // local side has been updated.
        if (deviceSettings == null) {
            Logger.verbose(TAG, "Could not read fresh settings from device!")
            return
        }

        Logger.verbose(TAG, "Device settings: $deviceSettings")
        if (!deviceSettings.hasTelemetrySettings() || !deviceSettings.telemetrySettings.hasTelemetryEnabled() || deviceSettings.telemetrySettings.telemetryEnabled != remoteSettings.telemetrySettings.telemetryEnabled) {
            Logger.verbose(TAG, "Telemetry settings against device differ; updating device settings")

            // The new settings start from the fresh device proto with the telemetry flag set to
            // the remote value, and are written as raw bytes.
            val newSettings: UserDeviceSettings.PbUserDeviceSettings = deviceSettings.edit(false) {
                telemetrySettings {
                    setTelemetryEnabled(remoteSettings.telemetrySettings.telemetryEnabled)
                }
            }

            sync.deviceDev.writeDeviceSettings(newSettings.toByteArray())
        }
    }

    @Throws(Exception::class)
    private suspend fun updateLocalDaylightSavingTime(device: UserDevice): Boolean {
        val deviceSettings: DeviceSettings = sync.deviceDao.getDeviceSettings(device.uuid) ?: return false
        val date = DayLightSaving.getNextDstTransition()
        if (date == deviceSettings.daylightSaving) {
            return false
        }

        Logger.debug(
            TAG,
            "Updating DST info for ${device.uuid}: current = ${deviceSettings.daylightSaving}, newValue = $date"
        )
        sync.deviceDao.setDayLightSaving(device.uuid, date)
        return true
    }

    @Throws(Exception::class)
    private suspend fun updateLocalUserDeviceSettings(
        device: UserDevice,
        settings: UserDeviceSettings.PbUserDeviceSettings
    ) {
        Logger.debug(TAG, "updateLocalUserDeviceSettings()")
        sync.deviceDao.setDeviceSettings(device.uuid, settings)
        dstUpdated = updateLocalDaylightSavingTime(device)
    }

    @Throws(Exception::class)
    private suspend fun updateProtoSettingsNoRemote(
        localSettings: UserDeviceSettings.PbUserDeviceSettings?,
        localLastModified: Long,
        deviceLastModified: Long,
        deviceSettings: UserDeviceSettings.PbUserDeviceSettings?,
        device: UserDevice
    ): Boolean {
        Logger.debug(TAG, "updateProtoSettingsNoRemote")
        Logger.verbose(TAG, "localLastModified: $localLastModified")
        Logger.verbose(TAG, "deviceLastModified: $deviceLastModified")
        Logger.verbose(TAG, "localSettings: $localSettings")
        Logger.verbose(TAG, "deviceProto: $deviceSettings")
        if (localSettings != null && localLastModified > deviceLastModified) {
            val writtenProto = this.writeToDevice(localSettings, deviceSettings)
            return if (writtenProto != null) {
                this.updateLocalUserDeviceSettings(device, writtenProto)
                true
            } else {
                false
            }
        } else if (deviceSettings != null && deviceLastModified >= localLastModified) {
            this.updateLocalUserDeviceSettings(device, deviceSettings)
            return true
        }

        return false
    }

    private suspend fun writeToDevice(
        userDeviceSettings: UserDeviceSettings.PbUserDeviceSettings,
        deviceProto: UserDeviceSettings.PbUserDeviceSettings?
    ): UserDeviceSettings.PbUserDeviceSettings? = try {
        val builder = userDeviceSettings.toBuilder()
        ProfileSettingsMerger.mergeIfChanged(builder, deviceProto, false)
        val newSettingsComparableProto = builder.build()
        val newSettings = newSettingsComparableProto.toByteArray()
        sync.deviceDev.writeDeviceSettings(newSettings)
        newSettingsComparableProto
    } catch (e: Exception) {
        Logger.warn(TAG, "Failed to update device settings", e)
        null
    }

    override fun getName(): String {
        return TAG
    }

    companion object {
        /**
         * Serves both as the log tag and as the task name returned by getName().
         */
        private const val TAG = "DeviceSettingsSync"
    }
}
