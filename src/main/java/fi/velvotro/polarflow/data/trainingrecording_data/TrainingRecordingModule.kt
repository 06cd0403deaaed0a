/*
 * Hilt module in the singleton component that builds the training recording preferences and the
 * voice feedback chain. The mapper, TTS locale provider, repository and dispatcher set feed
 * TrainingRecordingVoiceFeedbackProvider. That provider and the handler then feed the processor,
 * which is exposed as TrainingRecordingVoiceFeedback. None of the methods has a scope annotation,
 * so Dagger builds a new instance for every injection.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackHandler
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingData
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingTtsLocaleProvider
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedback
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEventMapper
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackProcessor
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackProvider
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository

@Module
@InstallIn(SingletonComponent::class)
object TrainingRecordingModule {

    /**
     * Consumers depend on the preferences interface and get the TrainingRecordingData
     * implementation. The application context is used so that no Activity is kept.
     */
    @Provides
    fun provideTrainingRecordingPreferences(
        @ApplicationContext context: Context
    ): TrainingRecordingPreferences = TrainingRecordingData(context)

    @Provides
    fun provideTrainingRecordingTtsLocaleProvider(
        @ApplicationContext context: Context
    ): TrainingRecordingTtsLocaleProvider = TrainingRecordingTtsLocaleProvider(context)

    /**
     * Callers get the processor only through the TrainingRecordingVoiceFeedback interface. The
     * provider argument comes from provideTrainingRecordingVoiceFeedbackProvider below.
     */
    @Provides
    fun provideTrainingRecordingVoiceFeedback(
        trainingVoiceFeedbackHandler: TrainingVoiceFeedbackHandler,
        trainingRecordingVoiceFeedbackProvider: TrainingRecordingVoiceFeedbackProvider
    ): TrainingRecordingVoiceFeedback {
        return TrainingRecordingVoiceFeedbackProcessor(
            trainingVoiceFeedbackHandler = trainingVoiceFeedbackHandler,
            trainingRecordingVoiceFeedbackProvider = trainingRecordingVoiceFeedbackProvider
        )
    }

    @Provides
    fun provideTrainingRecordingVoiceFeedbackEventMapper(): TrainingRecordingVoiceFeedbackEventMapper {
        return TrainingRecordingVoiceFeedbackEventMapper()
    }

    /**
     * The mapper goes in as mapper and the DispatcherSet as dispatcherProvider. Both locale
     * provider and mapper come from this module, while the repository and DispatcherSet must be
     * bound elsewhere in the graph.
     */
    @Provides
    fun provideTrainingRecordingVoiceFeedbackProvider(
        voiceFeedbackRepository: VoiceFeedbackRepository,
        trainingRecordingVoiceFeedbackEventMapper: TrainingRecordingVoiceFeedbackEventMapper,
        ttsLocaleProvider: TrainingRecordingTtsLocaleProvider,
        dispatcherProvider: DispatcherSet,
    ): TrainingRecordingVoiceFeedbackProvider {
        return TrainingRecordingVoiceFeedbackProvider(
            voiceFeedbackRepository = voiceFeedbackRepository,
            mapper = trainingRecordingVoiceFeedbackEventMapper,
            ttsLocaleProvider = ttsLocaleProvider,
            dispatcherProvider = dispatcherProvider,
        )
    }
}
