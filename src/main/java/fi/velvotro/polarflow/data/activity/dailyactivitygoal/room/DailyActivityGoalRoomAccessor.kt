/*
 * Reads and writes the current user's daily activity goal through a Room DAO, always keyed by the
 * account's userId. When no row exists, reads return fixed fallbacks: the epoch timestamp, empty
 * bytes and a goal of -1. Saving parses the protobuf to get the goal value and an ISO-8601
 * last-modified time, which are stored next to the raw bytes.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal.room

import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import userdata.UserAccount
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomEntity

class DailyActivityGoalRoomAccessor(private val dao: DailyActivityGoalRoomDao, private val user: UserAccount) : DailyActivityGoalDao {

    override suspend fun getDailyActivityGoalLastModified(): String = dao.getDailyActivityGoalLastModified(user.userId) ?: "1970-01-01T00:00:00.000Z"

    override suspend fun getDailyActivityGoalProtoData(): ByteArray = dao.getDailyActivityGoalProtoBytes(user.userId) ?: byteArrayOf()

    /**
     * The -1.0f fallback matches the value that the save path stores for an empty payload.
     */
    override suspend fun getDailyActivityMetMinGoal(): Float = dao.getDailyActivityMetMinGoal(user.userId) ?: -1.0f

    override suspend fun isDeviceSupportingActivity(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        // Returns false when no training computer or capability data is found for this user and
        // device.
        SugarDaoCommon.getTrainingComputer(user.userId, deviceId)?.deviceCapabilitiesProto?.isActivityTracker ?: false
    }

    override suspend fun saveDailyActivityGoalProtoData(protoBytes: ByteArray) {
        val goal: PbDailyActivityGoal
        val goalMet: Float
        val lastModified: String
        // An empty payload is still written, using the same fallbacks that the getters return.
        if (protoBytes.isNotEmpty()) {
            // If the bytes are malformed, parseFrom throws, so nothing is inserted.
            goal = PbDailyActivityGoal.parseFrom(protoBytes)
            goalMet = goal.activityMetminGoal.goal
            lastModified = DateTimeUtils.formatPbSystemDateTimetoISO8601(goal.lastModified)
        } else {
            goalMet = -1.0f
            lastModified = "1970-01-01T00:00:00.000Z"
        }
        dao.insertDailyActivityGoal(DailyActivityGoalRoomEntity(user.userId, lastModified, goalMet, protoBytes))
    }
}
