/*
 * Supplies the TrainingSessionTargetApi for dependency injection: get() takes a Retrofit from its
 * Provider and hands it to the module singleton, and Preconditions.checkNotNullFromProvides throws
 * if the module returns null. Nothing is cached here, so each get() call asks the module again.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrainingSessionTargetModule_ProvideTrainingSessionTargetApiFactory implements Factory<TrainingSessionTargetApi> {
    private final Provider<Retrofit> retrofitProvider;

    public TrainingSessionTargetModule_ProvideTrainingSessionTargetApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static TrainingSessionTargetModule_ProvideTrainingSessionTargetApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new TrainingSessionTargetModule_ProvideTrainingSessionTargetApiFactory(retrofitProvider);
    }

    /**
     * Static entry for callers that already hold a Retrofit, bypassing the Provider.
     */
    public static TrainingSessionTargetApi provideTrainingSessionTargetApi(Retrofit retrofit) {
        return (TrainingSessionTargetApi) Preconditions.checkNotNullFromProvides(TrainingSessionTargetModule.INSTANCE.provideTrainingSessionTargetApi(retrofit));
    }

    @Override
    public TrainingSessionTargetApi get() {
        return provideTrainingSessionTargetApi(this.retrofitProvider.get());
    }
}
