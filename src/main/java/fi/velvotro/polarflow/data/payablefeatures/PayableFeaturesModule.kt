/*
 * Factory functions that wire payable features together: the API and user-scoped DAO feed the
 * sync, while the repository reads only from the DAO.
 */
package fi.velvotro.polarflow.data.payablefeatures

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object PayableFeaturesModule {

    fun providePayableFeaturesApi(retrofit: Retrofit): PayableFeaturesApi =
        retrofit.create(PayableFeaturesApi::class.java)

    fun providePayableFeaturesDao(
        roomDao: PayableFeaturesRoomDao,
        currentUserProvider: CurrentUserProvider
    ): PayableFeaturesDao = PayableFeaturesRoomAccessor(roomDao, currentUserProvider)

    fun providePayableFeaturesRepository(
        dao: PayableFeaturesDao
    ): PayableFeaturesRepository = PayableFeaturesRepository(dao)

    /**
     * Wraps the suspend repository for Java callers, using the dispatcher set to run its calls.
     */
    fun providePayableFeaturesRepositoryCoroutineJavaAdapter(
        payableFeaturesRepository: PayableFeaturesRepository,
        dispatcherProvider: DispatcherSet
    ): PayableFeaturesRepositoryAdapter =
        PayableFeaturesRepositoryAdapter(payableFeaturesRepository, dispatcherProvider)

    /**
     * Sync is the only component given the API, so backend fetches go through it; note
     * currentUserProvider precedes dao here.
     */
    fun providePayableFeaturesSync(
        api: PayableFeaturesApi,
        dao: PayableFeaturesDao,
        currentUserProvider: CurrentUserProvider
    ): PayableFeaturesSync = PayableFeaturesSync(api, currentUserProvider, dao)
}
