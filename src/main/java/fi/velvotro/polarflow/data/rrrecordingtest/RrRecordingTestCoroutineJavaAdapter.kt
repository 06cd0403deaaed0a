/*
 * Lets blocking callers delete tests before a date by running the repository's suspend call inside
 * runBlocking.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

import kotlinx.coroutines.runBlocking

class RrRecordingTestCoroutineJavaAdapter(
    val repository: RrRecordingTestRepository
) {
    fun deleteRrRecordingTestsBefore(date: String) = runBlocking { repository.deleteRrRecordingTestsBefore(date) }
}
