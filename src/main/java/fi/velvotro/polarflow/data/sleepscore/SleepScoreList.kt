/*
 * Acts as the parent entity that owns the sleep scores of one user and queries them from the
 * SLEEP_SCORE table by this list's id. Sync runs through SleepScoreListSyncTask, either for a
 * fixed window ending today or for a caller-supplied date range.
 */
package fi.velvotro.polarflow.data.sleepscore

import com.orm.SugarRecord
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import org.joda.time.LocalDate

class SleepScoreList : Entity() {

    fun addSleepScore(sleepScore: SleepScore) {
        // The back-reference must be set before save, because SleepScore.save notifies the
        // EntityManager only when a list is attached.
        sleepScore.sleepScoreList = this
        sleepScore.save()
    }

    fun getSleepScore(date: String): SleepScore? {
        val sleepScores = SugarRecord.findWithQuery(SleepScore::class.java, "SELECT * FROM SLEEP_SCORE WHERE SLEEP_SCORE_LIST = ? AND DATE = ?", id.toString(), date)

        // Only the first row is returned when several rows match.
        return if (sleepScores.isEmpty()) {
            null
        } else {
            sleepScores[0]
        }
    }

    fun getSleepScores(fromDate: LocalDate, toDate: LocalDate): List<SleepScore> {
        // BETWEEN compares the date strings and includes both ends; LocalDate.toString gives
        // yyyy-MM-dd, so text order matches calendar order.
        val sleepScores = SugarRecord.findWithQuery(SleepScore::class.java, "SELECT * FROM SLEEP_SCORE WHERE SLEEP_SCORE_LIST = ? AND DATE BETWEEN ? AND ?", id.toString(), fromDate.toString(), toDate.toString())

        return sleepScores
    }


    override fun syncTask(): SyncTask {
        val toDate = LocalDate()
        // Both ends are inclusive, so the window covers 31 dates.
        val fromDate = toDate.minusDays(30)
        return SleepScoreListSyncTask(BaseApplication.getModuleManager().getModule(SleepScoreService::class.java) as SleepScoreService, fromDate, toDate)
    }

    fun syncTask(from: LocalDate, to: LocalDate): SyncTask {
        return SleepScoreListSyncTask(BaseApplication.getModuleManager().getModule(SleepScoreService::class.java) as SleepScoreService, from, to)
    }
}
