/*
 * Builds the tasks that sync cardio load data and the calculators that recompute it. The full sync
 * task is a blocking SyncTask. Its call() hands the device id, the task name and the task's remote
 * and device availability flags to HistoryProtoSynchronizer. Remote-only sync is refused. Each
 * calculator gets an observer that reports finished calculations to the status provider.
 */
package fi.velvotro.polarflow.data.cardioload.sync

import fi.velvotro.polarflow.data.cardioload.CardioLoadCalculator
import fi.velvotro.polarflow.data.cardioload.CardioLoadCalculatorObserver
import fi.velvotro.polarflow.data.cardioload.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload.CardioLoadStatusProvider
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepository
import fi.velvotro.polarflow.data.userpreferences.UserPreferencesRepository
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer

import kotlinx.coroutines.runBlocking

import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class CardioLoadSync(
    private val statusProvider: CardioLoadStatusProvider,
    private val cardioLoadRepository: CardioLoadRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val executor: CardioLoadHistoryOperationExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor)
) {

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Always throws, so callers must use only the full-sync path.
        throw UnsupportedOperationException("Unsupported SyncTask for CardioLoad!")
    }

    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        return createCardioLoadHistorySyncTask(deviceId)
    }

    fun createCardioLoadHistorySyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                // runBlocking bridges the synchronous SyncTask contract to the suspending sync. It
                // blocks the calling thread until sync returns its result.
                return runBlocking {
                    // The availability flags are read when call() runs, not when the task is
                    // created. name resolves to getName() below, so it is
                    // "CardioLoadHistorySyncTask".
                    synchronizer.sync(
                        HistoryProtoSynchronizer.SyncParams(
                            isRemoteAvailable,
                            deviceAvailable,
                            deviceId,
                            name
                        ))
                }
            }

            override fun getName(): String {
                return "CardioLoadHistorySyncTask"
            }
        }
    }

    fun createCardioLoadCalculatorTask(): CardioLoadCalculator {
        // Passes null for both dates, leaving the range choice to CardioLoadCalculator.
        return createCardioLoadCalculatorTask(null, null)
    }

    fun createCardioLoadCalculatorTask(startDate: LocalDate?, endDate: LocalDate?): CardioLoadCalculator {
        val observer = object : CardioLoadCalculatorObserver {
            // Every change reported by the calculator becomes a completion notice on the status
            // provider.
            override fun onCardioLoadChanged() {
               statusProvider.notifyCardioLoadCalculationCompleted()
            }
        }

        return CardioLoadCalculator(
                startDate,
                endDate,
                cardioLoadRepository,
                userPreferencesRepository,
                observer,
                trainingSessionRepository)
    }
}
