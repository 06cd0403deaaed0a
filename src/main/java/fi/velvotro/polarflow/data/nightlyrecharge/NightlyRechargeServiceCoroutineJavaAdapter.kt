/*
 * Each method runs exactly one call on the wrapped service inside runBlocking and returns its
 * value unchanged, so the calling thread waits until that coroutine completes; the adapter keeps
 * no state of its own.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import android.util.Range
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * Blocking adapter that exposes the suspend functions of [NightlyRechargeService] to Java callers.
 */
class NightlyRechargeServiceCoroutineJavaAdapter(val service: NightlyRechargeService) {
    @Throws(InterruptedException::class)
    fun getNightlyRechargeDateRange(): Range<LocalDate>? {
        return runBlocking { service.getNightlyRechargeDataRange() }
    }

    @Throws(InterruptedException::class)
    fun getNightlyRecoverySamples(date: LocalDate): NightlyRecoverySamples? {
        return runBlocking { service.getNightlyRecoverySamples(date) }
    }

    @Throws(InterruptedException::class)
    fun getNightlyRecoveryStatus(date: LocalDate): NightlyRecoveryStatus? {
        return runBlocking { service.getNightlyRecoveryStatus(date) }
    }

    @Throws(InterruptedException::class)
    fun getNightlyRecoveryStatusInRange(from: LocalDate, to: LocalDate): List<NightlyRecoveryStatus>? {
        return runBlocking { service.getNightlyRecoveryStatusInRange(from, to) }
    }
}
