/*
 * Dagger factory that yields a VoiceFeedbackCoroutineJavaAdapter. get takes a
 * VoiceFeedbackRepository and a DispatcherSet from their providers and passes them, with the
 * module, to the static provide method. That method calls the module's own provide method and
 * passes the result through Preconditions.checkNotNullFromProvides. Creating the factory resolves
 * nothing; dependencies are fetched only when get runs.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import app.dispatch.DispatcherSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceFeedbackDataModule_ProvideVoiceFeedbackCoroutineJavaAdapterFactory implements Factory<VoiceFeedbackCoroutineJavaAdapter> {
    private final Provider<DispatcherSet> dispatcherProvider;
    private final VoiceFeedbackDataModule module;
    private final Provider<VoiceFeedbackRepository> voiceFeedbackRepositoryProvider;

    public VoiceFeedbackDataModule_ProvideVoiceFeedbackCoroutineJavaAdapterFactory(VoiceFeedbackDataModule module, Provider<VoiceFeedbackRepository> provider, Provider<DispatcherSet> provider2) {
        this.module = module;
        this.voiceFeedbackRepositoryProvider = provider;
        this.dispatcherProvider = provider2;
    }

    /**
     * Only wraps the given module and providers. No dependency is requested until get is called.
     */
    public static VoiceFeedbackDataModule_ProvideVoiceFeedbackCoroutineJavaAdapterFactory create(VoiceFeedbackDataModule module, Provider<VoiceFeedbackRepository> provider, Provider<DispatcherSet> provider2) {
        return new VoiceFeedbackDataModule_ProvideVoiceFeedbackCoroutineJavaAdapterFactory(module, provider, provider2);
    }

    @Override
    public VoiceFeedbackCoroutineJavaAdapter get() {
        // Both providers are asked on every get, so whether instances are shared depends on how
        // those providers are scoped.
        return provideVoiceFeedbackCoroutineJavaAdapter(this.module, this.voiceFeedbackRepositoryProvider.get(), this.dispatcherProvider.get());
    }

    public static VoiceFeedbackCoroutineJavaAdapter provideVoiceFeedbackCoroutineJavaAdapter(VoiceFeedbackDataModule instance, VoiceFeedbackRepository voiceFeedbackRepository, DispatcherSet dispatcherProvider) {
        // If the module method returns null, an exception is raised here instead of a null being
        // injected.
        return (VoiceFeedbackCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(instance.provideVoiceFeedbackCoroutineJavaAdapter(voiceFeedbackRepository, dispatcherProvider));
    }
}
