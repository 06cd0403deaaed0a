/*
 * Maps Room sport and device-sport rows to the app's sport references and back, implementing
 * SportDao on top of SportRoomDao. Writes validate the protobuf sport bytes before touching the
 * database. Reads convert entities through private extension helpers. Display names are resolved
 * by parsing the stored PbSport bytes in getSportTranslation, which picks a language and then
 * delegates to getTranslationText to pick a text length. The flag for sports added locally ties
 * things together: device-sport writes clear it, and getDeviceSports backfills device rows for
 * sports that still carry it.
 */
package fi.velvotro.polarflow.data.sports.room

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.DeviceSportIconDatabaseReferenceList
import fi.velvotro.polarflow.models.sports.DeviceSportIconReference
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import fi.velvotro.polarflow.models.sports.SportTranslation
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.protobuf.Sport.PbSport
import fi.velvotro.remote.representation.protobuf.Sport.PbSportTranslation

import java.io.UnsupportedEncodingException
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime
import fi.velvotro.polarflow.core.database.domains.sport.DeviceSportEntity
import fi.velvotro.polarflow.core.database.domains.sport.SportEntity
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao

class SportRoomAccessor(private val dao: SportRoomDao) : SportDao {

    override suspend fun deleteDeviceSport(
        sportId: Long,
        deviceId: String
    ) {
        // The added-locally flag is cleared after the row is deleted, so a removed device sport is
        // no longer backfilled by getDeviceSports.
        return dao.deleteDeviceSport(sportId, deviceId)
            .also { dao.setSportAddedLocally(sportId, false) }
    }

    override suspend fun getDeviceSport(
        sportId: Long,
        deviceId: String
    ): DeviceSportDatabaseReference? {
        return dao.getDeviceSport(sportId, deviceId)?.convertDeviceSportEntityToDeviceSportDatabaseReference()
    }

    override suspend fun getDeviceSportProtoBytes(sportId: Long, deviceId: String): ByteArray? {
        return dao.getDeviceSportProtoBytes(sportId, deviceId)
    }

    /**
     * Returns this device's sports, first inserting a device row for each sport still flagged as
     * added locally. A backfilled row gets the epoch timestamp as its modified time and the
     * sport's stored proto bytes. The `!!` throws NullPointerException if such a sport has no
     * proto bytes.
     */
    override suspend fun getDeviceSports(deviceId: String): List<DeviceSportDatabaseReference> {
        // Make sure locally added sports are added into device sports
        dao.getSportsAddedLocally().forEach {
            if (dao.getDeviceSport(it.sportId, deviceId) == null) {
                dao.insertDeviceSport(
                    DeviceSportEntity(
                        it.sportId,
                        deviceId,
                        "1970-01-01T00:00:00.000Z",
                        dao.getSportProtoBytes(it.sportId)!!,
                        DeviceSportIconDatabaseReferenceList(emptyList())
                    )
                )
            }
        }
        return dao.getDeviceSports(deviceId).convertDeviceSportEntitiesToDeviceSportDatabaseReferences()
    }

    /**
     * This and the next two queries load every sport and filter by the sportType string in memory;
     * getSubSports(sportId) further down works the same way.
     */
    override suspend fun getMultiSports(): List<SportDatabaseReference> =
        dao.getSports().filter { it.sportType == "MULTI_SPORT" }.convertSportEntitiesToSportDatabaseReferences()

    override suspend fun getSingleSports(): List<SportDatabaseReference> =
        dao.getSports().filter { it.sportType == "SINGLE_SPORT" }.convertSportEntitiesToSportDatabaseReferences()

    override suspend fun getSubSports(): List<SportDatabaseReference> =
        dao.getSports().filter { it.sportType == "SUB_SPORT" }.convertSportEntitiesToSportDatabaseReferences()

    override suspend fun getSport(sportId: Long): SportDatabaseReference? =
        dao.getSport(sportId)?.convertSportEntityToSportDatabaseReference()

    override suspend fun getSportProtoBytes(sportId: Long): ByteArray? {
        return dao.getSportProtoBytes(sportId)
    }

    /**
     * Yields an empty string when no proto bytes are stored or when they fail to parse.
     */
    override suspend fun getSportTranslation(
        sportId: Long,
        preferredTextLength: SportTextLength
    ): String = dao.getSportProtoBytes(sportId)?.let {
        getSportTranslation(it, preferredTextLength)
    } ?: ""

    override fun getSportTranslations(
        preferredTextLength: SportTextLength
    ): Flow<List<SportTranslation>> {
        // mapNotNull drops sports whose proto fails to parse. The list is re-emitted each time the
        // sports flow emits.
        return dao.getSportsFlow().map { sports ->
            sports.mapNotNull { sport ->
                getSportTranslation(sport.sportProto, preferredTextLength)?.let { translation ->
                    SportTranslation(sport.sportId.toInt(), translation)
                }
            }
        }
    }

