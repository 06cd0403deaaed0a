/*
 * Acts as the container that owns perceived recovery status records and looks them up by date. It
 * also builds the list sync task for a fixed window ending today. The queries filter on this
 * container's database id, so the container must be saved before its records can be found.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import com.orm.SugarRecord
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import org.joda.time.LocalDate

/**
 * This the entry point towards PerceivedRecoveryStatus entities.
 * However, its actual purpose is just to be a container object, so we can create
 * syncTasks for managing sub-entities.
 */
class PerceivedRecoveryStatusList : Entity() {

    /**
     * Returns the first matching row, or null if no record exists for this list and date.
     */
    fun getPerceivedRecoveryStatus(date: String): PerceivedRecoveryStatus? {
        val list = SugarRecord.findWithQuery(PerceivedRecoveryStatus::class.java,
                "SELECT * FROM PERCEIVED_RECOVERY_STATUS WHERE PERCEIVED_RECOVERY_STATUS_LIST = ? AND DATE = ?",
                getId().toString(), date)
        return if (list.isEmpty()) {
            null
        } else {
            list[0]
        }
    }

    /**
     * BETWEEN includes both ends and compares the stored date text against LocalDate.toString()
     * output, so stored dates must use the same yyyy-MM-dd form. Results come newest first.
     */
    fun getPerceivedRecoveryStatuses(from: LocalDate, to: LocalDate): List<PerceivedRecoveryStatus> {
        return SugarRecord.findWithQuery(PerceivedRecoveryStatus::class.java,
                "SELECT * FROM PERCEIVED_RECOVERY_STATUS WHERE PERCEIVED_RECOVERY_STATUS_LIST = ? AND DATE BETWEEN ? AND ?" + " ORDER BY DATE DESC",
                getId().toString(), from.toString(), to.toString())
    }

    fun createSyncTask(currentDeviceProvider: CurrentDeviceProvider): SyncTask {
        // The window runs from 30 days ago through today inclusive, which is 31 calendar dates.
        val toDate = LocalDate.now()
        val fromDate = toDate.minusDays(30)
        return PerceivedRecoveryStatusListSyncTask(this, fromDate, toDate, currentDeviceProvider)
    }

    /**
     * Sets the back-reference before saving, so the record becomes visible to this list's queries.
     */
    fun addPerceivedRecoveryStatus(status: PerceivedRecoveryStatus) {
        status.perceivedRecoveryStatusList = this
        status.save()
    }

    override fun syncTask(): SyncTask {
        throw Exception("Not supported!")
    }
}
