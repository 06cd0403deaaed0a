/*
 * Lets non-coroutine callers use the suspending rate-data checks: each method wraps one
 * AtpRateData call in runBlocking, which blocks the calling thread until that call returns.
 */
package fi.velvotro.polarflow.data.atp

import network.NetworkConnectionStatusProvider
import kotlinx.coroutines.runBlocking

class AtpRateDataJavaAdapter(private val atpRateData: AtpRateData) {
    fun isLongTermFitnessProgramSurvey(): Boolean = runBlocking { atpRateData.isLongTermFitnessProgramSurvey() }
    fun shouldShowFitnessProgramNPSQuery(connectionStatusProvider: NetworkConnectionStatusProvider): Boolean =
        runBlocking { atpRateData.shouldShowFitnessProgramNPSQuery(connectionStatusProvider) }
}
