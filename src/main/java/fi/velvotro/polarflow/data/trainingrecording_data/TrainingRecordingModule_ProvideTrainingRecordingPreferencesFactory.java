/*
 * Dagger factory that builds TrainingRecordingPreferences by passing a Context from its provider
 * to TrainingRecordingModule.INSTANCE. The static provide method serves both get() and direct
 * callers, and each get() call fetches a Context again and calls the module again.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.content.Context;

import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingRecordingModule_ProvideTrainingRecordingPreferencesFactory implements Factory<TrainingRecordingPreferences> {
    private final Provider contextProvider;

    public static TrainingRecordingModule_ProvideTrainingRecordingPreferencesFactory create(Provider provider) {
        return new TrainingRecordingModule_ProvideTrainingRecordingPreferencesFactory(provider);
    }

    public static TrainingRecordingPreferences provideTrainingRecordingPreferences(Context context) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so null is never handed out as preferences.
        return (TrainingRecordingPreferences) Preconditions.checkNotNullFromProvides(TrainingRecordingModule.INSTANCE.provideTrainingRecordingPreferences(context));
    }

    @Override
    public TrainingRecordingPreferences get() {
        // The raw Provider's value is cast to Context; a mis-bound provider fails here with
        // ClassCastException.
        return provideTrainingRecordingPreferences((Context)contextProvider.get());
    }

    public TrainingRecordingModule_ProvideTrainingRecordingPreferencesFactory(Provider provider) {
        this.contextProvider = provider;
    }
}
