package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * Lets Java callers use the suspending repository by blocking the calling thread.
 */
class SleepScoreRepositoryCoroutineJavaAdapter(val repository: SleepScoreRepository) {
    /**
     * Blocks until the suspending call finishes, so calling this on the main thread stalls it for
     * the whole fetch.
     */
    fun getSleepScoreData(date: LocalDate): SleepScoreData? {
        return runBlocking {
            repository.getSleepScoreData(date)
        }
    }
}
