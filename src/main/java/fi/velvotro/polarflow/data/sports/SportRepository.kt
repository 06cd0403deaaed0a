package fi.velvotro.polarflow.data.sports

import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import catalogue.DeviceCatalogue
import userdata.UserAccount

/**
 * Wraps the sport DAO, the remote sport API and the device catalogue; all blocking reads are moved
 * onto Dispatchers.IO.
 */
class SportRepository(
    private val api: SportApi,
    private val dao: SportDao,
    private val user: UserAccount,
    private val deviceCatalogue: DeviceCatalogue
) {

    /**
     * Get a single sport by Id
     */
    suspend fun getSport(
        sportId: Long,
        preferredTextLength: SportTextLength = SportTextLength.DEFAULT
    ): SportReference {
        return withContext(Dispatchers.IO) {
            // A sport missing from the database yields a placeholder with UNKNOWN_SPORT_ID as both
            // its long and int id and empty text, so callers never get null.
            dao.getSport(sportId)?.toUIReference()?.copy(
                translation = getTranslation(sportId, preferredTextLength) ?: ""
            ) ?: SportReference(UNKNOWN_SPORT_ID.toLong(), UNKNOWN_SPORT_ID, "")
        }
    }

    /**
     * Get a all sports
     */
    suspend fun getSports(): List<SportReference> {
        return withContext(Dispatchers.IO) {
            dao.getSports().map { it.toUIReference() }
        }
    }

    /**
     * Get a list of single sports
     */
    suspend fun getSingleSports(): List<SportReference> {
        return withContext(Dispatchers.IO) {
            dao.getSingleSports().map { it.toUIReference() }
        }
    }

    /**
     * Get a list of multi sports
     */
    suspend fun getMultiSports(): List<SportReference> {
        return withContext(Dispatchers.IO) {
            dao.getMultiSports().map { it.toUIReference() }
        }
    }

    /**
     * Get a list of subsports for a Multi sport
     */
    suspend fun getSubSports(sportId: Long): List<SportReference> {
        return withContext(Dispatchers.IO) {
            dao.getSubSports(sportId).map { it.toUIReference() }
        }
    }

    suspend fun isSubSport(sportId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            dao.isSubSport(sportId)
        }
    }

    suspend fun isMultiSport(sportId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            dao.isMultiSport(sportId)
        }
    }

    /**
     * Unlike the other database calls this one does not switch to Dispatchers.IO, so it runs on
     * the caller's dispatcher.
     */
    suspend fun saveSportToDb(sport: SportDatabaseReference): Unit {
        dao.saveSport(sport)
    }

    /**
     * Get all sports which current TC supports.
     * If TC type is unknown(i.e no TC), this function will return all sports.
     * If TC is HR sensor, this function also return all sports.
     * Otherwise will check each sport against the TC firmware version.
     */
    suspend fun getSupportedSportsForCurrentTc(): List<SportReference> {
        return withContext(Dispatchers.IO) {
            val currentTc = dao.getCurrentTrainingComputer()
            val allSports = dao.getSports()
            // A deviceType of -1 means no training computer is known, so every sport is returned
            // unfiltered.
            if (currentTc.deviceType == -1) {
                allSports.map { it.toUIReference() }
            } else {
                val deviceEntryForCurrentTc = deviceCatalogue.getEntry(currentTc.deviceType)
                // Heart rate sensors get the full list without a firmware check; the log line
                // records that this branch was taken.
                if (deviceEntryForCurrentTc.isHeartRateSensor()) {
                    AppLogger.log("SportRepository", "All sports supported for heart rate sensor")
                    allSports.map { it.toUIReference() }
                } else {
                    allSports
                        .filter {
                            // Each sport is kept only if the catalogue entry accepts its id for
                            // the current firmware version; sportId is narrowed with toInt, so ids
                            // above Int range would wrap.
                            deviceEntryForCurrentTc.isSupported(
                                it.sportId.toInt(),
                                currentTc.firmwareVersion
                            )
                        }.map {
                            it.toUIReference()
                        }
                }
            }
        }
    }

    /**
     * Get a all sport translations as Sports objects
     */
    fun getSportTranslations(preferredTextLength: SportTextLength = SportTextLength.DEFAULT): Flow<List<SportTranslation>> = dao.getSportTranslations(
        preferredTextLength
    )

    /**
     * Fetch translation for a spec sport
     */
    suspend fun getTranslation(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT) = withContext(Dispatchers.IO) {
        dao.getSportTranslation(sportId, preferredTextLength)
    }

    /**
     * Fetch translation for a spec sport
     */
    fun getTranslationFlow(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT) = dao.getSportTranslationFlow(sportId, preferredTextLength)

    /**
     * Binary data for sport
     */
    suspend fun getProtoBytes(sportId: Long) = withContext(Dispatchers.IO) {
        dao.getSportProtoBytes(sportId)
    }

    /**
     * Set locally whether the profile for this sport has been added
     */
    suspend fun setSportProfileAddedLocally(sportId: Long, toBeAdded: Boolean): Unit = withContext(Dispatchers.IO) {
        dao.setSportProfileAddedLocally(sportId, toBeAdded)
    }

    /**
     * Get current sport fitness level in cloud
     */
    suspend fun getSportFitnessLevel(sportId: Long): SportFitnessLevel =
        withContext(Dispatchers.IO) {
            val response = api.getSportFitnessLevel(user.userId, sportId)
            when {
                // A 2xx success with code 204 has no body to read, so it is excluded and maps to
                // NO_SPORT_FITNESS_LEVEL, the same result as any failed response or a null body.
                ResponseChecker.isSuccessful(response) && response.code() != 204 -> {
                    response.body()?.fitnessLevel ?: SportFitnessLevel.NO_SPORT_FITNESS_LEVEL
                }
                else -> {
                    SportFitnessLevel.NO_SPORT_FITNESS_LEVEL
                }
            }
        }

    /**
     * To update the fitness level of a particular sport
     */
    suspend fun changeSportFitnessLevel(sportId: Long, fitnessLevel: SportFitnessLevel): Unit =
        withContext(Dispatchers.IO) {
            val sportFitnessLevelApiModel = SportFitnessLevelApiModel(fitnessLevel)
            // The post result is discarded, so a failed update is not reported to the caller.
            api.postSportFitnessLevel(
                user.userId,
                sportId,
                sportFitnessLevelApiModel
            )
        }

    suspend fun getSportMediaObjectList(sportId: Long): SportMediaObjectList = withContext(Dispatchers.IO) {
        api.getSportMediaObjectList(sportId)
    }

    companion object {
        /**
         * Zero is the id used by getSport when no sport is found.
         */
        const val UNKNOWN_SPORT_ID = 0
        const val TYPE_SINGLE_SPORT = "SINGLE_SPORT"
        const val TYPE_SUB_SPORT = "SUB_SPORT"
        const val TYPE_MULTI_SPORT = "MULTI_SPORT"
        const val ACTION_SPORT_LIST_UPDATED = "fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED"
        // These are the proto locales.
        const val ENGLISH_PROTO_LOCALE = "en"
        const val CHINESE_PROTO_LOCALE = "zh"
        const val INDONESIAN_PROTO_LOCALE = "id"
        /**
         * Norwegian proto text is keyed "no", matching the "nb" system locale below.
         */
        const val NORWAY_PROTO_LOCALE = "no"
        // These are the corresponding system locales.
        const val CHINESE_SYSTEM_LOCALE = "zh-Hans"
        /**
         * Android reports Indonesian with the legacy code "in", while the proto data uses "id";
         * these pairs map one form to the other.
         */
        const val INDONESIAN_SYSTEM_LOCALE = "in"
        const val NORWAY_SYSTEM_LOCALE = "nb"
    }
}
