/*
 * Creates a new TrainingRecordingResumeWorkoutNotification from a provided Context on each get()
 * call, calling its constructor directly rather than a module method, so no null check applies.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrainingRecordingResumeWorkoutNotification_Factory implements Factory<TrainingRecordingResumeWorkoutNotification> {
    private final Provider contextProvider;

    public static TrainingRecordingResumeWorkoutNotification_Factory create(Provider provider) {
        return new TrainingRecordingResumeWorkoutNotification_Factory(provider);
    }

    public static TrainingRecordingResumeWorkoutNotification newInstance(Context context) {
        return new TrainingRecordingResumeWorkoutNotification(context);
    }

    @Override
    public TrainingRecordingResumeWorkoutNotification get() {
        // The raw Provider's value is cast to Context before construction.
        return newInstance((Context)contextProvider.get());
    }

    public TrainingRecordingResumeWorkoutNotification_Factory(Provider provider) {
        this.contextProvider = provider;
    }
}
