/*
 * Reads and stores the current user's daily activity goal in Room, with each query keyed by the id
 * from CurrentUserProvider. Saving parses the protobuf bytes to pull out the MET-minute goal and
 * the last-modified time, then stores both next to the raw bytes. When no row exists, the getters
 * return the epoch timestamp, an empty array or -1.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.room

import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomEntity
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal
import timeutil.DateTimeUtils

class DailyActivityGoalRoomAccessor(
    private val dao: DailyActivityGoalRoomDao,
    private val user: CurrentUserProvider
) : DailyActivityGoalDao {

    override suspend fun getDailyActivityGoalLastModified() =
        dao.getDailyActivityGoalLastModified(user.getUserId())
            ?: "1970-01-01T00:00:00.000Z"

    override suspend fun getDailyActivityGoalProtoData(): ByteArray =
        dao.getDailyActivityGoalProtoBytes(user.getUserId()) ?: byteArrayOf()

    override suspend fun getDailyActivityMetMinGoal(): Float =
        dao.getDailyActivityMetMinGoal(user.getUserId())?.toFloat() ?: -1f

    override suspend fun saveDailyActivityGoalProtoData(protoData: ByteArray) {
        val lastModified: String
        val activityMetMinGoal: Float

        // Empty input is saved with the same -1 and epoch values that the getters return for a
        // missing row, so both cases read the same way.
        if (protoData.isEmpty()) {
            activityMetMinGoal = -1f
            lastModified = "1970-01-01T00:00:00.000Z"
        } else {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes, and then nothing
            // is inserted.
            val proto = DailyActivityGoal.PbDailyActivityGoal.parseFrom(protoData)
            activityMetMinGoal = proto.activityMetminGoal.goal
            lastModified = DateTimeUtils.systemDateTimeToIsoString(proto.lastModified)
        }
        dao.insertDailyActivityGoal(
            DailyActivityGoalRoomEntity(
                user.getUserId(),
                lastModified,
                activityMetMinGoal,
                protoData
            )
        )
    }
}