    override fun getSportTranslationFlow(
        sportId: Long,
        preferredTextLength: SportTextLength
    ): Flow<String> {
        // Builds the full translation list on every emission and picks one entry, comparing ids as
        // Int on both sides. An unknown id yields "".
        return getSportTranslations(
            preferredTextLength
        )
            .map { it.firstOrNull { translation -> translation.sportId == sportId.toInt() }?.translation ?: "" }
    }

    override suspend fun getSports(): List<SportDatabaseReference> =
        dao.getSports().convertSportEntitiesToSportDatabaseReferences()

    override suspend fun getSportsAddedLocally(): List<SportDatabaseReference> =
        dao.getSportsAddedLocally().convertSportEntitiesToSportDatabaseReferences()

    /**
     * Both checks are false when no sport with this id exists.
     */
    override suspend fun isMultiSport(sportId: Long) =
        dao.getSport(sportId)?.sportType == "MULTI_SPORT"

    override suspend fun isSubSport(sportId: Long) =
        dao.getSport(sportId)?.sportType == "SUB_SPORT"

    @Throws(InvalidProtocolBufferException::class)
    override suspend fun saveDeviceSport(
        deviceSportIcons: List<DeviceSportIconReference>,
        protoSport: ByteArray,
        deviceId: String,
        modified: DateTime
    ) {
        // Parsing first means an invalid proto throws InvalidProtocolBufferException before any
        // row is changed. The sport id comes from the proto, not from a parameter.
        val sportId = PbSport.parseFrom(protoSport).identifier.value
        val icons = deviceSportIcons.map { DeviceSportIconReference(it.filename, it.url, it.bytes) }
        // Deleting before inserting replaces any existing row for this sport and device.
        dao.deleteDeviceSport(sportId, deviceId)
        dao.insertDeviceSport(
            DeviceSportEntity(
                sportId,
                deviceId,
                modified.toString(),
                protoSport,
                DeviceSportIconDatabaseReferenceList(icons)
            )
        )
        // Once the device holds the sport, it stops being treated as added locally, so
        // getDeviceSports will not backfill it.
        dao.setSportAddedLocally(sportId, false)
    }

    @Throws(InvalidProtocolBufferException::class)
    override suspend fun saveSport(sportRemoteReference: SportRemoteReference, proto: ByteArray) {
        // An invalid proto throws here, before any insert. The bytes are parsed again below to
        // read the parent identifier.
        PbSport.parseFrom(proto) // to check that proto is valid before saving to DB
        dao.insertSport(
            SportEntity(
                sportRemoteReference.id,
                sportRemoteReference.type,
                sportRemoteReference.modified,
                sportRemoteReference.subSportUrl ?: ""
            )
        )
        // The proto bytes and parent id are written by separate updates after the insert of the
        // same id.
        dao.setSportProtoBytes(sportRemoteReference.id, proto)
        dao.setSportParentIdentifier(sportRemoteReference.id, PbSport.parseFrom(proto).parentIdentifier.value.toLong())
    }

    override suspend fun saveSport(sportDatabaseReference: SportDatabaseReference) {
        dao.insertSport(
            SportEntity(
                sportDatabaseReference.sportId,
                sportDatabaseReference.type,
                sportDatabaseReference.modified,
                sportDatabaseReference.subSportUrl
            )
        )
    }

    @Throws(InvalidProtocolBufferException::class)
    override suspend fun saveSubSport(
        multiSportId: Long,
        subSport: SportRemoteReference,
        protoBytes: ByteArray
    ) {
        saveSport(subSport, protoBytes)
        // Links the sub-sport to its multi-sport. It uses ecosystemId, while the row saved above
        // is keyed by subSport.id. getSubSports(sportId) reads this link back through subSportId.
        dao.setSubSportId(subSport.ecosystemId, multiSportId)
    }

    override suspend fun setSportProfileAddedLocally(
        sportId: Long,
        addedLocally: Boolean
    ) {
        dao.setSportAddedLocally(sportId, addedLocally)
    }

    override suspend fun getSubSports(sportId: Long): List<SportDatabaseReference> {
        val sports = dao.getSports()
        val subSports = sports.filter { it.sportType == "SUB_SPORT" }
        // Keeps only the sub-sports whose subSportId was set to this multi-sport id by
        // saveSubSport.
        val mainSubSports = subSports.filter { it.subSportId == sportId }
        return mainSubSports.convertSportEntitiesToSportDatabaseReferences()
    }

    override fun getSportUiReference(sportId: Long, preferredTextLength: SportTextLength): Flow<SportReference?> {
        // An emission equal to the previous one is skipped, so the translation is not parsed again
        // for it. A missing sport maps to the placeholder reference.
        return dao.getSportFlow(sportId).distinctUntilChanged().map {
            it.toSportReference(preferredTextLength)
        }
    }

    override fun getSportUiReferences(sportIds: List<Long>, preferredTextLength: SportTextLength): Flow<List<SportReference>> {
        // The result follows the order and length of sportIds. A repeated id is repeated in the
        // output, and an id with no row becomes a placeholder reference with id 0.
        return dao.getSports(sportIds).distinctUntilChanged().map {
            sportIds.map { sportId ->
                it.firstOrNull { sport ->
                    sport.sportId == sportId
                }.toSportReference(preferredTextLength)
            }
        }
    }

