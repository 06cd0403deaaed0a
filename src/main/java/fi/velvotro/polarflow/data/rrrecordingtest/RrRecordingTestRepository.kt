/*
 * Forwards the deletion of RR recording tests before a date to the DAO unchanged.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

class RrRecordingTestRepository(private val dao: RrRecordingTestDao) {

    suspend fun deleteRrRecordingTestsBefore(date: String) {
        dao.deleteRrRecordingTestsBefore(date)
    }
}
