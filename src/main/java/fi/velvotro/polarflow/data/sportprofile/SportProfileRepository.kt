package fi.velvotro.polarflow.data.sportprofile

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.PoolInfoSportProfileInterface
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.WolfiPoolInfoSportProfile
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.polarflow.models.sportprofile.SportProfileSettings
import fi.velvotro.polarflow.models.sportprofile.SportProfileUtils
import fi.velvotro.remote.representation.protobuf.Structures.PbHeartRateZone
import fi.velvotro.remote.representation.protobuf.Structures.PbZones
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbPowerView
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSpeedView
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSwimmingUnits
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateZoneSettingSource
import kotlinx.coroutines.flow.Flow
import timeutil.DateTimeUtils

/**
 * Repository for sport profiles and their settings
 */
class SportProfileRepository(
    private val dao: SportProfileDao
) {
    private suspend fun getSportProfile(model: DeviceModel, sportId: Long): SportProfile? {
        // A stored profile wins; otherwise one is built from the default and the result is
        // persisted, so later calls for the same model and sport find it in the database.
        return dao.getSportProfileBySportId(model, sportId) ?: getNewSportProfile(model, sportId)
    }

    /**
     * Create sport profile from default sport profile saved values and save it to database
     *
     * @param sportId requested profiles sport id
     * @return sport profile
     */
    private suspend fun getNewSportProfile(model: DeviceModel, sportId: Long): SportProfile? {
        val defaultSportProfile = dao.getDefaultSportProfileBySportId(sportId)
        // A missing default row and a row without proto bytes are handled the same way, returning
        // null without creating anything.
        if (defaultSportProfile?.proto == null) {
            Logger.warn(TAG, "Invalid default sport profile proto")
            return null
        }

        val sportProfileProto = try {
            // The default values are copied and only lastModified is set to now, so the new
            // profile carries the default settings unchanged.
            PbSportProfile.newBuilder(PbSportProfile.parseFrom(defaultSportProfile.proto))
                .setLastModified(DateTimeUtils.nowSystemDateTime())
                .build()
        } catch (e: InvalidProtocolBufferException) {
            Logger.error(TAG, "Failed to parse sport profile proto ", e)
            return null
        }
        // Id 0 marks a new row for the dao to insert. The profile is created only here, inside
        // this method.
        val sportProfile = SportProfile(0, model, false, sportProfileProto.toByteArray())
        dao.createSportProfile(sportProfile)
        return sportProfile
    }

    /**
     * Get sport profile settings of requested sport profiles
     *
     * @param sportIds requested profiles sport ids
     * @return flow of sport profile settings
     */
    fun getSportProfileSettings(sportIds: List<Long>): Flow<List<SportProfileSettings>> {
        return dao.getSportProfileSettings(sportIds)
    }

    suspend fun getSwimmingUnits(): PbSwimmingUnits? {
        // The first profile among sports 105, 78 and 73 supplies the units, so results depend on
        // dao ordering when several exist.
        return dao.getSportProfiles(DeviceModel.UNKNOWN).map { it.sportProfileProto }.firstOrNull { sportProfile ->
            sportProfile.sportIdentifier.value in listOf(105L, 78L, 73L)
        }?.settings?.swimmingUnits
    }

    suspend fun getPowerView(sportId: Long): PbPowerView? {
        // Only profiles stored for DeviceModel.UNKNOWN are searched here.
        return dao.getSportProfiles(DeviceModel.UNKNOWN).firstOrNull { sportProfile ->
            sportProfile.sportId == sportId
        }?.sportProfileProto?.settings?.powerView
    }

    suspend fun getPbSportProfileBySportId(model: DeviceModel, sportId: Long): PbSportProfile? {
        return dao.getSportProfileBySportId(model, sportId)?.sportProfileProto
    }

    suspend fun updateZones(zoneUpdaters: List<ZoneUpdater<PbZones.Builder>>) {
        ZoneUtil.updateZones(dao, zoneUpdaters)
    }

    suspend fun showSpeedAsPace(trainingSessionSport: Long): Boolean {
        // Sports 105, 78, 73, 103 and 23 always show pace when their profile exists; other sports
        // follow speedView. Without a stored profile the static SportProfileUtils rule decides.
        return dao.getSportProfiles(DeviceModel.UNKNOWN).map { it.sportProfileProto }.firstOrNull { sportProfile ->
            sportProfile.sportIdentifier.value == trainingSessionSport
        }?.let {
            (trainingSessionSport in listOf(105L, 78L, 73L, 103L, 23L) ||
                it.settings.speedView == PbSpeedView.SPEED_VIEW_PACE)
        } ?: SportProfileUtils.INSTANCE.showSpeedAsPace(trainingSessionSport)
    }

    /**
     * Get device model specific pool info sport profile implementation
     */
    fun getDevicePoolInfoSportProfileInterface(deviceModel: DeviceModel): PoolInfoSportProfileInterface? {
        // Only WOLFI has a pool info implementation; every other model gets null, which makes the
        // pool info getter and setter do nothing.
        return when (deviceModel) {
            DeviceModel.WOLFI -> WolfiPoolInfoSportProfile(dao)
            else -> null
        }
    }

    /**
     * Get swimming pool info
     *
     * @param preferedDeviceModel device model that is preferred to be used
     * @param useDeviceMainPoolLength should device main pool length be used as pool length
     */
    suspend fun getSwimmingPoolInfo(preferedDeviceModel: DeviceModel, useDeviceMainPoolLength: Boolean): SwimmingPoolInfo? {
        // Sport id 103 is the one this repository treats as pool swimming, so pool info lives in
        // that sport profile; it is created from the default profile if the model has none yet.
        val sportProfile = getSportProfile(preferedDeviceModel, 103L)
        return if (sportProfile != null) {
            getDevicePoolInfoSportProfileInterface(preferedDeviceModel)?.getDevicePoolInfoSettings(sportProfile, useDeviceMainPoolLength)
        } else {
            null
        }
    }

    /**
     * Updates swimming pool info
     */
    suspend fun setSwimmingPoolInfo(preferredDeviceModel: DeviceModel, useDeviceMainPoolLength: Boolean, swimmingPoolInfo: SwimmingPoolInfo) {
        val sportProfile = getSportProfile(preferredDeviceModel, 103L)
        if (sportProfile != null) {
            getDevicePoolInfoSportProfileInterface(preferredDeviceModel)?.setDevicePoolInfoSettings(sportProfile, useDeviceMainPoolLength, swimmingPoolInfo)
        }
    }

    /**
     * Get custom zone limits for given sport
     *
     * @param sportId currently used sport id
     * @return List of PbHeartRateZone proto or null if not found
     */
    suspend fun getCustomZoneLimits(
        model: DeviceModel,
        sportId: Long
    ): List<PbHeartRateZone>? = try {
        getSportProfile(model, sportId)?.run {
            // Custom limits are returned only when the zone source is FREE; any other source
            // yields null even though a zone list may exist.
            if (sportProfileProto.settings.zoneLimits.heartRateSettingSource == PbHeartRateZoneSettingSource.HEART_RATE_ZONE_SETTING_SOURCE_FREE) {
                sportProfileProto.settings.zoneLimits.heartRateZoneList
            } else {
                null
            }
        }
    } catch (exception: Exception) {
        Logger.warn(TAG, "Error when getting custom zone limits for sportId: $sportId", exception)
        null
    }

    companion object {
        private const val TAG = "SportProfileRepository"
    }
}
