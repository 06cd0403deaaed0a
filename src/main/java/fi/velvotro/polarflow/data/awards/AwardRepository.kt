/*
 * Passes each award cleanup request unchanged to AwardDao, with one method per award kind.
 */
package fi.velvotro.polarflow.data.awards

class AwardRepository(private val dao: AwardDao) {
    suspend fun deleteEventAwardsBefore(date: String) {
        dao.deleteEventAwardsBefore(date)
    }

    suspend fun deleteWeeklyAwardsBefore(date: String) {
        dao.deleteWeeklyAwardsBefore(date)
    }
}
