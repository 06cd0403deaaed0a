/*
 * Dagger factory that builds a TrainingRecordingTtsLocaleProvider by handing a Context from its
 * provider to TrainingRecordingModule.INSTANCE. get() delegates to the static method, so each call
 * fetches a fresh Context and calls the module again rather than reusing an earlier result.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.content.Context;

import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingTtsLocaleProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingRecordingModule_ProvideTrainingRecordingTtsLocaleProviderFactory implements Factory<TrainingRecordingTtsLocaleProvider> {
    private final Provider contextProvider;

    public static TrainingRecordingModule_ProvideTrainingRecordingTtsLocaleProviderFactory create(Provider provider) {
        return new TrainingRecordingModule_ProvideTrainingRecordingTtsLocaleProviderFactory(provider);
    }

    public static TrainingRecordingTtsLocaleProvider provideTrainingRecordingTtsLocaleProvider(Context context) {
        // A null result from the module method is turned into a NullPointerException here instead
        // of being returned.
        return (TrainingRecordingTtsLocaleProvider) Preconditions.checkNotNullFromProvides(TrainingRecordingModule.INSTANCE.provideTrainingRecordingTtsLocaleProvider(context));
    }

    @Override
    public TrainingRecordingTtsLocaleProvider get() {
        // The raw Provider's value is cast to Context, so a provider bound to another type fails
        // on this call.
        return provideTrainingRecordingTtsLocaleProvider((Context)contextProvider.get());
    }

    public TrainingRecordingModule_ProvideTrainingRecordingTtsLocaleProviderFactory(Provider provider) {
        this.contextProvider = provider;
    }
}
