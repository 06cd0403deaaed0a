/*
 * Wires the SpO2 data classes together in a fixed order: the Room accessor becomes the DAO, the
 * repository joins it with changelog sync access and the session deletion handler, and the
 * blocking adapter wraps that repository.
 */
package fi.velvotro.polarflow.data.spo2

import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import app.repository.SessionDeletionHandler

class Spo2Module {
    /**
     * Each call builds a new instance and caches nothing, so two calls give two separate
     * accessors.
     */
    fun provideSpo2Dao(roomDao: Spo2RoomDao, user: CurrentUserProvider): Spo2Dao {
        return Spo2RoomAccessor(roomDao, user)
    }

    fun provideSpo2Repository(
        dao: Spo2Dao,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
        healthConnectMediator: SessionDeletionHandler
    ): Spo2Repository {
        return Spo2Repository(dao, changelogSynchronizerDatabaseAccessor, healthConnectMediator)
    }

    /**
     * Expects the repository built by provideSpo2Repository.
     */
    fun provideSpo2RepositoryAdapter(repository: Spo2Repository): Spo2CoroutineJavaAdapter {
        return Spo2CoroutineJavaAdapter(repository)
    }
}
