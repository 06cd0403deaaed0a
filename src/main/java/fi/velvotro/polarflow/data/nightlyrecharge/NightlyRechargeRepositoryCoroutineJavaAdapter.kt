/*
 * Exposes the suspending nightly recharge repository to Java callers: each method wraps one
 * repository call in runBlocking, so the calling thread waits until that call finishes and gets
 * its result unchanged.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import android.util.Range
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * Blocking wrappers around the suspending repository calls, for use from Java code.
 */
class NightlyRechargeRepositoryCoroutineJavaAdapter(val repository: NightlyRechargeRepository) {

    /**
     * Built by getNightlyRechargeDataRange; an exception thrown there propagates out of
     * runBlocking to the Java caller.
     */
    fun getNightlyRechargeDateRange(): Range<LocalDate> {
        return runBlocking {
            repository.getNightlyRechargeDataRange()
        }
    }

    fun getNightlyRecoverySamples(date: LocalDate): NightlyRecoverySamples? {
        return runBlocking { repository.getNightlyRecoverySamples(date) }
    }

    fun getNightlyRecoveryStatus(date: LocalDate): NightlyRecoveryStatus? {
        return runBlocking { repository.getNightlyRecoveryStatus(date) }
    }

    fun getNightlyRecoveryStatusInRange(from: LocalDate, to: LocalDate): List<NightlyRecoveryStatus> {
        return runBlocking { repository.getNightlyRecoveryStatusInRange(from, to) }
    }
}
