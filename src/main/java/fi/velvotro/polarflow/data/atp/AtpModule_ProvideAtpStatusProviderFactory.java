/*
 * Dagger factory for an AtpStatusProvider that needs no dependencies. A single shared factory
 * instance is returned by create(), and each get() asks AtpModule for a provider and rejects null.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AtpModule_ProvideAtpStatusProviderFactory implements Factory<AtpStatusProvider> {

    /**
     * Holder idiom: the JVM creates INSTANCE only when InstanceHolder is first touched, which
     * happens in create(). Class initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final AtpModule_ProvideAtpStatusProviderFactory INSTANCE = new AtpModule_ProvideAtpStatusProviderFactory();
    }

    @Override // javax.inject.Provider
    public AtpStatusProvider get() {
        return provideAtpStatusProvider();
    }

    public static AtpModule_ProvideAtpStatusProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * No arguments are needed. Whether successive calls share one provider depends on AtpModule,
     * because this method just forwards and null-checks.
     */
    public static AtpStatusProvider provideAtpStatusProvider() {
        return (AtpStatusProvider) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpStatusProvider());
    }
}
