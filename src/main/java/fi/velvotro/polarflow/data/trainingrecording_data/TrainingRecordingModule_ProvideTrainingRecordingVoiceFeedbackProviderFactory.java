package fi.velvotro.polarflow.data.trainingrecording_data;

import app.dispatch.DispatcherSet;

import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingTtsLocaleProvider;
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEventMapper;
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackProvider;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a TrainingRecordingVoiceFeedbackProvider from four dependencies: a
 * VoiceFeedbackRepository, a TrainingRecordingVoiceFeedbackEventMapper, a
 * TrainingRecordingTtsLocaleProvider and a DispatcherSet. Each get() call pulls all four from
 * their providers, casts them, and passes them to the static method, which asks
 * TrainingRecordingModule.INSTANCE for the result and rejects null. No result is cached, so each
 * get() call reaches the module again.
 */
public final class TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackProviderFactory implements Factory<TrainingRecordingVoiceFeedbackProvider> {
    private final Provider voiceFeedbackRepositoryProvider;

    private final Provider trainingRecordingVoiceFeedbackEventMapperProvider;

    /**
     * Holds the provider of TrainingRecordingTtsLocaleProvider values, not a locale provider
     * itself.
     */
    private final Provider ttsLocaleProvider;

    /**
     * Despite its name, this provider yields a DispatcherSet, which is passed to the module as its
     * last argument.
     */
    private final Provider dispatcherProvider;

    public static TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackProviderFactory(provider, provider2, provider3, provider4);
    }

    public static TrainingRecordingVoiceFeedbackProvider provideTrainingRecordingVoiceFeedbackProvider(VoiceFeedbackRepository voiceFeedbackRepository, TrainingRecordingVoiceFeedbackEventMapper trainingRecordingVoiceFeedbackEventMapper, TrainingRecordingTtsLocaleProvider trainingRecordingTtsLocaleProvider, DispatcherSet dispatcherProvider) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // missing provider object stops here instead of spreading.
        return (TrainingRecordingVoiceFeedbackProvider) Preconditions.checkNotNullFromProvides(TrainingRecordingModule.INSTANCE.provideTrainingRecordingVoiceFeedbackProvider(voiceFeedbackRepository, trainingRecordingVoiceFeedbackEventMapper, trainingRecordingTtsLocaleProvider, dispatcherProvider));
    }

    @Override
    public TrainingRecordingVoiceFeedbackProvider get() {
        // Casts are needed because the providers are raw types; a provider bound to the wrong type
        // fails with ClassCastException at this point.
        return provideTrainingRecordingVoiceFeedbackProvider((VoiceFeedbackRepository)voiceFeedbackRepositoryProvider.get(), (TrainingRecordingVoiceFeedbackEventMapper)trainingRecordingVoiceFeedbackEventMapperProvider.get(), (TrainingRecordingTtsLocaleProvider)ttsLocaleProvider.get(), (DispatcherSet)dispatcherProvider.get());
    }

    public TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        // Positions matter: provider is the repository, provider2 the event mapper, provider3 the
        // TTS locale provider and provider4 the dispatcher set, matching the argument order in
        // get().
        this.voiceFeedbackRepositoryProvider = provider;
        this.trainingRecordingVoiceFeedbackEventMapperProvider = provider2;
        this.ttsLocaleProvider = provider3;
        this.dispatcherProvider = provider4;
    }
}
