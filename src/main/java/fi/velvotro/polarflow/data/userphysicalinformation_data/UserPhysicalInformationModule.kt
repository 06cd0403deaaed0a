/*
 * Builds the physical-information data layer from outside dependencies, one function per piece.
 * The sync function takes the API, DAO and device pieces made by the others, together with the
 * current user provider. Nothing here keeps state, so each call constructs a new instance and any
 * sharing is left to the caller.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.room.UserPhysicalInformationRoomAccessor
import retrofit2.Retrofit
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter

object UserPhysicalInformationModule {

    /**
     * Retrofit.create builds a proxy that implements the API interface from its annotations.
     */
    fun provideUserPhysicalInformationApi(
            retrofit: Retrofit
    ): UserPhysicalInformationApi = retrofit.create(UserPhysicalInformationApi::class.java)

    /**
     * Callers get the Room accessor, which receives the user provider alongside the Room DAO.
     */
    fun provideUserPhysicalInformationDao(
            roomDao: UserPhysicalInformationRoomDao,
            userProvider: CurrentUserProvider
    ): UserPhysicalInformationDao = UserPhysicalInformationRoomAccessor(roomDao, userProvider)

    /**
     * Any DeviceFileStore is accepted; the returned accessor always targets the fixed
     * physical-data file path on it.
     */
    fun provideUserPhysicalInformationDev(
            polarDevice: DeviceFileStore
    ): UserPhysicalInformationDev = UserPhysicalInformationArabicaDev(polarDevice)

    /**
     * Only wraps an existing repository, which must be built and supplied by the caller.
     */
    fun provideUserPhysicalInformationRepositoryCoroutineJavaAdapter(
            repository: UserPhysicalInformationRepository
    ): PhysicalInformationCoroutineJavaAdapter = PhysicalInformationCoroutineJavaAdapter(repository)

    /**
     * The return type is inferred as UserPhysicalInformationSync.
     */
    fun provideUserPhysicalInformationSync(
            api: UserPhysicalInformationApi,
            dao: UserPhysicalInformationDao,
            dev: UserPhysicalInformationDev,
            user: CurrentUserProvider
    ) = UserPhysicalInformationSync(api, dao, dev, user)
}
