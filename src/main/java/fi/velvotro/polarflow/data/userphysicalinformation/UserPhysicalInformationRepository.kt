/*
 * Keeps the user's physical information in step across a remote API, a local store and a paired
 * device. Local edits pass through updateLocalPhysicalInformation, which recomputes estimated
 * values and zones before saving. Remote results are stored locally as raw protobuf bytes and,
 * when asked, also written to the device. Initialization first saves the remote copy, then builds
 * local data and posts it back. Every remote call is keyed by currentUser.userId.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.polarflow.activity.main.sportprofile.FtpZoneUpdater
import fi.velvotro.polarflow.activity.main.sportprofile.MapZoneUpdater
import fi.velvotro.polarflow.activity.main.sportprofile.MasZoneUpdater
import fi.velvotro.polarflow.activity.main.sportprofile.ZoneUpdater
import fi.velvotro.polarflow.activity.main.sportprofile.ZoneUtil
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.Vo2MaxEstimator
import fi.velvotro.polarflow.util.unit.UnitConverter
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.Structures
import physiology.SpeedZoneDefaults
import userdata.PairingManager
import userdata.UserAccount

class UserPhysicalInformationRepository(
    private val api: UserPhysicalInformationApi,
    private val dao: UserPhysicalInformationDao,
    private val dev: UserPhysicalInformationDev,
    private val currentUser: UserAccount
) {
    /**
     * Reads the MAS, MAP and FTP values as they are now, so it must run after updateEstimateValues
     * for the zones to use the fresh estimates.
     */
    private fun getZoneUpdaters(information: PhysicalInformation): List<ZoneUpdater<Structures.PbZones.Builder>> =
        listOf(
            MasZoneUpdater(information.maximumAerobicSpeed.value),
            MapZoneUpdater(information.maximumAerobicPower.value),
            FtpZoneUpdater(information.functionalThresholdPower.value)
            )

    /**
     * The bytes are parsed as PbUserPhysData before posting. A 200 or 201 stores the returned
     * body, and a 205 ignores the body and refetches the full record. Any other code is only
     * logged and nothing is stored. Exceptions from the API call are not caught here.
     */
    private suspend fun postToRemote(bytes: ByteArray, updateDevice: Boolean = false) {
        val response = api.updatePhysicalInformation(currentUser.userId, PhysData.PbUserPhysData.parseFrom(bytes))
        val updatedData = when (response.code()) {
            HTTP_OK, HTTP_CREATED -> response.body()
            // The return leaves the whole function, so the body handling below never runs for 205.
            HTTP_RESET -> return saveProtoBytesFromRemote(updateDevice)
            else -> {
                AppLogger.info(TAG, "Not handling update physical information response code ${response.code()}")
                null
            }
        }
        updatedData?.let {
            val data = it.toByteArray()
            saveProtoBytesFromRemote(data, updateDevice)
        }
    }

    /**
     * Overload without data: fetches the remote proto, then delegates to the byte-array overload.
     */
    private suspend fun saveProtoBytesFromRemote(updateDevice: Boolean = false) {
        val proto = api.getUserPhysicalInformationProto(currentUser.userId)
        saveProtoBytesFromRemote(proto.toByteArray(), updateDevice)
    }

    suspend fun getPhysicalInformationBytes(): ByteArray? =
        dao.getPhysicalInformationProtoBytes()

    suspend fun getLocalPhysicalInformation() =
        dao.getPhysicalInformation()

    fun getLocalPhysicalInformationFlow() =
        dao.getPhysicalInformationFlow()

    /**
     * Any Throwable from the API becomes null after logging, so callers see null both for a
     * failure and for a missing reference.
     */
    suspend fun getPhysicalInformationRemoteReference() =
        try {
            api.getPhysicalInformationReference(currentUser.userId)
        } catch (error: Throwable) {
            AppLogger.error(TAG, "Error when fetching physical information data", error)
            null
        }

    /**
     * Returns false if local initialization fails or no local bytes exist afterwards. A rejected
     * post (an unhandled HTTP code) still returns true.
     */
    suspend fun initializeUserPhysicalInformation(userProfile: PairingManager.UserProfile): Boolean {
        // Save remote version to local database
        val remoteData = api.getUserPhysicalInformationProto(currentUser.userId)
        dao.savePhysicalInformationProtoBytes(remoteData.toByteArray())

        // Initialize local physical information
        val initiated = dao.initializePhysicalInformation(userProfile)
        if (!initiated) return false

        // Post local version to remote
        val data = dao.getPhysicalInformationProtoBytes()
        data?.let { postToRemote(it) } ?: return false
        return true
    }

    /**
     * Order matters: vo2max is estimated first because MAS and FTP derive from it, and MAP derives
     * from MAS and weight. If only MAP is marked as an estimate, it is computed from the stored
     * MAS value. Values set by other sources are left untouched.
     */
    internal fun updateEstimateValues(physInfo: PhysicalInformation) {
        if (physInfo.vo2max.source == PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE) {
            physInfo.vo2max.value = Vo2MaxEstimator.estimate(physInfo)
        }
        if (physInfo.maximumAerobicSpeed.source == PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE) {
            physInfo.maximumAerobicSpeed.value = SpeedZoneDefaults.estimateMaximumAerobicSpeed(physInfo.vo2max.value)
        }
        if (physInfo.maximumAerobicPower.source == PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE) {
            physInfo.maximumAerobicPower.value =
                UnitConverter.estimateMaximumAerobicPower(physInfo.maximumAerobicSpeed.value, physInfo.weight)
        }
        if (physInfo.functionalThresholdPower.source == PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE) {
            physInfo.functionalThresholdPower.value =
                UnitConverter.estimateFunctionalThresholdPower(physInfo.vo2max.value, physInfo.weight)
        }
    }

    /**
     * Mutates the passed object in place, then returns whatever the dao reports after saving.
     */
    suspend fun updateLocalPhysicalInformation(information: PhysicalInformation): PhysicalInformation {
        updateEstimateValues(information)
        ZoneUtil.updateZones(getZoneUpdaters(information))
        return dao.updatePhysicalInformation(information)
    }

    suspend fun writeUserPhysicalInformationToDevice(): Boolean {
        val data = dao.getPhysicalInformationProtoBytes()
        // Yields false when no local bytes are stored; otherwise returns the device write result.
        return data?.let { dev.writeToDevice(it) } ?: false
    }

    private suspend fun saveProtoBytesFromRemote(data: ByteArray, updateDevice: Boolean = false) {
        // An empty payload is skipped so the stored bytes are never replaced with nothing.
        if (data.isEmpty()) return
        dao.savePhysicalInformationProtoBytes(data)
        if (updateDevice) {
            dev.writeToDevice(data)
        }
    }

    /**
     * Status codes that postToRemote handles explicitly; any other code is logged and dropped.
     */
    companion object {
        private const val TAG = "UserPhysicalInformationRepository"
        private const val HTTP_OK = 200
        private const val HTTP_CREATED = 201
        private const val HTTP_RESET = 205
    }
}
