/*
 * Declares suspending reads and writes of the times up to which training sessions and fitness
 * tests were synced.
 */
package fi.velvotro.polarflow.core.remotesync.room

import org.joda.time.DateTime

interface RemoteSyncRoomDataSource {
    suspend fun setTrainingSessionsSyncedTo(time: DateTime)
    suspend fun setFitnessTestsSyncedTo(time: DateTime)
    suspend fun getFitnessTestsSyncedTo(): DateTime
    suspend fun getTrainingSessionsSyncedTo(): DateTime
}
