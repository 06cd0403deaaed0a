/*
 * Turns the suspending SportRepository operations into plain blocking calls for code that cannot
 * suspend. Each method wraps one repository call in runBlocking, which holds the calling thread
 * until that call finishes. Results pass through unchanged except in the translation methods and
 * saveSport. The adapter keeps no state of its own.
 */
package fi.velvotro.polarflow.data.sports_data

import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportFitnessLevel
import fi.velvotro.polarflow.models.sports.SportMediaObjectList
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import kotlinx.coroutines.runBlocking

/**
 * The repository is public, so callers can also reach its suspending methods directly.
 */
class SportCoroutineAdapter(val repository: SportRepository) {


    /**
     * A call with only sportId resolves to the one-argument overload below, not to this default,
     * so this version runs only when a text length is passed.
     */
    fun getTranslation(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): String =
        runBlocking {
            // A null translation from the repository becomes an empty string, so callers never get
            // null here.
            repository.getTranslation(sportId, preferredTextLength).orEmpty()
        }

    fun getTranslation(sportId: Long): String =
        runBlocking {
            repository.getTranslation(sportId).orEmpty()
        }

    fun changeSportFitnessLevel(sportId: Long, fitnessLevel: SportFitnessLevel) =
        runBlocking {
            repository.changeSportFitnessLevel(sportId, fitnessLevel)
        }

    fun getMultiSports(): List<SportReference> =
        runBlocking {
            repository.getMultiSports()
        }

    /**
     * A null result from the repository is returned as is.
     */
    fun getProtoBytes(sportId: Long): ByteArray? =
        runBlocking {
            repository.getProtoBytes(sportId)
        }

    fun getSingleSports(): List<SportReference> =
        runBlocking {
            repository.getSingleSports()
        }

    fun getSport(sportId: Long): SportReference? =
        runBlocking {
            repository.getSport(sportId)
        }

    fun getSportFitnessLevel(sportId: Long): SportFitnessLevel? =
        runBlocking {
            repository.getSportFitnessLevel(sportId)
        }

    fun getSportMediaObjectList(sportId: Long): SportMediaObjectList? =
        runBlocking {
            repository.getSportMediaObjectList(sportId)
        }

    fun getSports(): List<SportReference> =
        runBlocking {
            repository.getSports()
        }

    fun getSubSports(sportId: Long): List<SportReference> =
        runBlocking {
            repository.getSubSports(sportId)
        }

    fun getSupportedSportsForCurrentTc(): List<SportReference> =
        runBlocking {
            repository.getSupportedSportsForCurrentTc()
        }

    fun isMultiSport(sportId: Long): Boolean =
        runBlocking {
            repository.isMultiSport(sportId)
        }

    fun isSubSport(sportId: Long): Boolean =
        runBlocking {
            repository.isSubSport(sportId)
        }

    fun saveSport(sport: SportReference) =
        runBlocking {
            // The record is built from just the id, parent id and type, with both ids converted to
            // Long.
            val sportDb = SportDatabaseReference(
                sportId = sport.sportId.toLong(),
                parentId = sport.parentId.toLong(),
                type = sport.type
            )

            repository.saveSportToDb(sportDb)
        }

    fun setSportToBeAdded(sportId: Long, toBeAdded: Boolean) =
        runBlocking {
            // The toBeAdded flag goes to the repository's locally-added setting for the sport
            // profile.
            repository.setSportProfileAddedLocally(sportId, toBeAdded)
        }

}
