/*
 * Dagger factory that exposes a SingleSignOnManager as the AccessTokenProvider binding. It
 * resolves the manager and passes it to SingleSignOnModule.INSTANCE.provideLoginMediatorInterface.
 */
package fi.velvotro.polarflow.data.sso;

import app.repository.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleSignOnModule_ProvideLoginMediatorInterfaceFactory implements Factory<AccessTokenProvider> {
    private final Provider<SingleSignOnManager> singleSignOnManagerProvider;

    public SingleSignOnModule_ProvideLoginMediatorInterfaceFactory(
            Provider<SingleSignOnManager> singleSignOnManagerProvider) {
        this.singleSignOnManagerProvider = singleSignOnManagerProvider;
    }

    @Override
    public AccessTokenProvider get() {
        // Resolves the manager on every call and delegates to the static method, so both paths
        // share the same null check.
        return provideLoginMediatorInterface(singleSignOnManagerProvider.get());
    }

    public static SingleSignOnModule_ProvideLoginMediatorInterfaceFactory create(
            Provider<SingleSignOnManager> singleSignOnManagerProvider) {
        return new SingleSignOnModule_ProvideLoginMediatorInterfaceFactory(singleSignOnManagerProvider);
    }

    /**
     * Usable with an already-built manager. checkNotNullFromProvides throws NullPointerException
     * if the module method returns null, and otherwise returns that reference.
     */
    public static AccessTokenProvider provideLoginMediatorInterface(
            SingleSignOnManager singleSignOnManager) {
        // checkNotNullFromProvides wraps the module result before it is returned, so the module method's
        // value is not handed out directly.
        return Preconditions.checkNotNullFromProvides(SingleSignOnModule.INSTANCE.provideLoginMediatorInterface(singleSignOnManager));
    }
}
