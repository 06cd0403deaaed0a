package fi.velvotro.polarflow.data.trainingrecording_data;

import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackHandler;
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedback;
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds TrainingRecordingVoiceFeedback from a TrainingVoiceFeedbackHandler and a
 * TrainingRecordingVoiceFeedbackProvider, each taken from its own provider on every get() call and
 * passed to TrainingRecordingModule.INSTANCE. The static method lets callers pass both objects
 * directly, and get() delegates to it.
 */
public final class TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackFactory implements Factory<TrainingRecordingVoiceFeedback> {
    private final Provider trainingVoiceFeedbackHandlerProvider;

    private final Provider trainingRecordingVoiceFeedbackProvider;

    public static TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackFactory create(Provider provider, Provider provider2) {
        return new TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackFactory(provider, provider2);
    }

    public static TrainingRecordingVoiceFeedback provideTrainingRecordingVoiceFeedback(TrainingVoiceFeedbackHandler trainingVoiceFeedbackHandler, TrainingRecordingVoiceFeedbackProvider trainingRecordingVoiceFeedbackProvider) {
        // A null from the module method raises NullPointerException here rather than being
        // returned to the caller.
        return (TrainingRecordingVoiceFeedback) Preconditions.checkNotNullFromProvides(TrainingRecordingModule.INSTANCE.provideTrainingRecordingVoiceFeedback(trainingVoiceFeedbackHandler, trainingRecordingVoiceFeedbackProvider));
    }

    @Override
    public TrainingRecordingVoiceFeedback get() {
        // The providers are raw types, so values are cast to the expected types; a mismatched
        // binding shows up as ClassCastException on this call.
        return provideTrainingRecordingVoiceFeedback((TrainingVoiceFeedbackHandler)trainingVoiceFeedbackHandlerProvider.get(), (TrainingRecordingVoiceFeedbackProvider)trainingRecordingVoiceFeedbackProvider.get());
    }

    public TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackFactory(Provider provider, Provider provider2) {
        // provider feeds the handler and provider2 the voice feedback provider; callers of create
        // must keep this order, because get() casts each field's value to its own fixed type.
        this.trainingVoiceFeedbackHandlerProvider = provider;
        this.trainingRecordingVoiceFeedbackProvider = provider2;
    }
}
