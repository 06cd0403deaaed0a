/*
 * Stores sport definitions and per-device sport copies through the Room data access object, and
 * turns the stored protobuf bytes into display names and UI references. Sport rows are grouped by
 * type: single, multi or sub-sport. Per-device rows hold their own proto bytes and icons. A sport
 * can be flagged as added locally: getDeviceSports later creates a device row for each flagged
 * sport, and deleting or saving a device row clears the flag. The Flow methods re-run the
 * translation lookup on every database emission.
 */
package fi.velvotro.polarflow.data.sports_data.room

import android.content.Context

import fi.velvotro.polarflow.core.database.domains.sport.DeviceSportEntity
import fi.velvotro.polarflow.core.database.domains.sport.SportEntity
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.DeviceSportIconDatabaseReferenceList
import fi.velvotro.polarflow.models.sports.DeviceSportIconReference
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import fi.velvotro.polarflow.models.sports.SportTranslation
import fi.velvotro.remote.representation.protobuf.Sport

import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime

import fi.velvotro.polarflow.R.string as ResourceIds

class SportRoomAccessor(
    private val dao: SportRoomDao,
    private val applicationContext: Context
) : SportDao {

    /**
     * Returns an empty string both when the sport has no stored proto bytes and when those bytes
     * fail to parse, because the inner overload gives null in that case.
     */
    override suspend fun getSportTranslation(sportId: Long, length: SportTextLength): String {
        val sportProtoBytes = dao.getSportProtoBytes(sportId)
        return if (sportProtoBytes != null) getSportTranslation(sportProtoBytes, length).orEmpty() else ""
    }

    override suspend fun getSubSports(): List<SportDatabaseReference> {
        return dao.getSports()
            .filter { it.sportType == "SUB_SPORT" }
            .convertSportEntitiesToSportDatabaseReferences()
    }

    /**
     * Stores only the metadata columns and writes no proto bytes, unlike the remote-reference
     * overload below.
     */
    override suspend fun saveSport(reference: SportDatabaseReference) {
        dao.insertSport(SportEntity(reference.sportId, reference.type, reference.modified, reference.subSportUrl))
    }

    override suspend fun saveSport(reference: SportRemoteReference, protoBytes: ByteArray) {
        // The result is discarded, so this first parse only checks the bytes: malformed bytes
        // throw here, before anything is inserted.
        Sport.PbSport.parseFrom(protoBytes)
        // A null sub-sport URL is stored as an empty string.
        val newEntity = SportEntity(reference.id, reference.type, reference.modified, reference.subSportUrl ?: "")
        dao.insertSport(newEntity)
        // Proto bytes and parent identifier are written after the insert, so they go to the row
        // just inserted.
        dao.setSportProtoBytes(reference.id, protoBytes)
        dao.setSportParentIdentifier(reference.id, Sport.PbSport.parseFrom(protoBytes).parentIdentifier.value)
    }

    /**
     * Keeps sub-sports whose subSportId equals the given id. That column is set by saveSubSport.
     */
    override suspend fun getSubSports(sportId: Long): List<SportDatabaseReference> {
        return dao.getSports()
            .filter { it.sportType == "SUB_SPORT" }
            .filter { it.subSportId == sportId }
            .convertSportEntitiesToSportDatabaseReferences()
    }

    private fun List<DeviceSportEntity>.convertDeviceSportEntitiesToDeviceSportDatabaseReferences() =
        map { it.convertDeviceSportEntityToDeviceSportDatabaseReference() }

    private fun DeviceSportEntity.convertDeviceSportEntityToDeviceSportDatabaseReference() =
        DeviceSportDatabaseReference(sportId, modified, deviceSportIconList.deviceSportIcons)

    private fun List<SportEntity>.convertSportEntitiesToSportDatabaseReferences() =
        map { it.convertSportEntityToSportDatabaseReference() }

    /**
     * The two icon flags are true only when the matching stored byte array is non-empty.
     */
    private fun SportEntity.convertSportEntityToSportDatabaseReference() = SportDatabaseReference(sportId, parentId, sportType, subSportUrl, modified, imgIconBytes.isNotEmpty(), sifIconBytes.isNotEmpty())

    /**
     * Returns null only when the bytes do not parse. Otherwise it tries the device language, then
     * English, then the fallbackSportName string resource. For example, with device language "nb"
     * it looks for a "no" translation; if that is missing or its text is empty it tries "en"; if
     * that also yields nothing it returns the resource text.
     */
    internal fun getSportTranslation(protoBytes: ByteArray, length: SportTextLength): String? {
        val sport = try {
            Sport.PbSport.parseFrom(protoBytes)
        } catch (ex: Exception) {
            Logger.warn("SportRoomAccessor", "Failed to parse proto with bytes: $protoBytes", ex)
            return null
        }
        val sportId = sport.identifier.value
        val translations = sport.translationList

        // Maps device language codes to the codes compared against each translation's language id,
        // ignoring case.
        var currentLang = Locale.getDefault().language
        currentLang = when {
            currentLang.equals("nb", ignoreCase = true) -> "no"
            currentLang.equals("zh-Hans", ignoreCase = true) -> "zh"
            currentLang.equals("in", ignoreCase = true) -> "id"
            else -> currentLang
        }

        var translationText = ""
        translations.find { it.id.language.equals(currentLang, ignoreCase = true) }
            ?.let {
                // If getTranslationText throws, return@let leaves the lambda before the
                // assignment, so translationText stays empty and the English fallback is tried.
                translationText = try {
                    getTranslationText(sportId, it, length)
                } catch (e: UnsupportedEncodingException) {
                    Logger.warn("SportRoomAccessor", "Failed to get translation text for sportId $sportId: ", e)
                    // Should never happen, UTF-encoding is well known encoding type!
                    return@let null
                }
            }
        // A found translation whose chosen text is empty also triggers the fallback.
        if (translationText.isEmpty()) {
            translations.find { it.id.language.equals("en", ignoreCase = true) }
                ?.let {
                    translationText = try {
                        getTranslationText(sportId, it, length)
                    } catch (e: UnsupportedEncodingException) {
                        Logger.warn("SportRoomAccessor", "Failed to get translation text for sportId $sportId: ", e)
                        return@let null
                    }
                }
            if (translationText.isEmpty()) {
                translationText = applicationContext.resources.getString(ResourceIds.fallbackSportName)
            }
        }
        return translationText
    }

    /**
     * Removing the device copy also clears the added-locally flag, so the next getDeviceSports
     * call does not recreate the row.
     */
    override suspend fun deleteDeviceSport(sportId: Long, deviceId: String) {
        dao.deleteDeviceSport(sportId, deviceId)
        dao.setSportAddedLocally(sportId, false)
    }

    override suspend fun getDeviceSport(sportId: Long, deviceId: String): DeviceSportDatabaseReference? {
        return dao.getDeviceSport(sportId, deviceId)?.convertDeviceSportEntityToDeviceSportDatabaseReference()
    }

    override suspend fun getDeviceSportProtoBytes(sportId: Long, deviceId: String): ByteArray? {
        return dao.getDeviceSportProtoBytes(sportId, deviceId)
    }

    override suspend fun getDeviceSports(deviceId: String): List<DeviceSportDatabaseReference> {
        // Each sport flagged as added locally but missing a row for this device gets one. The row
        // copies the sport's proto bytes, has an empty icon list and a fixed modified value.
        val sportsAddedLocally = dao.getSportsAddedLocally().map { it.sportId }
        for (sportId in sportsAddedLocally) {
            if (dao.getDeviceSport(sportId, deviceId) == null) {
                // The !! throws if a locally added sport has no stored proto bytes.
                val protoBytes = dao.getSportProtoBytes(sportId)!!
                dao.insertDeviceSport(
                    DeviceSportEntity(
                        sportId = sportId,
                        deviceId = deviceId,
                        modified = "1970-01-01T00:00:00.000Z",
                        protoBytes = protoBytes,
                        deviceSportIconList = DeviceSportIconDatabaseReferenceList(emptyList())
                    )
                )
            }
        }
        // Reads the device's rows after the inserts, so newly created rows are included.
        return dao.getDeviceSports(deviceId).convertDeviceSportEntitiesToDeviceSportDatabaseReferences()
    }

    override suspend fun getMultiSports(): List<SportDatabaseReference> {
        return dao.getSports()
            .filter { it.sportType == "MULTI_SPORT" }
            .convertSportEntitiesToSportDatabaseReferences()
    }

    override suspend fun getSingleSports(): List<SportDatabaseReference> {
        return dao.getSports()
            .filter { it.sportType == "SINGLE_SPORT" }
            .convertSportEntitiesToSportDatabaseReferences()
    }

    override suspend fun getSport(sportId: Long): SportDatabaseReference? {
        return dao.getSport(sportId)?.convertSportEntityToSportDatabaseReference()
    }

    override suspend fun getSportProtoBytes(sportId: Long): ByteArray? {
        return dao.getSportProtoBytes(sportId)
    }

    override suspend fun getSports(): List<SportDatabaseReference> {
        return dao.getSports().convertSportEntitiesToSportDatabaseReferences()
    }

    override suspend fun getSportsAddedLocally(): List<SportDatabaseReference> {
        return dao.getSportsAddedLocally().convertSportEntitiesToSportDatabaseReferences()
    }

    /**
     * Returns false when no sport with that id exists, as does isSubSport.
     */
    override suspend fun isMultiSport(sportId: Long): Boolean {
        return dao.getSport(sportId)?.sportType == "MULTI_SPORT"
    }

    override suspend fun isSubSport(sportId: Long): Boolean {
        return dao.getSport(sportId)?.sportType == "SUB_SPORT"
    }

    override suspend fun saveDeviceSport(icons: List<DeviceSportIconReference>, protoBytes: ByteArray, deviceId: String, modified: DateTime) {
        // The sport id comes from the proto identifier, not from any argument, so bytes that do
        // not parse throw before any write.
        val sportId = Sport.PbSport.parseFrom(protoBytes).identifier.value
        // Each icon is copied field by field into a new reference before being stored.
        val deviceSportIconReferences = icons.map {
            DeviceSportIconReference(
                filename = it.filename,
                url = it.url,
                bytes = it.bytes
            )
        }
        // Delete then insert replaces any existing row for this sport and device.
        dao.deleteDeviceSport(sportId, deviceId)
        dao.insertDeviceSport(
            DeviceSportEntity(
                sportId = sportId,
                deviceId = deviceId,
                modified = modified.toString(),
                protoBytes = protoBytes,
                deviceSportIconList = DeviceSportIconDatabaseReferenceList(deviceSportIconReferences)
            )
        )
        // Clears the added-locally flag, which keeps getDeviceSports from creating another row for
        // this sport.
        dao.setSportAddedLocally(sportId, false)
    }

    override suspend fun saveSubSport(sportId: Long, reference: SportRemoteReference, protoBytes: ByteArray) {
        // Runs the full remote save first, including proto validation, then calls setSubSportId
        // with the reference's ecosystemId and the parent sportId.
        saveSport(reference, protoBytes)
        dao.setSubSportId(reference.ecosystemId, sportId)
    }

    override suspend fun setSportProfileAddedLocally(sportId: Long, added: Boolean) {
        dao.setSportAddedLocally(sportId, added)
    }

    /**
     * Each emission rebuilds the whole translation list and picks the entry whose Int id equals
     * sportId. It emits an empty string when no entry matches.
     */
    override fun getSportTranslationFlow(sportId: Long, preferredTextLength: SportTextLength): Flow<String> {
        return getSportTranslations(preferredTextLength).map {
            it.firstOrNull { translation ->
                translation.sportId == sportId.toInt()
            }?.translation.orEmpty()
        }
    }

    /**
     * Sports whose proto bytes fail to parse are dropped from the list rather than listed with
     * empty text.
     */
    override fun getSportTranslations(preferredTextLength: SportTextLength): Flow<List<SportTranslation>> {
        return dao.getSportsFlow().map {
            it.mapNotNull { entity ->
                getSportTranslation(entity.sportProto, preferredTextLength)?.let { translation ->
                    SportTranslation(
                        sportId = entity.sportId.toInt(),
                        translation = translation
                    )
                }
            }
        }
    }

    override fun getSportUiReference(sportId: Long, preferredTextLength: SportTextLength): Flow<SportReference?> {
        // distinctUntilChanged skips re-emissions equal to the previous one, so the translation is
        // not recomputed for them.
        return dao.getSportFlow(sportId).distinctUntilChanged().map {
            it.toSportReference(preferredTextLength)
        }
    }

    override fun getSportUiReferences(sportIds: List<Long>, preferredTextLength: SportTextLength): Flow<List<SportReference>> {
        // The result follows the order and length of sportIds, duplicates included. An id with no
        // row yields the empty reference built in toSportReference.
        return dao.getSports(sportIds).distinctUntilChanged().map {
            sportIds.map { sportId ->
                it.firstOrNull { sport ->
                    sport.sportId == sportId
                }.toSportReference(preferredTextLength)
            }
        }
    }

    /**
     * A null entity maps to a reference with id 0, parentId 0 and empty type. A proto that fails
     * to parse gives empty text.
     */
    private fun SportEntity?.toSportReference(textLength: SportTextLength): SportReference {
        return this?.let {
            SportReference(
                id = sportId.toInt(),
                parentId = parentId.toInt(),
                type = sportType,
                text = getSportTranslation(sportProto, textLength).orEmpty()
            )
        } ?: SportReference(id = 0, parentId = 0, type = "")
    }

    /**
     * Decodes the chosen text bytes as UTF-8. For Les Mills sports that have long text, the long
     * text is used whatever length was requested. Otherwise MEDIUM uses medium text when present,
     * and every other case uses long text, falling back to short text.
     */
    private fun getTranslationText(sportId: Long, translation: Sport.PbSportTranslation, length: SportTextLength): String {
        val translationText: String
        var addDotAfterMediumTranslation = false
        if (SportId.isLesMillsSport(sportId) && translation.hasLongText()) {
            translationText = translation.longText.textBytes.toByteArray().toString(StandardCharsets.UTF_8)
        } else {
            if (length == SportTextLength.MEDIUM && translation.hasMediumText()) {
                translationText = translation.mediumText.textBytes.toByteArray().toString(StandardCharsets.UTF_8)
                addDotAfterMediumTranslation = true
            } else {
                translationText = if (translation.hasLongText()) {
                    translation.longText.textBytes.toByteArray().toString(StandardCharsets.UTF_8)
                } else {
                    translation.shortText.textBytes.toByteArray().toString(StandardCharsets.UTF_8)
                }
            }
        }
        // Only medium text gets a space after each dot that is directly followed by a letter. For
        // example, "Run.Walk" becomes "Run. Walk", while "Run. Walk" and "3.5" are left unchanged.
        return if (addDotAfterMediumTranslation) translationText.replace("\\.([A-Za-z])".toRegex(), "\\. $1") else translationText
    }
}
