/*
 * Exposes each suspending SportRepository call as an ordinary blocking method, so code outside
 * coroutines can read sports, their translations and fitness levels and can write sport records.
 * Every method wraps exactly one repository call in runBlocking, which holds the calling thread
 * until that call finishes and then hands its result back unchanged. The adapter keeps no state of
 * its own beyond the repository it was given.
 */
package fi.velvotro.polarflow.data.sports

import kotlinx.coroutines.runBlocking

/**
 * Blocking wrappers around the suspending [SportRepository] calls.
 */
class SportCoroutineAdapter(val repository: SportRepository) {
    fun changeSportFitnessLevel(sportId: Long, fitnessLevel: SportFitnessLevel) {
        // The caller's thread is blocked for the whole repository call, so a slow call stalls
        // whichever thread invoked this method.
        runBlocking {
            repository.changeSportFitnessLevel(sportId, fitnessLevel)
        }
    }

    fun getMultiSports(): MutableList<SportReference> {
        return runBlocking {
            repository.getMultiSports()
        }
    }

    fun getProtoBytes(sportId: Long): ByteArray {
        return runBlocking {
            repository.getProtoBytes(sportId)
        }
    }

    fun getSingleSports(): MutableList<SportReference> {
        return runBlocking {
            repository.getSingleSports()
        }
    }

    fun getSport(sportId: Long): SportReference? {
        return runBlocking {
            repository.getSport(sportId)
        }
    }

    fun getSportFitnessLevel(sportId: Long): SportFitnessLevel? {
        return runBlocking {
            repository.getSportFitnessLevel(sportId)
        }
    }

    fun getSportMediaObjectList(sportId: Long): SportMediaObjectList? {
        return runBlocking {
            repository.getSportMediaObjectList(sportId)
        }
    }

    fun getSports(): MutableList<SportReference> {
        return runBlocking {
            repository.getSports()
        }
    }

    fun getSubSports(sportId: Long): MutableList<SportReference> {
        return runBlocking {
            repository.getSubSports(sportId)
        }
    }

    fun getSupportedSportsForCurrentTc(): MutableList<SportReference> {
        return runBlocking {
            repository.getSupportedSportsForCurrentTc()
        }
    }

    fun getTranslation(sportId: Long, preferredTextLength: SportTextLength = SportTextLength.DEFAULT): String? {
        return runBlocking {
            repository.getTranslation(sportId, preferredTextLength)
        }
    }

    /**
     * Kotlin prefers this overload over the defaulted one above when only sportId is passed, so
     * such calls reach the repository's one-argument getTranslation rather than passing
     * SportTextLength.DEFAULT.
     */
    fun getTranslation(sportId: Long): String? {
        return runBlocking {
            repository.getTranslation(sportId)
        }
    }

    fun isMultiSport(sportId: Long): Boolean {
        return runBlocking {
            repository.isMultiSport(sportId)
        }
    }

    fun isSubSport(sportId: Long): Boolean {
        return runBlocking {
            repository.isSubSport(sportId)
        }
    }

    fun saveSport(sport: SportReference) {
        runBlocking {
            // Only sportId, parentId and type are copied into the database record that is saved.
            val reference = SportDatabaseReference(sport.sportId, sport.parentId, sport.type)
            repository.saveSportToDb(reference)
        }
    }

    fun setSportToBeAdded(sportId: Long, toBeAdded: Boolean) {
        runBlocking {
            // The toBeAdded flag is forwarded as the repository's locally-added state for the
            // sport profile.
            repository.setSportProfileAddedLocally(sportId, toBeAdded)
        }
    }
}
