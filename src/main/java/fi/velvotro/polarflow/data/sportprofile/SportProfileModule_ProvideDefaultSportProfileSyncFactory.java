/*
 * Dagger factory that builds a DefaultSportProfileSync from six dependencies by delegating to
 * SportProfileModule. Each dependency arrives as a Provider. get() resolves all six on every call
 * and passes them in a fixed order to the static provide method, which forwards them to the
 * module's singleton INSTANCE. The factory keeps no built instance, so each get() yields whatever
 * the module method returns for that call.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncUtils;
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi;
import fi.velvotro.polarflow.data.sports_data.SportDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SportProfileModule_ProvideDefaultSportProfileSyncFactory implements Factory<DefaultSportProfileSync> {
    private final Provider<SportProfileApi> apiProvider;
    private final Provider<SportProfileDao> daoProvider;
    private final Provider<SportDao> sportDaoProvider;
    private final Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider;
    private final Provider<SportProfileSyncTracker> syncTrackerProvider;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * The parameter order, not the field order, is the order create() must use; since every type
     * differs, a mismatch fails to compile rather than swapping providers.
     */
    public SportProfileModule_ProvideDefaultSportProfileSyncFactory(Provider<SportProfileDao> daoProvider, Provider<SportProfileApi> apiProvider, Provider<CurrentUserProvider> userProvider, Provider<SportDao> sportDaoProvider, Provider<SportProfileSyncTracker> syncTrackerProvider, Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider) {
        this.daoProvider = daoProvider;
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
        this.sportDaoProvider = sportDaoProvider;
        this.syncTrackerProvider = syncTrackerProvider;
        this.sportProfileSyncUtilsProvider = sportProfileSyncUtilsProvider;
    }

    @Override
    public DefaultSportProfileSync get() {
        // Each Provider.get() runs here, at request time, so dependencies are resolved anew on
        // each call unless their own providers cache them.
        return provideDefaultSportProfileSync((SportProfileDao) this.daoProvider.get(), (SportProfileApi) this.apiProvider.get(), (CurrentUserProvider) this.userProvider.get(), (SportDao) this.sportDaoProvider.get(), (SportProfileSyncTracker) this.syncTrackerProvider.get(), (SportProfileSyncUtils) this.sportProfileSyncUtilsProvider.get());
    }

    /**
     * Wraps the providers without resolving any of them; resolution waits for get().
     */
    public static SportProfileModule_ProvideDefaultSportProfileSyncFactory create(Provider<SportProfileDao> daoProvider, Provider<SportProfileApi> apiProvider, Provider<CurrentUserProvider> userProvider, Provider<SportDao> sportDaoProvider, Provider<SportProfileSyncTracker> syncTrackerProvider, Provider<SportProfileSyncUtils> sportProfileSyncUtilsProvider) {
        return new SportProfileModule_ProvideDefaultSportProfileSyncFactory(daoProvider, apiProvider, userProvider, sportDaoProvider, syncTrackerProvider, sportProfileSyncUtilsProvider);
    }

    public static DefaultSportProfileSync provideDefaultSportProfileSync(SportProfileDao sportProfileDao, SportProfileApi sportProfileApi, CurrentUserProvider currentUserProvider, SportDao sportDao, SportProfileSyncTracker sportProfileSyncTracker, SportProfileSyncUtils sportProfileSyncUtils) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null DefaultSportProfileSync.
        return (DefaultSportProfileSync) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideDefaultSportProfileSync(sportProfileDao, sportProfileApi, currentUserProvider, sportDao, sportProfileSyncTracker, sportProfileSyncUtils));
    }
}
