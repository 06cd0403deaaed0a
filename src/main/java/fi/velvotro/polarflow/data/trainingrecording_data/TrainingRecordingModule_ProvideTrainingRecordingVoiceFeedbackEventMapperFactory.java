/*
 * Dependency-free factory for TrainingRecordingVoiceFeedbackEventMapper: create() always returns
 * one shared factory object, and each get() asks TrainingRecordingModule.INSTANCE for a mapper,
 * rejecting a null result with NullPointerException.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackEventMapperFactory implements Factory<TrainingRecordingVoiceFeedbackEventMapper> {

    public static TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackEventMapperFactory create() {
        // Since the factory holds no state, one shared object serves every caller.
        return InstanceHolder.INSTANCE;
    }

    public static TrainingRecordingVoiceFeedbackEventMapper provideTrainingRecordingVoiceFeedbackEventMapper() {
        return (TrainingRecordingVoiceFeedbackEventMapper) Preconditions.checkNotNullFromProvides(TrainingRecordingModule.INSTANCE.provideTrainingRecordingVoiceFeedbackEventMapper());
    }

    @Override
    public TrainingRecordingVoiceFeedbackEventMapper get() {
        return provideTrainingRecordingVoiceFeedbackEventMapper();
    }

    /**
     * Holder-class idiom: the JVM initializes INSTANCE once, on the first create() call, and class
     * initialization is thread-safe without explicit locking.
     */
    private static final class InstanceHolder {
        private static final TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackEventMapperFactory INSTANCE = new TrainingRecordingModule_ProvideTrainingRecordingVoiceFeedbackEventMapperFactory();

    }
}
