/*
 * Dagger factory that yields a VoiceFeedbackRepository. On each get it resolves five dependencies:
 * the VoiceFeedbackDao, the CurrentUserProvider, the DeviceRepository, Analytics and
 * DevicePreferences. It hands them to the module's provide method, and the static helper throws if
 * that method returns null. The dependencies are passed in a fixed order that must match the
 * module method's parameter list.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import device.prefs.DevicePreferences;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoiceFeedbackDataModule_ProvideVoiceFeedbackRepositoryFactory implements Factory<VoiceFeedbackRepository> {
    private final Provider<Analytics> analyticsProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<DevicePreferences> deviceSharedPreferencesProvider;
    private final Provider<VoiceFeedbackDao> daoProvider;
    private final VoiceFeedbackDataModule module;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * The providers are positional: provider through provider5 map to dao, current user, device
     * repository, analytics and device preferences. Swapping two arguments of the same generic
     * shape would not compile only when their types differ.
     */
    public VoiceFeedbackDataModule_ProvideVoiceFeedbackRepositoryFactory(VoiceFeedbackDataModule module, Provider<VoiceFeedbackDao> provider, Provider<CurrentUserProvider> provider2, Provider<DeviceRepository> provider3, Provider<Analytics> provider4, Provider<DevicePreferences> provider5) {
        this.module = module;
        this.daoProvider = provider;
        this.userProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.analyticsProvider = provider4;
        this.deviceSharedPreferencesProvider = provider5;
    }

    public static VoiceFeedbackDataModule_ProvideVoiceFeedbackRepositoryFactory create(VoiceFeedbackDataModule module, Provider<VoiceFeedbackDao> provider, Provider<CurrentUserProvider> provider2, Provider<DeviceRepository> provider3, Provider<Analytics> provider4, Provider<DevicePreferences> provider5) {
        // Keeps the same positional order as the constructor, so callers must pass the providers
        // in that order.
        return new VoiceFeedbackDataModule_ProvideVoiceFeedbackRepositoryFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public VoiceFeedbackRepository get() {
        // Every provider is queried on each get, in the same order as the module method's
        // parameters.
        return provideVoiceFeedbackRepository(this.module, this.daoProvider.get(), this.userProvider.get(), this.deviceRepositoryProvider.get(), this.analyticsProvider.get(), this.deviceSharedPreferencesProvider.get());
    }

    public static VoiceFeedbackRepository provideVoiceFeedbackRepository(VoiceFeedbackDataModule instance, VoiceFeedbackDao voiceFeedbackDao, CurrentUserProvider currentUserProvider, DeviceRepository deviceRepository, Analytics analytics, DevicePreferences devicePreferences) {
        // Throws if the module returns null, so a repository that has been handed out is never
        // null.
        return (VoiceFeedbackRepository) Preconditions.checkNotNullFromProvides(instance.provideVoiceFeedbackRepository(voiceFeedbackDao, currentUserProvider, deviceRepository, analytics, devicePreferences));
    }
}
