/*
 * Per-user record of nullable DateTime marks for training session and fitness test syncing.
 */
package fi.velvotro.polarflow.core.database.domains.sync

import org.joda.time.DateTime

data class SyncPreferencesRoomEntity(
    val userId: Long,
    val trainingSessionsSyncedTo: DateTime?,
    val fitnessTestsSyncedTo: DateTime?
)
