/*
 * Keeps each user's test preferences as raw proto bytes in Room, one entity per user id, without
 * parsing or validating them.
 */
package fi.velvotro.polarflow.data.testpreferences.room

import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesEntity
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao

/** Local data storage making use of Room. */
class UserTestPreferencesRoomAccessor(private val dao: UserTestPreferencesRoomDao) : UserTestPreferencesDao {

    override suspend fun getUserTestPreferencesProto(userId: Long): ByteArray? {
        // Null when the DAO finds no entity for this user.
        return dao.getUserTestPreferences(userId)?.protoBytes
    }

    override suspend fun saveUserTestPreferencesProto(userId: Long, testPreferencesProtoBytes: ByteArray) {
        // A fresh entity is built from the id and bytes; no existing row is read first.
        dao.insertUserTestPreferences(
            UserTestPreferencesEntity(
                userId = userId,
                protoBytes = testPreferencesProtoBytes
            )
        )
    }
}
