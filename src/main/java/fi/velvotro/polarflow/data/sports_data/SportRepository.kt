/*
 * Serves the sport catalogue to the app: it reads sport rows, translations and proto bytes from a
 * local DAO, and it sends or fetches per-user fitness levels and media lists through a remote API.
 * Flow-returning methods pass the DAO's streams straight through. Most suspend methods move the
 * DAO or API work onto the IO dispatcher and turn database rows into UI references with
 * toUIReference. The current user id scopes the fitness-level calls, and the current device's spec
 * and firmware decide which sports count as supported.
 */
package fi.velvotro.polarflow.data.sports_data

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.spec.UnknownDeviceSpec
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportFitnessLevel
import fi.velvotro.polarflow.models.sports.SportFitnessLevelApiModel
import fi.velvotro.polarflow.models.sports.SportMediaObjectList
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import fi.velvotro.polarflow.models.sports.SportTranslation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import fi.velvotro.polarflow.data.sports.SportApi

class SportRepository(
    private val api: SportApi,
    private val dao: SportDao,
    private val user: CurrentUserProvider,
    private val currentDeviceProvider: CurrentDeviceProvider
) {
    /**
     * Each PROTO and SYSTEM pair holds two codes for the same language, such as zh and zh-Hans.
     * None of these constants is read by the methods in this class.
     */
    companion object {
        const val CHINESE_PROTO_LOCALE = "zh"
        const val CHINESE_SYSTEM_LOCALE = "zh-Hans"
        const val ENGLISH_PROTO_LOCALE = "en"
        const val INDONESIAN_PROTO_LOCALE = "id"
        const val INDONESIAN_SYSTEM_LOCALE = "in"
        const val NORWAY_PROTO_LOCALE = "no"
        const val NORWAY_SYSTEM_LOCALE = "nb"
        const val TYPE_MULTI_SPORT = "MULTI_SPORT"
        const val TYPE_SINGLE_SPORT = "SINGLE_SPORT"
        const val TYPE_SUB_SPORT = "SUB_SPORT"
        const val UNKNOWN_SPORT_ID = 0
        const val ACTION_SPORT_LIST_UPDATED = "fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED"
    }

    fun getSportTranslations(preferredTextLength: SportTextLength = SportTextLength.DEFAULT): Flow<List<SportTranslation>> =
        dao.getSportTranslations(preferredTextLength)

    fun getSportUiReference(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): Flow<SportReference?> =
        dao.getSportUiReference(sportId, preferredTextLength)

    /**
     * Null ids are dropped before the query, so the result can be shorter than the input; for
     * example [3, null, 7] queries only [3, 7].
     */
    fun getSportUiReferences(sportIds: List<Long?>, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): Flow<List<SportReference>> =
        dao.getSportUiReferences(sportIds.filterNotNull(), preferredTextLength)

    suspend fun changeSportFitnessLevel(sportId: Long, fitnessLevel: SportFitnessLevel) {
        withContext(Dispatchers.IO) {
            val fitnessLevelObject = SportFitnessLevelApiModel(fitnessLevel)
            api.postSportFitnessLevel(user.userId, sportId, fitnessLevelObject)
        }
    }

    suspend fun getMultiSports(): List<SportReference> = withContext(Dispatchers.IO) {
        dao.getMultiSports().map { it.toUIReference() }
    }

    suspend fun getProtoBytes(sportId: Long): ByteArray? = withContext(Dispatchers.IO) {
        dao.getSportProtoBytes(sportId)
    }

    suspend fun getSingleSports(): List<SportReference> = withContext(Dispatchers.IO) {
        dao.getSingleSports().map { it.toUIReference() }
    }

    suspend fun getSport(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): SportReference = withContext(Dispatchers.IO) {
        // Unknown sports fall back to an empty reference
        val sportUIReference = dao.getSport(sportId)?.toUIReference() ?: return@withContext SportReference(0, 0, "")
        // The translation comes from a second DAO lookup after the sport row is found, so a sport
        // without a translation still returns its reference.
        val translation = getTranslation(sportId, preferredTextLength)
        
        // A missing translation becomes an empty string here, so callers never see a null name on
        // a found sport.
        return@withContext sportUIReference.copy(translation = translation.orEmpty())
    }

    /**
     * This loads and maps the whole sport list only to count it, so its cost grows with the
     * catalogue size.
     */
    suspend fun getSportCount(): Int = getSports().size

    suspend fun getSportFitnessLevel(sportId: Long): SportFitnessLevel = withContext(Dispatchers.IO) {
        val response = api.getSportFitnessLevel(user.userId, sportId)
        // A 204 response passes the success check but has no content, so it is treated the same as
        // a failure. A successful response with a null body also falls back to
        // NO_SPORT_FITNESS_LEVEL.
        if (ApiResponseChecker.isSuccessful(response) && response.code() != 204) {
            return@withContext response.body()?.fitnessLevel ?: SportFitnessLevel.NO_SPORT_FITNESS_LEVEL
        }
        return@withContext SportFitnessLevel.NO_SPORT_FITNESS_LEVEL
    }

    suspend fun getSportMediaObjectList(sportId: Long): SportMediaObjectList = withContext(Dispatchers.IO) {
        api.getSportMediaObjectList(sportId)
    }

    suspend fun getSports(): List<SportReference> = withContext(Dispatchers.IO) {
        dao.getSports().map { it.toUIReference() }
    }

    suspend fun getSubSports(sportId: Long): List<SportReference> = withContext(Dispatchers.IO) {
        dao.getSubSports(sportId).map { it.toUIReference() }
    }

    /**
     * The result depends on the connected device. An unknown device spec or a heart rate sensor
     * gets every sport. Any other device gets only the sports its spec accepts for the current
     * firmware.
     */
    suspend fun getSupportedSportsForCurrentTc(): List<SportReference> = withContext(Dispatchers.IO) {
        val tc = currentDeviceProvider.get()
        val sportReferences = dao.getSports()
        var result: List<SportReference>
        
        if (tc.deviceSpec == UnknownDeviceSpec) {
            result = sportReferences.map { it.toUIReference() }
        } else {
            val deviceSpec = tc.deviceSpec
            if (deviceSpec.isHeartRateSensor) {
                Logger.debug("SportRepository", "All sports supported for heart rate sensor")
                result = sportReferences.map { it.toUIReference() }
            } else {
                // When the device reports no firmware version, every sport fails this filter and
                // the method returns an empty list.
                val supportedSports = sportReferences.filter { sportRef ->
                    val firmwareVersion = tc.firmwareVersion
                    // The Long sportId is narrowed to Int for the spec check, so ids beyond the
                    // Int range would wrap before the comparison.
                    firmwareVersion != null && deviceSpec.isSupportedSport(sportRef.sportId.toInt(), firmwareVersion)
                }
                result = supportedSports.map { it.toUIReference() }
            }
        }
        result
    }

    suspend fun getTranslation(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): String? = withContext(Dispatchers.IO) {
        dao.getSportTranslation(sportId, preferredTextLength)
    }

    fun getTranslationFlow(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): Flow<String?> =
        dao.getSportTranslationFlow(sportId, preferredTextLength)

    suspend fun isMultiSport(sportId: Long): Boolean = withContext(Dispatchers.IO) {
        dao.isMultiSport(sportId)
    }

    suspend fun isSubSport(sportId: Long): Boolean = withContext(Dispatchers.IO) {
        dao.isSubSport(sportId)
    }

    /**
     * Unlike its neighbours, this does not switch to Dispatchers.IO, so it runs on the caller's
     * dispatcher.
     */
    suspend fun saveSportToDb(reference: SportDatabaseReference) {
        dao.saveSport(reference)
    }

    /**
     * toBeAdded is written as given for the one sportId, marking or clearing its local "profile
     * added" flag.
     */
    suspend fun setSportProfileAddedLocally(sportId: Long, toBeAdded: Boolean) {
        withContext(Dispatchers.IO) {
            dao.setSportProfileAddedLocally(sportId, toBeAdded)
        }
    }
}
