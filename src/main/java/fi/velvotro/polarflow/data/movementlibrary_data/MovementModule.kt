/*
 * Builds the movement library's parts by hand: a Retrofit-generated API, a Room-backed DAO scoped
 * to the current user, a repository over that DAO, and a sync that downloads through the API and
 * writes through the DAO. Giving both the same DAO keeps them on one store.
 */
package fi.velvotro.polarflow.data.movementlibrary_data

import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao
import fi.velvotro.polarflow.data.movementlibrary_data.room.MovementRoomAccessor
import fi.velvotro.polarflow.data.movementlibrary_data.sync.MovementSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object MovementModule {

    fun provideMovementApi(retrofit: Retrofit): MovementApi =
        retrofit.create(MovementApi::class.java)

    fun provideMovementLibraryDao(
        roomDao: MovementRoomDao,
        user: CurrentUserProvider
    ): MovementDao = MovementRoomAccessor(roomDao, user)

    fun provideMovementRepository(dao: MovementDao): MovementRepository =
        MovementRepository(dao)

    fun provideMovementSync(
        api: MovementApi,
        dao: MovementDao,
        user: CurrentUserProvider
    ) = MovementSync(api, dao, user)
}
