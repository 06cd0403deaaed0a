/*
 * Builds the sync steps to run after a sleep record changes: hypnogram, sleep score, nightly
 * recharge and graph time frame, all covering the sleep date through today. Each call to
 * getSyncTaskSequence reads today's date and the current device's UUID. It also pulls the sync
 * objects from the application's Hilt entry point, so the application context must already be set
 * up. Every step is wrapped with getSyncTaskInfo using false for both flags.
 */
package fi.velvotro.polarflow.sync.syncsequence

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeSync
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.sync.LegacySyncTask
import org.joda.time.LocalDate

class SleepEditSyncSequence(
    private val sleepDate: LocalDate,
    private val currentDeviceProvider: CurrentDeviceProvider
) : AbstractSyncSequence() {

    /**
     * LocalDate.now() is read here on its own, so across midnight this text could show a later end
     * date than the tasks were built with.
     */
    override fun getAdditionalInfo(): String {
        return "$sleepDate - ${LocalDate.now()}"
    }

    override val name: String
        get() = "SleepEditSyncSequence"

    override fun getSyncTaskSequence(): List<SyncTaskInfo> {
        // Read once so that all four tasks end on the same day; a sleep date three days back gives
        // every task a four-day range.
        val date = LocalDate.now()
        // The UUID comes from whichever device is current at the moment the sequence is built, not
        // when the sequence was created.
        val uuid = currentDeviceProvider.get().uuid
        val context: Context = BaseApplication.context
        // The sync instances are looked up from the application's entry point
        val entryPoint = EntryPointAccessors.fromApplication(context, LegacySyncTask.SyncTaskComponent::class.java)
        val nightlyRechargeSync: NightlyRechargeSync = entryPoint.getNightlyRechargeSync()
        val hypnogramSync: HypnogramSync = entryPoint.getHypnogramSync()
        val hypnogramTask: SyncTask = hypnogramSync.createHypnogramSyncTask(uuid, sleepDate, date)
        val sleepScoreTask: SyncTask = entryPoint.getSleepScoreSync().createSleepScoreSyncTask(uuid, sleepDate, date)
        val nightlyRechargeTask: SyncTask = nightlyRechargeSync.createNightlyRechargeSyncTask(uuid, sleepDate, date)
        // Unlike the other three tasks, this one is built from the date range alone, with no
        // device UUID.
        val graphTimeFrameTask: SyncTask = nightlyRechargeSync.createGraphTimeFrameSyncTask(sleepDate, date)
        // The list order sets the order of the steps: hypnogram first and graph time frame last.
        return listOf(
            getSyncTaskInfo(
                hypnogramTask,
                false,
                false
            ),
            getSyncTaskInfo(
                sleepScoreTask,
                false,
                false
            ),
            getSyncTaskInfo(
                nightlyRechargeTask,
                false,
                false
            ),
            getSyncTaskInfo(
                graphTimeFrameTask,
                false,
                false
            )
        )
    }
}
