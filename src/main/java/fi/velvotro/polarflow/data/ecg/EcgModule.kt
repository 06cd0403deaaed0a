/*
 * Builds the ECG data layer with hand-wired factory functions. Retrofit yields the API, and the
 * Room DAO plus the current user yields the DAO. Those two and the remaining providers yield the
 * repository, which in turn yields the blocking Java adapter. Each call creates a new instance, so
 * any sharing of instances is up to the caller.
 */
package fi.velvotro.polarflow.data.ecg

import locale.PhoneLocaleProvider

import catalogue.DeviceCatalogue

import network.NetworkConnectionStatusProvider

import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.utils.EcgDirectoryProvider
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository

import app.repository.UserDataSource

import retrofit2.Retrofit

object EcgModule {

    /**
     * Retrofit generates the implementation of the EcgApi interface from its annotations at
     * runtime.
     */
    fun provideEcgApi(retrofit: Retrofit): EcgApi =
        retrofit.create(EcgApi::class.java)

    /**
     * The Room DAO is wrapped together with the current user provider, so the returned EcgDao
     * works against whichever user that provider reports.
     */
    fun provideEcgDao(roomDao: EcgRoomDao, user: CurrentUserProvider): EcgDao =
        EcgRoomAccessor(roomDao, user)

    /**
     * Arguments are forwarded positionally in the order they are declared here, so reordering the
     * EcgRepository constructor parameters requires reordering this call too.
     */
    fun provideEcgRepository(
        dao: EcgDao,
        ecgApi: EcgApi,
        currentUserProvider: CurrentUserProvider,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
        userProfileMediator: UserDataSource,
        userPhysicalInformationRepository: UserPhysicalInformationRepository,
        genericChangelogDomainDao: GenericChangelogDataRoomAccessor,
        directoryProvider: EcgDirectoryProvider,
        devicesProvider: UserDevicesProvider,
        deviceCatalogue: DeviceCatalogue,
        phoneLocaleProvider: PhoneLocaleProvider,
        networkConnectionStatusProvider: NetworkConnectionStatusProvider
    ): EcgRepository =
        EcgRepository(
            dao, ecgApi, currentUserProvider, changelogSynchronizerDatabaseAccessor,
            userProfileMediator, userPhysicalInformationRepository, genericChangelogDomainDao,
            directoryProvider, devicesProvider, deviceCatalogue, phoneLocaleProvider, networkConnectionStatusProvider
        )

    fun provideEcgRepositoryAdapter(repository: EcgRepository): EcgCoroutineJavaAdapter =
        EcgCoroutineJavaAdapter(repository)
}
