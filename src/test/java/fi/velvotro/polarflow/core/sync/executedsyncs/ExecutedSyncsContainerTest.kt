/*
 * Tests ExecutedSyncsContainer against an in-memory fake of the Room DAO. setSynced records the
 * ranges that a sync sequence's tasks covered, through ExecutedSyncsRoomAccessor, and findSyncs
 * then answers for one feature and one date range. JUnit builds a new instance for each test, so
 * the rows, the fake DAO and the container start empty every time.
 */
package fi.velvotro.polarflow.core.sync.executedsyncs

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomEntity
import fi.velvotro.polarflow.core.sync.executedsyncs.room.ExecutedSyncsRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncSequenceResult
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A feature range that a sync has covered is not synced again until the record expires. */
class ExecutedSyncsContainerTest {

    /**
     * Holds the rows that the fake DAO inserts, deletes and filters, so the container's stored
     * syncs live only in this list.
     */
    private val rows = mutableListOf<ExecutedSyncsRoomEntity>()

    private val dao = object : ExecutedSyncsRoomDao {
        override suspend fun delete(syncExecuted: ExecutedSyncsRoomEntity) { rows.remove(syncExecuted) }
        // Filters by user id, so rows stored for a user other than the one the accessor asks for
        // stay invisible.
        override suspend fun getExecutedSyncs(userId: Long) = rows.filter { it.userId == userId }
        override suspend fun getExecutedSyncsForFeature(userId: Long, featureType: PolarFeatureType) =
            rows.filter { it.userId == userId && it.polarFeatureType == featureType }
        override suspend fun insert(syncExecuted: ExecutedSyncsRoomEntity) { rows.add(syncExecuted) }
    }

    /**
     * Gives a logged-in user with the fixed id 5.
     */
    private val user = object : CurrentUserProvider {
        override fun getUserId() = 5L
        override fun isUserLoggedIn() = true
    }

    private val container = ExecutedSyncsContainer(ExecutedSyncsRoomAccessor(dao, user))
    private val today = LocalDate.now()

    @Test
    fun syncedRangeIsDeniedAndTheRestStaysAllowed() = runBlocking {
        // Marks TRAINING_SESSIONS as synced over the span from today minus 7 days to today.
        val success = SyncTaskResult.Success(true, false, setOf(PolarFeatureType.TRAINING_SESSIONS), today.minusDays(7), today)
        container.setSynced(SyncSequenceResult(mapOf("sessions" to success)))

        // The span from today minus 3 days to today lies wholly inside the synced week, so no sync
        // is needed.
        assertEquals(FeatureSyncAllowStatus.SyncDenied, container.findSyncs(PolarFeatureType.TRAINING_SESSIONS, today.minusDays(3), today))
        // The span from today minus 20 days to today covers the synced week only in part, so a
        // sync is allowed for part of it.
        val older = container.findSyncs(PolarFeatureType.TRAINING_SESSIONS, today.minusDays(20), today)
        assertTrue(older is FeatureSyncAllowStatus.SyncAllowedForTimeFrame)
        // The allowed frame ends at today minus 7, where the recorded range begins, so the days
        // already synced are not fetched again.
        assertEquals(today.minusDays(7), (older as FeatureSyncAllowStatus.SyncAllowedForTimeFrame).toDate)
    }
}
