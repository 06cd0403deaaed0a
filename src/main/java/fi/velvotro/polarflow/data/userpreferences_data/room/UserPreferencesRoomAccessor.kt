/*
 * Stores each user's display preferences in a Room row that holds both separate columns (language,
 * unit system, first day of the week, time format) and the whole Preferences proto as bytes. Every
 * suspend getter and setter goes through getPreferencesEntity, so a default row is inserted the
 * first time a user is touched. Each setter reads the row and parses its proto. It changes one
 * field with the matching update helper, then saves a copy with that column and the bytes changed
 * together, keeping them in step. The Flow getters watch the DAO directly on the IO dispatcher and
 * never create defaults. Language changes are also written to the current device through
 * DeviceDao.
 */
package fi.velvotro.polarflow.data.userpreferences_data.room

import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.data.userpreferences_data.createDefaultPreferencesProto
import fi.velvotro.polarflow.data.userpreferences_data.mergeLocalizationPreferences
import fi.velvotro.polarflow.data.userpreferences_data.parseToPreferences
import fi.velvotro.polarflow.data.userpreferences_data.toUserPreferencesData
import fi.velvotro.polarflow.data.userpreferences_data.updateLanguage
import fi.velvotro.polarflow.data.userpreferences_data.updateStartDayOfWeek
import fi.velvotro.polarflow.data.userpreferences_data.updateTimeFormat
import fi.velvotro.polarflow.data.userpreferences_data.updateUnitSystem
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData
import fi.velvotro.remote.representation.protobuf.Preferences
import fi.velvotro.remote.representation.protobuf.Types

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Implements UserPreferencesDao on top of the Room DAO; deviceDao and currentDeviceProvider are
 * used only to copy the language onto the current device.
 */
