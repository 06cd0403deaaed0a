/*
 * Reads and writes a sport profile's swimming pool length and unit, which are kept inside the
 * wolfi settings of the profile's serialized proto. Both public methods first make sure the wolfi
 * settings and the pool info exist, creating and saving defaults through the DAO when they are
 * missing. Only then do they read or replace the values. Every pool info write goes through
 * updateSportProfile, which also refreshes the profile's modification time.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool

import fi.velvotro.polarflow.data.sportprofile.SportProfileDao
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.remote.representation.protobuf.SportprofileWolfiSettings
import fi.velvotro.remote.representation.protobuf.SportprofileWolfiSettings.PbWolfiSportProfileSettings
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits.SWIMMING_POOL_METERS
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits.SWIMMING_POOL_YARDS
import timeutil.DateTimeUtils

class WolfiPoolInfoSportProfile(private val dao: SportProfileDao) : PoolInfoSportProfileInterface {

    /**
     * Reading can also write: missing wolfi settings or pool info are created and saved first, so
     * this call can update the stored profile.
     */
    override suspend fun getDevicePoolInfoSettings(device: SportProfile, isYardPreferred: Boolean): SwimmingPoolInfo {
        val wolfiSportSettings = getWolfiSportProfileSettings(device)
        val poolInfo = getPoolInfoSettings(device, wolfiSportSettings, isYardPreferred)
        // Pool type number 1 denotes yards
        return SwimmingPoolInfo(poolLength = poolInfo.poolLength, isYard = poolInfo.swimmingPoolType.number == 1)
    }

    /**
     * Makes sure stored settings exist, then keeps the other fields of the pool info and
     * overwrites only its length and unit. With nothing stored yet, the profile can be saved up to
     * three times.
     */
    override suspend fun setDevicePoolInfoSettings(device: SportProfile, isYardPreferred: Boolean, poolInfo: SwimmingPoolInfo) {
        val wolfiSportSettings = getWolfiSportProfileSettings(device)
        val settings = getPoolInfoSettings(device, wolfiSportSettings, isYardPreferred)
        setPoolInfoSettings(device, wolfiSportSettings, settings, poolInfo.poolLength, poolInfo.isYard)
    }

    /**
     * Returns the profile's wolfi settings. If there are none, it saves the profile with an empty
     * settings block added and returns that empty block.
     */
    private suspend fun getWolfiSportProfileSettings(device: SportProfile): PbWolfiSportProfileSettings {
        val sportProfile = device.sportProfileProto
        if (sportProfile.hasWolfiSettings()) {
            return sportProfile.wolfiSettings
        }
        val wolfiSettings = SportprofileWolfiSettings.PbWolfiSportProfileSettings.newBuilder()
        // The profile is stored as proto bytes, so the change is made on a copy that holds the
        // reserialized proto.
        val newProfile = device.copy(proto = sportProfile.toBuilder().setWolfiSettings(wolfiSettings).build().toByteArray())
        dao.updateSportProfile(newProfile, true)
        return wolfiSettings.build()
    }

    /**
     * When no pool info is stored, falls back to a pool of length 25 in the preferred unit and
     * saves it, so later reads find stored pool info.
     */
    private suspend fun getPoolInfoSettings(device: SportProfile, wolfiSettings: PbWolfiSportProfileSettings, isYardPreferred: Boolean): PbSwimmingPoolInfo {
        if (wolfiSettings.hasSwimmingPoolInfo()) {
            return wolfiSettings.swimmingPoolInfo
        }
        val poolInfo = Structures.PbSwimmingPoolInfo.newBuilder()
        poolInfo.poolLength = 25f
        poolInfo.swimmingPoolType = if (isYardPreferred) SWIMMING_POOL_YARDS else SWIMMING_POOL_METERS
        updateSportProfile(device, wolfiSettings, poolInfo)
        return poolInfo.build()
    }

    private suspend fun setPoolInfoSettings(device: SportProfile, wolfiSettings: PbWolfiSportProfileSettings, poolInfo: PbSwimmingPoolInfo, poolLength: Float, isYard: Boolean) {
        // Starting from the current pool info lets every field other than length and unit carry
        // over.
        val poolInfoBuilder = Structures.PbSwimmingPoolInfo.newBuilder(poolInfo)
        poolInfoBuilder.poolLength = poolLength
        poolInfoBuilder.swimmingPoolType = if (isYard) SWIMMING_POOL_YARDS else SWIMMING_POOL_METERS
        updateSportProfile(device, wolfiSettings, poolInfoBuilder)
    }

    /**
     * Rebuilds the profile from the device's proto, using a copy of the given wolfi settings that
     * holds the new pool info. Any other wolfi fields come from wolfiSettings, not from what is
     * stored.
     */
    private suspend fun updateSportProfile(device: SportProfile, wolfiSettings: PbWolfiSportProfileSettings, poolInfo: Structures.PbSwimmingPoolInfo.Builder) {
        val sportProfile = device.sportProfileProto
        val newWolfiSettings = PbWolfiSportProfileSettings.newBuilder(wolfiSettings)
        newWolfiSettings.setSwimmingPoolInfo(poolInfo)
        val newSportProfile = sportProfile.toBuilder()
        newSportProfile.wolfiSettings = newWolfiSettings.build()
        // The modification time is refreshed on every pool info write, including the default
        // written on a first read.
        newSportProfile.lastModified = DateTimeUtils.nowSystemDateTime()
        val newDevice = device.copy(proto = newSportProfile.build().toByteArray())
        dao.updateSportProfile(newDevice, true)
    }

}
