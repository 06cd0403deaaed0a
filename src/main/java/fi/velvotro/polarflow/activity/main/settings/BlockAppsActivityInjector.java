/*
 * Static setters that write the block-apps screen's notification-app repository and dispatcher set
 * into BlockAppsActivity's package-private fields.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository;

/**
 * Field setters for BlockAppsActivity.
 */
public abstract class BlockAppsActivityInjector implements dagger.MembersInjector<BlockAppsActivity> {
    /**
     * Both setters must run before onCreate asks ViewModelProvider for the view model, because its
     * factory reads repository and dispatcherProvider.io() at that point.
     */
    public static void injectRepository(BlockAppsActivity activity, SmartNotificationAppRepository repository) {
        activity.repository = repository;
    }

    public static void injectDispatcherProvider(BlockAppsActivity activity, DispatcherSet dispatcherProvider) {
        activity.dispatcherProvider = dispatcherProvider;
    }
}
