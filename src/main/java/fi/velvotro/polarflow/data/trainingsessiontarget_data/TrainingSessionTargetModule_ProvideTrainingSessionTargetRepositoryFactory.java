/*
 * Supplies TrainingSessionTargetRepository for dependency injection from six Providers: the API,
 * the DAO, the current-user provider, widget sync, the sync controller and the sync task factory.
 * get() resolves all six on every call and passes them in that order to the module singleton. If
 * the module returns null, Preconditions.checkNotNullFromProvides throws. No instance is kept, so
 * each get() resolves every provider again.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

import fi.velvotro.polarflow.core.sync.SyncController;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import widget.WidgetSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionTargetModule_ProvideTrainingSessionTargetRepositoryFactory implements Factory<TrainingSessionTargetRepository> {
    private final Provider<TrainingSessionTargetApi> apiProvider;
    private final Provider<TrainingSessionTargetDao> daoProvider;
    /**
     * Field names do not match their types: featureSyncProvider supplies SyncTaskFactory and
     * syncExecutorProvider supplies SyncController.
     */
    private final Provider<SyncTaskFactory> featureSyncProvider;
    private final Provider<CurrentUserProvider> userProvider;
    private final Provider<SyncController> syncExecutorProvider;
    private final Provider<WidgetSync> widgetSyncProvider;

    /**
     * Constructor and create take arguments in a different order from the field declarations: user
     * provider, then widget sync, sync controller and task factory last. Every Provider here has a
     * distinct type, so a swapped argument fails to compile rather than miswiring.
     */
    public TrainingSessionTargetModule_ProvideTrainingSessionTargetRepositoryFactory(Provider<TrainingSessionTargetApi> apiProvider, Provider<TrainingSessionTargetDao> daoProvider, Provider<CurrentUserProvider> userProvider, Provider<WidgetSync> widgetSyncProvider, Provider<SyncController> syncExecutorProvider, Provider<SyncTaskFactory> featureSyncProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.userProvider = userProvider;
        this.widgetSyncProvider = widgetSyncProvider;
        this.syncExecutorProvider = syncExecutorProvider;
        this.featureSyncProvider = featureSyncProvider;
    }

    public static TrainingSessionTargetModule_ProvideTrainingSessionTargetRepositoryFactory create(Provider<TrainingSessionTargetApi> apiProvider, Provider<TrainingSessionTargetDao> daoProvider, Provider<CurrentUserProvider> userProvider, Provider<WidgetSync> widgetSyncProvider, Provider<SyncController> syncExecutorProvider, Provider<SyncTaskFactory> featureSyncProvider) {
        return new TrainingSessionTargetModule_ProvideTrainingSessionTargetRepositoryFactory(apiProvider, daoProvider, userProvider, widgetSyncProvider, syncExecutorProvider, featureSyncProvider);
    }

    public static TrainingSessionTargetRepository provideTrainingSessionTargetRepository(TrainingSessionTargetApi trainingSessionTargetApi, TrainingSessionTargetDao trainingSessionTargetDao, CurrentUserProvider currentUserProvider, WidgetSync widgetSync, SyncController syncController, SyncTaskFactory syncTaskFactory) {
        return (TrainingSessionTargetRepository) Preconditions.checkNotNullFromProvides(TrainingSessionTargetModule.INSTANCE.provideTrainingSessionTargetRepository(trainingSessionTargetApi, trainingSessionTargetDao, currentUserProvider, widgetSync, syncController, syncTaskFactory));
    }

    @Override
    public TrainingSessionTargetRepository get() {
        // Argument order must match the module method's parameter list, which follows the
        // constructor order, not the field declarations.
        return provideTrainingSessionTargetRepository(this.apiProvider.get(), this.daoProvider.get(), this.userProvider.get(), this.widgetSyncProvider.get(), this.syncExecutorProvider.get(), this.featureSyncProvider.get());
    }
}
