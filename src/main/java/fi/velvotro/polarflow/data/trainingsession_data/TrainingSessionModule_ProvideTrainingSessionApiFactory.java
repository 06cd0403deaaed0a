/*
 * Dagger factory building TrainingSessionApi from a Retrofit instance. get() fetches Retrofit from
 * the stored provider on each call and passes it to
 * TrainingSessionModule.INSTANCE.provideTrainingSessionApi, where Preconditions rejects a null
 * result with NullPointerException.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrainingSessionModule_ProvideTrainingSessionApiFactory implements Factory {
   private final Provider retrofitProvider;

   public TrainingSessionModule_ProvideTrainingSessionApiFactory(Provider retrofitProvider) {
      this.retrofitProvider = retrofitProvider;
   }

   public static TrainingSessionModule_ProvideTrainingSessionApiFactory create(Provider retrofitProvider) {
      return new TrainingSessionModule_ProvideTrainingSessionApiFactory(retrofitProvider);
   }

   /**
    * Static entry that skips the provider, for callers that already hold a Retrofit; it runs the
    * same null check as get().
    */
   public static TrainingSessionApi provideTrainingSessionApi(Retrofit retrofit) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionApi(retrofit));
   }

   @Override
   public TrainingSessionApi get() {
      return provideTrainingSessionApi((Retrofit) this.retrofitProvider.get());
   }
}
