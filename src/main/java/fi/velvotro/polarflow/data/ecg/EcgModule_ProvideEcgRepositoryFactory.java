/*
 * Assembles an EcgRepository from twelve dependencies by taking one value from each provider and
 * handing them, in a fixed positional order, to EcgModule's provide method. The fields hold only
 * providers, so nothing is resolved at construction or in create; resolution happens at each get
 * call. Every dependency has a distinct type, so a wrong order in any argument list fails to
 * compile rather than silently swapping values. A null repository from the module stops with an
 * exception and never reaches callers.
 */
package fi.velvotro.polarflow.data.ecg;

import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider;
import fi.velvotro.polarflow.core.utils.EcgDirectoryProvider;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import catalogue.DeviceCatalogue;

import locale.PhoneLocaleProvider;

import app.repository.UserDataSource;

import network.NetworkConnectionStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EcgModule_ProvideEcgRepositoryFactory implements Factory<EcgRepository> {
    /**
     * Field order differs from constructor order and has no effect; only the order of arguments
     * passed on matters.
     */
    private final Provider<EcgApi> ecgApiProvider;
    private final Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider;
    private final Provider<CurrentUserProvider> currentUserProvider;
    /**
     * Supplies the EcgDao, which get resolves before anything else.
     */
    private final Provider<EcgDao> daoProvider;
    private final Provider<DeviceCatalogue> deviceCatalogueProvider;
    private final Provider<UserDevicesProvider> devicesProvider;
    /**
     * Yields the EcgDirectoryProvider, which is passed eighth to the module.
     */
    private final Provider<EcgDirectoryProvider> directoryProvider;
    /**
     * Supplies the GenericChangelogDataRoomAccessor argument, seventh in the module call.
     */
    private final Provider<GenericChangelogDataRoomAccessor> genericChangelogDomainDaoProvider;
    private final Provider<NetworkConnectionStatusProvider> networkConnectionStatusProvider;
    private final Provider<PhoneLocaleProvider> phoneLocaleProvider;
    private final Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider;
    /**
     * Supplies the UserDataSource argument, fifth in the module call.
     */
    private final Provider<UserDataSource> userProfileMediatorProvider;

    /**
     * Only stores the providers. The order runs from the dao first to the network status last,
     * matching create and the module call.
     */
    public EcgModule_ProvideEcgRepositoryFactory(Provider<EcgDao> daoProvider, Provider<EcgApi> ecgApiProvider, Provider<CurrentUserProvider> currentUserProvider, Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<UserDataSource> userProfileMediatorProvider, Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider, Provider<GenericChangelogDataRoomAccessor> genericChangelogDomainDaoProvider, Provider<EcgDirectoryProvider> directoryProvider, Provider<UserDevicesProvider> devicesProvider, Provider<DeviceCatalogue> deviceCatalogueProvider, Provider<PhoneLocaleProvider> phoneLocaleProvider, Provider<NetworkConnectionStatusProvider> networkConnectionStatusProvider) {
        this.daoProvider = daoProvider;
        this.ecgApiProvider = ecgApiProvider;
        this.currentUserProvider = currentUserProvider;
        this.changelogSynchronizerDatabaseAccessorProvider = changelogSynchronizerDatabaseAccessorProvider;
        this.userProfileMediatorProvider = userProfileMediatorProvider;
        this.userPhysicalInformationRepositoryProvider = userPhysicalInformationRepositoryProvider;
        this.genericChangelogDomainDaoProvider = genericChangelogDomainDaoProvider;
        this.directoryProvider = directoryProvider;
        this.devicesProvider = devicesProvider;
        this.deviceCatalogueProvider = deviceCatalogueProvider;
        this.phoneLocaleProvider = phoneLocaleProvider;
        this.networkConnectionStatusProvider = networkConnectionStatusProvider;
    }

    @Override
    public EcgRepository get() {
        // Resolves all twelve providers left to right on every call, starting with the dao. A
        // provider that builds new values therefore gives a new repository graph each time. A
        // provider that throws here aborts the call before the module is reached.
        return provideEcgRepository(this.daoProvider.get(), this.ecgApiProvider.get(), this.currentUserProvider.get(), this.changelogSynchronizerDatabaseAccessorProvider.get(), this.userProfileMediatorProvider.get(), this.userPhysicalInformationRepositoryProvider.get(), this.genericChangelogDomainDaoProvider.get(), this.directoryProvider.get(), this.devicesProvider.get(), this.deviceCatalogueProvider.get(), this.phoneLocaleProvider.get(), this.networkConnectionStatusProvider.get());
    }

    /**
     * A static entry point that only wraps the providers; it takes them in the same order as the
     * constructor.
     */
    public static EcgModule_ProvideEcgRepositoryFactory create(Provider<EcgDao> daoProvider, Provider<EcgApi> ecgApiProvider, Provider<CurrentUserProvider> currentUserProvider, Provider<ChangelogSynchronizerDatabaseAccessor> changelogSynchronizerDatabaseAccessorProvider, Provider<UserDataSource> userProfileMediatorProvider, Provider<UserPhysicalInformationRepository> userPhysicalInformationRepositoryProvider, Provider<GenericChangelogDataRoomAccessor> genericChangelogDomainDaoProvider, Provider<EcgDirectoryProvider> directoryProvider, Provider<UserDevicesProvider> devicesProvider, Provider<DeviceCatalogue> deviceCatalogueProvider, Provider<PhoneLocaleProvider> phoneLocaleProvider, Provider<NetworkConnectionStatusProvider> networkConnectionStatusProvider) {
        return new EcgModule_ProvideEcgRepositoryFactory(daoProvider, ecgApiProvider, currentUserProvider, changelogSynchronizerDatabaseAccessorProvider, userProfileMediatorProvider, userPhysicalInformationRepositoryProvider, genericChangelogDomainDaoProvider, directoryProvider, devicesProvider, deviceCatalogueProvider, phoneLocaleProvider, networkConnectionStatusProvider);
    }

    /**
     * Lets callers build the repository from ready values without any providers, with the same
     * null check as get.
     */
    public static EcgRepository provideEcgRepository(EcgDao ecgDao, EcgApi ecgApi, CurrentUserProvider currentUserProvider, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor, UserDataSource userDataSource, UserPhysicalInformationRepository userPhysicalInformationRepository, GenericChangelogDataRoomAccessor genericChangelogDataRoomAccessor, EcgDirectoryProvider ecgDirectoryProvider, UserDevicesProvider userDevicesProvider, DeviceCatalogue deviceCatalogue, PhoneLocaleProvider phoneLocaleProvider, NetworkConnectionStatusProvider networkConnectionStatusProvider) {
        // checkNotNullFromProvides turns a null from EcgModule into a NullPointerException, so
        // callers never receive null.
        return (EcgRepository) Preconditions.checkNotNullFromProvides(EcgModule.INSTANCE.provideEcgRepository(ecgDao, ecgApi, currentUserProvider, changelogSynchronizerDatabaseAccessor, userDataSource, userPhysicalInformationRepository, genericChangelogDataRoomAccessor, ecgDirectoryProvider, userDevicesProvider, deviceCatalogue, phoneLocaleProvider, networkConnectionStatusProvider));
    }
}
