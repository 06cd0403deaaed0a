/*
 * Creates the cardio load tasks: calculator tasks built from repositories with optional date
 * bounds, and a device history sync task. The sync task blocks on a HistoryProtoSynchronizer,
 * which uses the executor to fetch history and write it to the device. The full sync task is the
 * history sync task; the remote sync task cannot be used.
 */
package fi.velvotro.polarflow.data.cardioload_data.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSynchronizer
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadCalculator
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import app.repository.TrainingSessionRepositoryMediator

class CardioLoadSync(
    private val cardioLoadRepository: CardioLoadRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val trainingSessionRepositoryMediator: TrainingSessionRepositoryMediator,
    private val executor: CardioLoadHistoryOperationExecutor,
    private val synchronizer: HistoryProtoSynchronizer = HistoryProtoSynchronizer(executor)
) {
    /**
     * Passes null for both bounds; how those nulls are treated is left to CardioLoadCalculator.
     */
    fun createCardioLoadCalculatorTask(): CardioLoadCalculator = createCardioLoadCalculatorTask(from = null, to = null)

    fun createCardioLoadCalculatorTask(from: LocalDate?, to: LocalDate?): CardioLoadCalculator {
        return CardioLoadCalculator(from,
            to,
            cardioLoadRepository,
            userPreferencesRepository,
            trainingSessionRepositoryMediator)
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createCardioLoadHistorySyncTask(deviceUuid)
    }

    @Deprecated("")
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Always throws, whatever dates are given, so callers must not schedule this as a remote
        // sync.
        throw UnsupportedOperationException("Unsupported SyncTask for CardioLoad!")
    }

    fun createCardioLoadHistorySyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            /**
             * runBlocking makes the suspending sync fit the synchronous call, so the calling
             * thread waits until the sync returns its result.
             */
            override fun call(): SyncTaskResult = runBlocking {
                // Remote and device availability are read from the task's state at the moment call
                // runs, and no features are passed.
                val params = HistoryProtoSynchronizer.SyncParams(isRemoteAvailable = isRemoteAvailable,
                    isDeviceAvailable = deviceAvailable,
                    deviceUuid = deviceUuid,
                    tag = name,
                    features = emptySet())
                synchronizer.sync(params)
            }

            /**
             * This name also becomes the tag in the sync parameters.
             */
            override fun getName(): String = "CardioLoadHistorySyncTask"
        }
    }
}
