/*
 * Dagger factory that builds an AlertnessDao by handing the Room DAO and the current-user provider
 * to AlertnessDataModule. get() pulls both dependencies from their providers and delegates to the
 * static provideAlertnessDao. That method routes the module's result through Dagger's null check.
 */
package fi.velvotro.polarflow.data.alertness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public final class AlertnessDataModule_ProvideAlertnessDaoFactory implements Factory<AlertnessDao> {
    private final AlertnessDataModule module;
    private final javax.inject.Provider<AlertnessRoomDao> roomDaoProvider;
    private final javax.inject.Provider<CurrentUserProvider> userProvider;

    public AlertnessDataModule_ProvideAlertnessDaoFactory(AlertnessDataModule alertnessDataModule, javax.inject.Provider<AlertnessRoomDao> roomDaoProvider, javax.inject.Provider<CurrentUserProvider> userProvider) {
        this.module = alertnessDataModule;
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    @Override // javax.inject.Provider
    public AlertnessDao get() {
        // Both providers are read on every call, so each get() passes whatever instances those
        // providers return at that moment. Any scoping or caching is left to the providers.
        return provideAlertnessDao(this.module, this.roomDaoProvider.get(), this.userProvider.get());
    }

    public static AlertnessDataModule_ProvideAlertnessDaoFactory create(AlertnessDataModule alertnessDataModule, javax.inject.Provider<AlertnessRoomDao> roomDaoProvider, javax.inject.Provider<CurrentUserProvider> userProvider) {
        return new AlertnessDataModule_ProvideAlertnessDaoFactory(alertnessDataModule, roomDaoProvider, userProvider);
    }

    /**
     * Static so generated component code can build the DAO without a factory instance.
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * a null DAO fails here rather than later.
     */
    public static AlertnessDao provideAlertnessDao(AlertnessDataModule alertnessDataModule, AlertnessRoomDao alertnessRoomDao, CurrentUserProvider currentUserProvider) {
        return (AlertnessDao) Preconditions.checkNotNullFromProvides(alertnessDataModule.provideAlertnessDao(alertnessRoomDao, currentUserProvider));
    }
}
