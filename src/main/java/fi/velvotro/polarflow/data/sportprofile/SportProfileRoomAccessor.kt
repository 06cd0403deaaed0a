/*
 * Stores and reads the current user's sport profiles through a Room DAO. Each sport has one shared
 * profile proto, plus separate advanced-settings bytes for each device model. Reads rebuild
 * SportProfile objects by merging the stored advanced settings for the requested device model into
 * that proto, with mergeAdvancedSettings choosing the protobuf setter from the model. Deleting a
 * profile only flags its row; clearDeletedProfiles removes flagged rows later. Most profile writes
 * stamp a per-user last-modified time, truncated to whole seconds; orderByReferenceIds,
 * createAdvancedSettings and default-profile writes do not. Per-user queries use user.userId read
 * at each call, while default sport profiles are stored without a user id.
 */
package fi.velvotro.polarflow.data.sportprofile

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.core.database.domains.sportprofile.DefaultSportProfileRoomEntity
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileAdvancedSettingsRoomEntity
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileMetaDataRoomEntity
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomEntity
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile
import fi.velvotro.polarflow.models.sportprofile.PowerView
import fi.velvotro.polarflow.models.sportprofile.SpeedView
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.polarflow.models.sportprofile.SportProfileSettings
import fi.velvotro.polarflow.models.sportprofile.SportProfileUtils
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbPowerView
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSpeedView
import fi.velvotro.remote.representation.protobuf.SportprofileAbarthSettings.PbAbarthSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings.PbAceSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileAmperaSettings.PbAmperaSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings.PbArcherSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings.PbAstraSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileAvalonSettings.PbAvalonSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileBugattiSettings.PbBugattiSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileCayenneSettings.PbCayenneSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileChironSettings.PbChironSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings.PbGuitarSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileIconSettings.PbIconSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo
import fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileMacanSettings.PbMacanSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings.PbMaseratiSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileMclarenSettings.PbMcLarenSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileMessiSettings.PbMessiSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings.PbScarletSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings.PbSniperSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings
import fi.velvotro.remote.representation.protobuf.SportprofileVectraSettings.PbVectraSportProfileSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime

/**
 * Implements SportProfileDao on top of the Room DAO. deviceDao is consulted only when
 * createSportProfile receives a profile with an UNKNOWN device model.
 */
