/*
 * Lets blocking callers use the suspending FitnessTestRepository: each method wraps exactly one
 * repository call in runBlocking, so the calling thread waits for it and gets the result directly.
 * Every DateTime argument is moved to UTC before it is passed on, while the LocalDate range goes
 * through unchanged.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class FitnessTestCoroutineJavaAdapter(private val repository: FitnessTestRepository) {
    fun deleteFitnessTestsBefore(dateTime: DateTime) {
        // withZone keeps the same instant and changes only the zone, so the repository always
        // receives UTC timestamps.
        runBlocking { repository.deleteFitnessTestsBefore(dateTime.withZone(DateTimeZone.UTC)) }
    }

    fun getFitnessTestReferences(limit: Int): List<FitnessTestUIReference> =
        runBlocking { repository.getFitnessTestReferences(limit) }

    fun getFitnessTestReferencesBefore(dateTime: DateTime, limit: Int): List<FitnessTestUIReference> =
        runBlocking { repository.getFitnessTestReferencesBefore(limit, dateTime.withZone(DateTimeZone.UTC)) }

    fun getFitnessTestResultDataByStartTime(dateTime: DateTime): FitnessTestResultData? =
        runBlocking { repository.getFitnessTestResultDataByStartTime(dateTime.withZone(DateTimeZone.UTC)) }

    fun getFitnessTestResultDataInRange(fromDate: LocalDate, toDate: LocalDate): List<FitnessTestResultData> =
        runBlocking { repository.getFitnessTestResultDataInRange(fromDate, toDate) }

    fun setFitnessTestDeletedByStartTime(dateTime: DateTime): Boolean =
        runBlocking { repository.setFitnessTestDeletedByStartTime(dateTime.withZone(DateTimeZone.UTC)) }
}