class UserPreferencesRoomAccessor(
    private val dao: UserPreferencesRoomDao,
    private val deviceDao: DeviceDao,
    private val currentDeviceProvider: CurrentDeviceProvider
) : UserPreferencesDao {
    // Returns the stored preferences, creating and saving defaults when the user has none yet.
    private suspend fun getPreferencesEntity(userId: Long): UserPreferencesRoomEntity {
        val entity = dao.getPreferences(userId)
        if (entity != null) {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getPreferencesEntity preferences exists for user: $userId")
            return entity
        }

        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getPreferencesEntity unknown, creating default for user: $userId")
        // The default columns are set by hand (metric, Monday, 24-hour), while protoBytes comes
        // from createDefaultPreferencesProto. Whether the two agree depends on that helper, not on
        // this code.
        val defaults = UserPreferencesRoomEntity(
            userId = userId,
            language = "",
            useImperialUnits = false,
            startDayOfWeek = StartDayOfWeek.MONDAY,
            useTwelveHourTimeFormat = false,
            protoBytes = createDefaultPreferencesProto().toByteArray()
        )
        // The row is saved before it is returned, so later calls take the early-return branch
        // above. A setter called for a new user therefore writes twice: once here and once with
        // its own change.
        dao.save(defaults)
        return defaults
    }

    /**
     * Parses the stored bytes into a new proto message on every call. Setters change this parsed
     * message, not the columns, and then serialise it back.
     */
    private suspend fun UserPreferencesRoomEntity.toProto(): Preferences.PbGeneralPreferences =
        protoBytes.parseToPreferences()

    override suspend fun getLanguage(userId: Long): String {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getLanguage for user: $userId")
        return getPreferencesEntity(userId).language
    }

    override suspend fun getPreferences(userId: Long): UserPreferencesData {
        val prefs = getPreferencesEntity(userId).toPreferencesData()
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getPreferences for user: $userId, prefs: $prefs")
        return prefs
    }

    /**
     * Unlike the suspend getters, this does not insert defaults. While the user has no row the DAO
     * emits null, mapNotNull drops it, and nothing is emitted until a row is saved. The log in
     * also runs once, when the flow is built, not on each emission.
     */
    override fun getPreferencesFlow(userId: Long): Flow<UserPreferencesData> =
        dao.getPreferencesFlow(userId).mapNotNull { it?.toPreferencesData() }
            .flowOn(Dispatchers.IO).also {
                Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getPreferencesFlow for user: $userId")
            }

    /**
     * Returns the stored bytes as they are; for a user with no row these are the default proto
     * bytes written by getPreferencesEntity.
     */
    override suspend fun getPreferencesProto(userId: Long): ByteArray =
        getPreferencesEntity(userId).protoBytes

    override suspend fun getStartDayOfWeek(userId: Long): StartDayOfWeek {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getStartDayOfWeek for user: $userId")
        return getPreferencesEntity(userId).startDayOfWeek
    }

    override fun getStartDayOfWeekFlow(userId: Long): Flow<StartDayOfWeek> {
        // Like the other flows, this reads the DAO directly, so no default row is created. flowOn
        // moves the upstream DAO collection onto the IO dispatcher.
        val startDayOfWeekFlow = dao.getStartDayOfWeek(userId).flowOn(Dispatchers.IO)
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getStartDayOfWeekFlow for user: $userId")
        return startDayOfWeekFlow
    }

    /**
     * Turns the stored boolean into a SystemOfMeasurement: true becomes IMPERIAL and false becomes
     * METRIC.
     */
    override fun getUsedUnits(userId: Long): Flow<SystemOfMeasurement> =
        dao.getUserImperialUnits(userId).map { imperial ->
            if (imperial) SystemOfMeasurement.IMPERIAL else SystemOfMeasurement.METRIC
        }.flowOn(Dispatchers.IO).also {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "getUsedUnitsFlow for user: $userId")
        }

    override suspend fun is12HourTimeFormat(userId: Long): Boolean {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "is12HourTimeFormat for user: $userId")
        return getPreferencesEntity(userId).useTwelveHourTimeFormat
    }

    override suspend fun isImperial(userId: Long): Boolean {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "isImperial for user: $userId")
        return getPreferencesEntity(userId).useImperialUnits
    }

    override suspend fun savePreferences(userId: Long, preferences: ByteArray) {
        // The incoming bytes are parsed first; the merge below needs the stored row, so this call
        // also inserts defaults for a new user.
        val parsed = preferences.parseToPreferences()
        // The incoming proto is merged with the stored preferences before anything is derived from it, so the
        // columns and stored bytes come from the same merged message and never disagree.
        val mergedPreferences = parsed.mergeLocalizationPreferences(getPreferencesEntity(userId).toProto())
        // All four column values are taken from the merged message rather than from the raw input,
        // so the values written match the bytes written on the next line.
        val prefs = mergedPreferences.toUserPreferencesData()
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "savePreferences for user: $userId, prefs: $prefs")
        dao.save(
            UserPreferencesRoomEntity(
                userId = userId,
                language = prefs.language,
                useImperialUnits = prefs.useImperialUnits,
                startDayOfWeek = prefs.startDayOfWeek,
                useTwelveHourTimeFormat = prefs.useTwelveHourTimeFormat,
                protoBytes = mergedPreferences.toByteArray()
            )
        )
        // The device language is set only after the row is saved. If the provider or the device
        // write throws, the new preferences are already stored.
        val deviceUuid = currentDeviceProvider.get().uuid
        deviceDao.setCurrentLanguage(deviceUuid, prefs.language)
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "savePreferences finished")
    }

    override suspend fun setImperialUnits(userId: Long, imperial: Boolean) {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "setImperialUnits started with: $imperial, user: $userId")
        val entity = getPreferencesEntity(userId)
        // If the value is already stored, the method returns before parsing or saving anything, so
        // a repeated call writes nothing.
        if (entity.useImperialUnits == imperial) {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
                "Setting of isImperial to: $imperial canceled, it is already set")
            return
        }
        // The flag picks the proto unit system: true becomes IMPERIAL and false becomes METRIC,
        // matching the mapping used by getUsedUnits.
        val proto = entity.toProto().updateUnitSystem(
            if (imperial) Types.PbUnitSystem.IMPERIAL else Types.PbUnitSystem.METRIC
        ).toByteArray()
        // copy keeps userId and every other column exactly as read, so only the unit column and
        // the proto bytes change.
        dao.save(entity.copy(useImperialUnits = imperial, protoBytes = proto))
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
            "Setting of imperial units to: $imperial finished successfully")
    }

    override suspend fun setIs12HourTimeFormat(userId: Long, is12Hour: Boolean) {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "setIs12HourTimeFormat started with: $is12Hour, user: $userId")
        val existing = getPreferencesEntity(userId)
        if (existing.useTwelveHourTimeFormat == is12Hour) {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
                "Setting of use12HoursTimeFormat to: $is12Hour canceled, it is already set")
            return
        }
        // true becomes TIME_FORMAT_12H and false becomes TIME_FORMAT_24H; the column and the proto
        // field are changed in the same save.
        val proto = existing.toProto().updateTimeFormat(
            if (is12Hour) Types.PbTimeFormat.TIME_FORMAT_12H else Types.PbTimeFormat.TIME_FORMAT_24H
        ).toByteArray()
        dao.save(existing.copy(useTwelveHourTimeFormat = is12Hour, protoBytes = proto))
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
            "Setting of time format to be 12 hours: $is12Hour finished successfully")
    }

    override suspend fun setLanguage(userId: Long, language: String) {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "setLanguage started with: $language, user: $userId")
        val existing = getPreferencesEntity(userId)
        // Unlike the other setters, an unchanged language does not return early. Only the database
        // write is skipped, and the device update below still runs.
        if (existing.language != language) {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "Language differs, setting $language to database")
            val proto = existing.toProto().updateLanguage(language)
            dao.save(
                existing.copy(
                    language = language,
                    protoBytes = proto.toByteArray()
                )
            )
        }
        // Runs on every call, even when the language was already stored. This keeps the current
        // device's language set to the one passed in.
        val deviceUuid = currentDeviceProvider.get().uuid
        deviceDao.setCurrentLanguage(deviceUuid, language)
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName, "Setting of language to: $language finished successfully")
    }

    override suspend fun setStartDayOfWeek(userId: Long, startDayOfWeek: StartDayOfWeek) {
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
            "setStartDayOfWeek started with: $startDayOfWeek, user: $userId")
        val existing = getPreferencesEntity(userId)
        if (existing.startDayOfWeek == startDayOfWeek) {
            Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
                "Setting of startDayOfWeek to: $startDayOfWeek canceled, it is already set")
            return
        }
        // The column keeps the StartDayOfWeek enum, while the proto gets the value converted by
        // toProtoType; both are written in one save.
        val proto = existing.toProto().updateStartDayOfWeek(startDayOfWeek.toProtoType()).toByteArray()
        dao.save(existing.copy(startDayOfWeek = startDayOfWeek, protoBytes = proto))
        Logger.debug(UserPreferencesRoomAccessor::class.java.simpleName,
            "Setting of star day of week to: $startDayOfWeek finished successfully")
    }
}
