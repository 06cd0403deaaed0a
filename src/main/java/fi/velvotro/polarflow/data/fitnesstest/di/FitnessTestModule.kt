/*
 * Builds the fitness-test data sources (a Retrofit-generated API, a Room-backed store given the
 * current user, and a device-file accessor), each returned as its interface type so callers never
 * depend on the concrete class.
 */
package fi.velvotro.polarflow.data.fitnesstest.di

import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestArabicaDev
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDev
import fi.velvotro.polarflow.data.fitnesstest.room.FitnessTestRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object FitnessTestModule {
    /**
     * Retrofit builds the implementation from the interface's annotations and returns a new proxy
     * on each call.
     */
    fun provideFitnessTestApi(retrofit: Retrofit): FitnessTestApi {
        return retrofit.create(FitnessTestApi::class.java)
    }

    /**
     * The accessor takes the DAO first and the user provider second, the reverse of this method's
     * parameters.
     */
    fun provideFitnessTestDao(userProvider: CurrentUserProvider, dao: FitnessTestRoomDao): FitnessTestDao {
        return FitnessTestRoomAccessor(dao, userProvider)
    }

    fun provideFitnessTestDev(deviceManager: DeviceFileStore): FitnessTestDev {
        return FitnessTestArabicaDev(deviceManager)
    }
}