    /**
     * A null entity becomes a reference with id 0, parent 0 and an empty type. For an existing
     * entity, a translation that fails to parse becomes an empty string.
     */
    private fun SportEntity?.toSportReference(textLength: SportTextLength): SportReference {
        return this?.let {
            SportReference(
                sportId = sportId.toInt(),
                parentId = parentId.toInt(),
                type = sportType,
                translation = getSportTranslation(sportProto, textLength).orEmpty()
            )
        } ?: SportReference(sportId = 0, parentId = 0, type = "")
    }

    private fun DeviceSportEntity.convertDeviceSportEntityToDeviceSportDatabaseReference() =
        DeviceSportDatabaseReference(
            this.sportId,
            this.modified,
            this.deviceSportIconList.deviceSportIcons
        )

    private fun List<DeviceSportEntity>.convertDeviceSportEntitiesToDeviceSportDatabaseReferences() =
        map { it.convertDeviceSportEntityToDeviceSportDatabaseReference() }

    private fun SportEntity.convertSportEntityToSportDatabaseReference() =
        SportDatabaseReference(
            this.sportId,
            this.parentId,
            this.sportType,
            this.subSportUrl,
            this.modified,
            this.imgIconBytes.isNotEmpty(),
            this.sifIconBytes.isNotEmpty()
        )

    private fun List<SportEntity>.convertSportEntitiesToSportDatabaseReferences() =
        map { it.convertSportEntityToSportDatabaseReference() }

    /**
     * Returns null only when the proto cannot be parsed. Otherwise the order is: the device
     * language, then English, then the placeholder resource string.
     */
    internal fun getSportTranslation(sportProto: ByteArray?, preferredTextLength: SportTextLength): String? {
        val proto = try {
            PbSport.parseFrom(sportProto)
        } catch (e: Exception) {
            AppLogger.error("SportRoomAccessor", "Failed to parse proto with bytes: $sportProto", e)
            return null
        }

        var translation = ""
        val sportId = proto.identifier.value
        val translations = proto.translationList

        // Language codes reported by the locale are mapped onto the codes used in the proto
        // translations. For example, "nb" is matched as "no", and "in" as "id".
        var language = Locale.getDefault().language
        if (language.equals("nb", ignoreCase = true)) {
            language = "no"
        } else if (language.equals("zh-Hans", ignoreCase = true)) {
            language = "zh"
        } else if (language.equals("in", ignoreCase = true)) {
            language = "id"
        }

        // First try to get the device language
        for (sportTranslation in translations) {
            if (sportTranslation.id.language.equals(language, ignoreCase = true)) {
                // If decoding fails, translation stays empty and the loop stops, so the English
                // pass below still runs.
                translation = try {
                    getTranslationText(sportId, sportTranslation, preferredTextLength)
                } catch (e: UnsupportedEncodingException) {
                    AppLogger.error("SportRoomAccessor", "Failed to get translation text for sportId $sportId: ", e)
                    break
                }
                break
            }
        }

        // Otherwise try to get eng language
        if (translation.isEmpty()) {
            for (sportTranslation in translations) {
                if (sportTranslation.id.language.equals("en", ignoreCase = true)) {
                    translation = try {
                        getTranslationText(sportId, sportTranslation, preferredTextLength)
                    } catch (e: UnsupportedEncodingException) {
                        AppLogger.error("SportRoomAccessor", "Failed to get translation text for sportId $sportId: ", e)
                        break
                    }
                    break
                }
            }

            // Otherwise fall back to the placeholder sport name
            if (translation.isEmpty()) {
                // Uses the application's resources, so this needs BaseApplication.instance to be
                // set.
                translation = BaseApplication.instance.resources.getString(R.string.sport_name_placeholder)
            }
        }

        return translation
    }

    private fun getTranslationText(
        sportId: Long,
        sportTranslation: PbSportTranslation,
        preferredTextLength: SportTextLength
    ): String {
        // Set only when medium text is chosen. It turns on the spacing fix applied to the result.
        var scriptForShortSportNames = false
        // Long text wins over the preferred length for Les Mills sports whose translation has
        // one. Otherwise medium is used only if requested and
        // present, then long, then short.
        val text = if (SportId.isLesMillsSport(sportId) && sportTranslation.hasLongText()) {
            sportTranslation.longText.textBytes
        } else {
            when {
                preferredTextLength == SportTextLength.MEDIUM && sportTranslation.hasMediumText() -> {
                    scriptForShortSportNames = true
                    sportTranslation.mediumText.textBytes
                }
                sportTranslation.hasLongText() -> sportTranslation.longText.textBytes
                else -> sportTranslation.shortText.textBytes
            }
        }
        // The chosen text bytes are decoded as UTF-8.
        val sportNameString = text.toByteArray().toString(charset = Charsets.UTF_8)

        // For medium text, a space is inserted after each period followed by a letter. For
        // example, "Run.Walk" becomes "Run. Walk", while "3.5" is left unchanged.
        return if (scriptForShortSportNames) sportNameString.replace("\\.([A-Za-z])".toRegex(), "\\. $1") else sportNameString
    }
}
