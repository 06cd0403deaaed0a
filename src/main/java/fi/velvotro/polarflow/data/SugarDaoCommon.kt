package fi.velvotro.polarflow.data

import com.orm.SugarRecord
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer

object SugarDaoCommon {

    @JvmStatic
    fun getUser(remoteIdentifier: Long): User {
        val users = SugarRecord.find<User>(
            User::class.java,
            "REMOTE_IDENTIFIER = ?",
            remoteIdentifier.toString()
        )

        // Zero or several matches both throw IllegalArgumentException, so callers never get an
        // arbitrary row from duplicate identifiers.
        require(users.size == 1) { "Should find exactly 1 user by remote identifier: $remoteIdentifier, count is ${users.size}" }

        return users[0]
    }

    /**
     * The user's training computer with this device id, or null when the user has none with it.
     */
    @JvmStatic
    fun getTrainingComputer(remoteIdentifier: Long, deviceId: String): TrainingComputer? =
        getUser(remoteIdentifier).trainingComputerList.getTrainingComputer(deviceId)
}
