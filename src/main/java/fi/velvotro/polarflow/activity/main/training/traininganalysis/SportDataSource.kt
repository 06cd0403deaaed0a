/*
 * Loads a sport by id on the IO dispatcher and reads its translation on Default, so callers can
 * suspend instead of blocking.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.data.sports.Sport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportDataSource {
    suspend fun getSport(sportId: Int): Sport {
        return withContext(Dispatchers.IO) {
            Sport.getSport(sportId)
        }
    }

    suspend fun getSportTranslation(sport: Sport): String {
        return withContext(Dispatchers.Default) {
            sport.translation
        }
    }
}
