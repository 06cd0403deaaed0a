/*
 * Declares the operations on a user's stored fitness tests, passing FitnessTestRoomEntity values
 * in and out. Every call except the Flow query suspends, so callers must run them from coroutines.
 */
package fi.velvotro.polarflow.core.database.domains.fitnesstest

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface FitnessTestRoomDao {
    suspend fun insertFitnessTest(fitnessTest: FitnessTestRoomEntity): Long

    /**
     * Takes the entity's fields one by one instead of a whole entity, with dateTime and userId
     * first, and returns an Int.
     */
    suspend fun updateFitnessTest(
        dateTime: DateTime,
        userId: Long,
        lastModified: DateTime,
        shouldShowUpdateVO2Max: Boolean,
        isDeleted: Boolean,
        fitnessTestProto: ByteArray?,
        identifierProto: ByteArray?,
        ownIndex: Int
    ): Int

    suspend fun getFitnessTestByDateTime(userId: Long, dateTime: DateTime): FitnessTestRoomEntity?

    suspend fun getFitnessTestByEcosystemId(userId: Long, ecosystemId: Long): FitnessTestRoomEntity?

    suspend fun getFitnessTestsSince(
        userId: Long,
        since: DateTime,
        until: DateTime = DateTime.parse("1970-01-01T00:00:00.000Z")
    ): List<FitnessTestRoomEntity>

    /**
     * Flow counterpart of getValidFitnessTestReferencesInRange: it does not suspend and yields a
     * Flow of lists instead of one list.
     */
    fun getValidFitnessTestReferencesInRangeFlow(
        userId: Long,
        since: DateTime,
        until: DateTime
    ): Flow<List<FitnessTestRoomEntity>>

    /**
     * One-shot form of the Flow query above, returning a single list.
     */
    suspend fun getValidFitnessTestReferencesInRange(
        userId: Long,
        since: DateTime,
        until: DateTime
    ): List<FitnessTestRoomEntity>

    suspend fun deleteFitnessTest(fitnessTest: FitnessTestRoomEntity)

    suspend fun getFitnessTestsBefore(userId: Long, dateTime: DateTime, limit: Int): List<FitnessTestRoomEntity>

    suspend fun getValidFitnessTests(userId: Long, limit: Int): List<FitnessTestRoomEntity>

    suspend fun deleteFitnessTestsBefore(userId: Long, dateTime: DateTime)
}
