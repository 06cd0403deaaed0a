/*
 * Dagger factory for SyncResultNotifier. It passes the whole Set of SyncResultListener instances,
 * resolved from one provider on each get(), to the constructor through newInstance.
 */
package fi.velvotro.polarflow.data.changelogsync;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class SyncResultNotifier_Factory implements Factory<SyncResultNotifier> {
    private final Provider<Set<SyncResultListener>> listenersProvider;

    public SyncResultNotifier_Factory(Provider<Set<SyncResultListener>> listenersProvider) {
        this.listenersProvider = listenersProvider;
    }

    @Override
    public SyncResultNotifier get() {
        // Each call builds a new notifier around whatever set the provider returns at that time.
        return newInstance(this.listenersProvider.get());
    }

    public static SyncResultNotifier_Factory create(Provider<Set<SyncResultListener>> listenersProvider) {
        return new SyncResultNotifier_Factory(listenersProvider);
    }

    public static SyncResultNotifier newInstance(Set<SyncResultListener> set) {
        return new SyncResultNotifier(set);
    }
}