internal class SportProfileRoomAccessor(
    private val dao: SportProfileRoomDao,
    private val user: CurrentUserProvider,
    private val deviceDao: DeviceDao
) : SportProfileDao {
    /**
     * Physically removes the current user's rows that deleteSportProfile flagged as deleted.
     */
    override suspend fun clearDeletedProfiles() {
        dao.deleteProfilesMarkedForDeletion(user.userId)
    }

    override suspend fun createAdvancedSettings(
        referenceId: Long,
        deviceModel: DeviceModel,
        settings: PbSportProfile
    ) {
        // If no profile row matches the reference id, the method returns without storing anything
        // and without raising an error.
        val parentSportProfileEntity = dao.getSportProfileByReferenceId(user.userId, referenceId) ?: return

        // Wraps the supplied proto in a SportProfile that takes its index and deleted flag from
        // the stored parent. The sport id and advanced-settings bytes for deviceModel are then
        // derived from the supplied proto, not from the stored row. The last-modified time is not
        // stamped.
        val sportProfile = SportProfile(parentSportProfileEntity.profileIndex, deviceModel, parentSportProfileEntity.deleted, settings.toByteArray())
        val entity = SportProfileAdvancedSettingsRoomEntity(user.userId, sportProfile.sportId, deviceModel, sportProfile.advancedSettingsProtoBytes)
        dao.insertAdvancedSettings(entity)
    }

    override suspend fun createDefaultSportProfile(defaultProfile: DefaultSportProfile) {
        // Default profiles are keyed only by sport id and shared by all users.
        val defaultSportProfileEntity = DefaultSportProfileRoomEntity(defaultProfile.sportId, defaultProfile.proto)
        dao.insertDefaultSportProfile(defaultSportProfileEntity)
    }

    override suspend fun createSportProfile(profile: SportProfile) {
        // Shift existing profiles at or after the new index to make room for the new one
        val profiles = dao.getSportProfiles(user.userId)
        // Shifting runs before the insert so two rows never share an index. For example, with
        // existing indexes 0, 1, 2 and a new profile at 1, the old 1 and 2 become 2 and 3, and the
        // new profile takes 1. Each shift is a separate update call.
        profiles.forEach {
            if (it.profileIndex >= profile.profileIndex) {
                val sportProfile = it.copy(profileIndex = it.profileIndex + 1)
                dao.updateSportProfile(sportProfile)
            }
        }
        dao.insertSportProfile(profile.toEntity(user))
        // With a known device model, exactly one advanced-settings row is written, for that model.
        if (profile.deviceModel != DeviceModel.UNKNOWN) {
            val entity =
                SportProfileAdvancedSettingsRoomEntity(
                    user.userId,
                    profile.sportId,
                    profile.deviceModel,
                    profile.advancedSettingsProtoBytes
                )
            dao.insertAdvancedSettings(entity)
        } else {
            // No device model given: create advanced settings for every device supporting sport profiles
            deviceDao.getDevices()
                .filter { it.features.supportsSportProfiles() }
                .map { it.deviceModel }
                .forEach {
                    // Each device gets bytes taken from a copy of the profile carrying that
                    // device's model, so advancedSettingsProtoBytes is computed per model. If no
                    // registered device supports sport profiles, no advanced-settings row is
                    // created.
                    val entity = SportProfileAdvancedSettingsRoomEntity(
                        user.userId,
                        profile.sportId,
                        it,
                        profile.copy(deviceModel = it).advancedSettingsProtoBytes
                    )
                    dao.insertAdvancedSettings(entity)
                }
        }
        setLastModifiedNow()
    }

    override suspend fun deleteAllDefaultSportProfiles() {
        dao.deleteAllDefaultSportProfiles()
    }

    override suspend fun deleteDefaultSportProfile(defaultProfile: DefaultSportProfile) {
        dao.deleteDefaultSportProfile(defaultProfile.sportId)
    }

    override suspend fun deleteSportProfile(profile: SportProfile) {
        // Profiles are only marked as deleted here
        val entity = profile.copy(deleted = true).toEntity(user)
        // The whole entity is rebuilt from the passed profile, so any other changed fields in it
        // are written along with the flag.
        dao.updateSportProfile(entity)
        setLastModifiedNow()
    }

    override suspend fun getDefaultSportProfileBySportId(sportId: Long): DefaultSportProfile? {
        // Returns null when no default is stored for the sport. The model is built from the raw
        // bytes alone.
        return dao.getDefaultSportProfileBySportId(sportId)?.let { DefaultSportProfile(it.sportProfileProtoBytes) }
    }

    override suspend fun getDefaultSportProfiles(): List<DefaultSportProfile> {
        return dao.getDefaultSportProfiles().map { DefaultSportProfile(it.sportProfileProtoBytes) }
    }

    override suspend fun getDeletedSportProfiles(): List<SportProfile> {
        return dao.getDeletedSportProfiles(user.userId).map { it.toSportProfile() }
    }

    override suspend fun getLastModified(): DateTime {
        // With no metadata row, the epoch (0 ms) is returned, so any real stored timestamp
        // compares as newer.
        return dao.getLastModified(user.userId) ?: DateTime(0L)
    }

    override suspend fun getSportProfileBySportId(deviceModel: DeviceModel, sportId: Long): SportProfile? {
        // The advanced settings are looked up by the stored row's sport id and the requested
        // model. If none exist, toSportProfile returns the plain proto with DeviceModel.UNKNOWN.
        return dao.getSportProfileBySportId(user.userId, sportId)?.let {
            val advancedSettings = dao.getAdvancedSettings(user.userId, it.sportId, deviceModel)
            it.toSportProfile(advancedSettings)
        }
    }

    /**
     * Emits one settings entry per requested sport id, in request order, including duplicates,
     * whatever order the rows arrive in. distinctUntilChanged suppresses emissions whose row list
     * equals the previous one.
     */
    override fun getSportProfileSettings(sportIds: List<Long>): Flow<List<SportProfileSettings>> {
        return dao.getSportProfiles(user.userId, sportIds)
            .distinctUntilChanged()
            .map { profiles ->
                sportIds.map { sportId ->
                    val profileEntity = profiles.firstOrNull { it.sportId == sportId }
                    if (profileEntity != null) {
                        val settings = profileEntity.sportProfileProto.settings
                        // Pace is shown if the sport always shows pace or the stored setting is
                        // pace. Any unrecognised power view falls back to WATT. Swimming units are
                        // null when the proto lacks the field, yards only for SWIMMING_YARDS, and
                        // meters for anything else.
                        SportProfileSettings(
                            sportId,
                            if (SportProfileUtils.INSTANCE.showSpeedAsPaceAlways(sportId) || settings.speedView == PbSpeedView.SPEED_VIEW_PACE) SpeedView.PACE else SpeedView.SPEED,
                            when (settings.powerView) {
                                PbPowerView.POWER_VIEW_WATT -> PowerView.WATT
                                PbPowerView.POWER_VIEW_WATT_PER_KG -> PowerView.WATT_PER_KG
                                PbPowerView.POWER_VIEW_FTP_PERCENT -> PowerView.FTP_PERCENT
                                else -> PowerView.WATT
                            },
                            if (settings.hasSwimmingUnits()) (if (settings.swimmingUnits == PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS) SwimmingUnits.SWIMMING_YARDS else SwimmingUnits.SWIMMING_METERS) else null
                        )
                    } else {
                        // With no stored profile, defaults are used: showSpeedAsPace (not
                        // showSpeedAsPaceAlways) decides pace, power is WATT and there are no
                        // swimming units. For example, requesting [1, 5] with only sport 5 stored
                        // gives defaults for 1 and stored values for 5.
                        SportProfileSettings(
                            sportId,
                            if (SportProfileUtils.INSTANCE.showSpeedAsPace(sportId)) SpeedView.PACE else SpeedView.SPEED,
                            PowerView.WATT,
                            null
                        )
                    }
                }
            }
    }

    override suspend fun getSportProfiles(deviceModel: DeviceModel): List<SportProfile> {
        // Issues one advanced-settings query per stored profile and keeps the order the DAO
        // returns.
        return dao.getSportProfiles(user.userId).map {
            val advancedSettings = dao.getAdvancedSettings(user.userId, it.sportId, deviceModel)
            it.toSportProfile(advancedSettings)
        }
    }

    override suspend fun hasAdvancedSettings(referenceId: Long, deviceModel: DeviceModel): Boolean {
        // Returns false when no profile has this reference id; otherwise true only if a settings
        // row exists for that sport and model.
        val parentSportProfileEntity = dao.getSportProfileByReferenceId(user.userId, referenceId)
        return if (parentSportProfileEntity != null) {
            return dao.getAdvancedSettings(user.userId, parentSportProfileEntity.sportId, deviceModel) != null
        } else {
            false
        }
    }

    override suspend fun orderByReferenceIds(referenceIds: List<Long>) {
        // Each profile's index becomes its position in the list. Unknown reference ids are skipped
        // but still use up their position: for [10, 99, 30] with 99 missing, 10 gets 0 and 30 gets
        // 2. Profiles not in the list keep their old index, and no last-modified stamp is written.
        referenceIds.forEachIndexed { index, referenceId ->
            val entity = dao.getSportProfileByReferenceId(user.userId, referenceId)
            if (entity != null) {
                dao.updateSportProfile(entity.copy(profileIndex = index))
            }
        }
    }

    override suspend fun setLastModified(time: DateTime) {
        // Stores the timestamp as a metadata row keyed by the current user id; getLastModified
        // reads it back.
        val lastModifiedRoomEntity = SportProfileMetaDataRoomEntity(user.userId, time)
        dao.setLastModified(lastModifiedRoomEntity)
    }

    override suspend fun updateProfileIndex(profile: SportProfile, index: Int) {
        // The row is reloaded by sport id and only its index is changed, so other fields of the
        // passed profile are ignored. If no row is found, nothing is written and the timestamp is
        // left alone.
        val entity = dao.getSportProfileBySportId(user.userId, profile.sportId)
        entity?.let {
            val modifiedEntity = it.copy(profileIndex = index)
            dao.updateSportProfile(modifiedEntity)
            setLastModifiedNow()
        }
    }

    override suspend fun updateProfileIndexes() {
        // Renumbers profiles 0..n-1 in the order getSportProfiles returns them, closing gaps left
        // by deletions or by createSportProfile's shifting. For example, 0, 2, 5 become 0, 1, 2.
        dao.getSportProfiles(user.userId).forEachIndexed { index, profileEntity ->
            val entity = profileEntity.copy(profileIndex = index)
            dao.updateSportProfile(entity)
        }
        setLastModifiedNow()
    }

    override suspend fun updateSportProfile(profile: SportProfile, updateModifiedTime: Boolean) {
        val sportProfile = if (updateModifiedTime) {
            // Writes the current time, truncated to whole seconds, into the proto's own
            // lastModified field before the row is stored.
            val pbSportProfile = profile.sportProfileProto.toBuilder().setLastModified(
                DateTimeUtils.toSystemDateTime(DateTime.now().withMillisOfSecond(0))
            ).build()
            profile.copy(proto = pbSportProfile.toByteArray())
        } else {
            profile
        }
        dao.updateSportProfile(sportProfile.toEntity(user))
        // Advanced settings are written only for a known device model. With UNKNOWN, the existing
        // per-device rows stay as they are.
        if (profile.deviceModel != DeviceModel.UNKNOWN) {
            val entity =
                SportProfileAdvancedSettingsRoomEntity(
                    user.userId,
                    profile.sportId,
                    profile.deviceModel,
                    profile.advancedSettingsProtoBytes
                )
            dao.insertAdvancedSettings(entity)
        }
        setLastModifiedNow()
    }

    private fun SportProfile.toEntity(user: CurrentUserProvider): SportProfileRoomEntity {
        // Copies the profile's fields into a row owned by the current user id, storing its proto
        // bytes as given.
        return SportProfileRoomEntity(
            user.userId,
            profileIndex,
            proto,
            sportId,
            referenceId,
            deleted
        )
    }

    private fun SportProfileRoomEntity.toSportProfile(advancedSettings: SportProfileAdvancedSettingsRoomEntity? = null): SportProfile {
        // Device specific settings are merged into the proto, except for multisport profiles
        val sportProfileProto = if (advancedSettings != null && !SportId.isMultiSport(sportId.toInt())) {
            val sportProfileBuilder = sportProfileProto.toBuilder()
            // parseFrom fails before any setter runs, so a failed merge is logged and the profile
            // is returned with its base proto and no advanced settings.
            try {
                sportProfileBuilder.mergeAdvancedSettings(advancedSettings)
            } catch (e: Exception) {
                Logger.warn("SportProfileRoomAccessor", "Failed to merge advanced settings for sport profile", e)
            }
            sportProfileBuilder.build().toByteArray()
        } else {
            sportProfileProtoBytes
        }
        // The device model comes from the settings row even when the merge is skipped for
        // multisport, and is UNKNOWN when there is no row.
        return SportProfile(
            profileIndex,
            advancedSettings?.deviceModel ?: DeviceModel.UNKNOWN,
            deleted,
            sportProfileProto
        )
    }

    private suspend fun setLastModifiedNow() {
        // Truncated to whole seconds, matching the precision used in updateSportProfile.
        setLastModified(DateTime.now().withMillisOfSecond(0))
    }

    @Throws(InvalidProtocolBufferException::class)
    private fun PbSportProfile.Builder.mergeAdvancedSettings(advancedSettings: SportProfileAdvancedSettingsRoomEntity) {
        // The grouped models have no advanced-settings message, so nothing is merged for them.
        // VANTAGE_V_TITAN is parsed as the same Bugatti message as BUGATTI. Any model not named
        // here falls through to else and is parsed as PbSportProfileInfo. Malformed bytes make
        // parseFrom throw InvalidProtocolBufferException, which toSportProfile catches.
        when (advancedSettings.deviceModel) {
            DeviceModel.UNKNOWN,
            DeviceModel.SPEED,
            DeviceModel.CADENCE,
            DeviceModel.CYCLING_POWER,
            DeviceModel.SCALE,
            DeviceModel.H6,
            DeviceModel.H7,
            DeviceModel.H9,
            DeviceModel.H10,
            DeviceModel.LOOP,
            DeviceModel.STRIDE,
            DeviceModel.LOOP2,
            DeviceModel.WOLFI,
            DeviceModel.OH1,
            DeviceModel.PRO,
            DeviceModel.MAGNUM,
            DeviceModel.FLOW_APP,
            DeviceModel.BEAT,
            DeviceModel.HONDA -> {
            }
            DeviceModel.V800 -> setGuitarSettings(PbGuitarSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.M400 -> setAceSettings(PbAceSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.A300 -> setAvalonSettings(PbAvalonSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.M450 -> setArcherSettings(PbArcherSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.A360 -> setAstraSettings(PbAstraSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.WEAR -> setMaseratiSettings(PbMaseratiSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.V650 -> setMclarenSettings(PbMcLarenSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.M200 -> setAustinSettings(PbAustinSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.M430 -> setMetroSettings(PbMetroSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.M460 -> setSniperSettings(PbSniperSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.A370 -> setVectraSettings(PbVectraSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.BUGATTI -> setBugattiSettings(PbBugattiSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.MACAN -> setMacanSettings(PbMacanSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.AMPERA -> setAmperaSettings(PbAmperaSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.VANTAGE_V_TITAN -> setBugattiSettings(
                PbBugattiSportProfileSettings.parseFrom(
                    advancedSettings.protoBytes
                )
            )
            DeviceModel.JEEP -> setJeepSettings(PbJeepSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.ABARTH -> setAbarthSettings(PbAbarthSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.CHIRON -> setChironSettings(PbChironSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.CAYENNE -> setCayenneSettings(PbCayenneSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.TAYCAN -> setTaycanSettings(PbTaycanSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.ICON -> setIconSettings(PbIconSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.PELE -> setPeleSettings(PbPeleSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.MESSI -> setMessiSettings(PbMessiSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            DeviceModel.SCARLET -> setScarletSettings(PbScarletSportProfileSettings.parseFrom(advancedSettings.protoBytes))
            else -> setSportProfileInfo(PbSportProfileInfo.parseFrom(advancedSettings.protoBytes))
        }
    }
}
