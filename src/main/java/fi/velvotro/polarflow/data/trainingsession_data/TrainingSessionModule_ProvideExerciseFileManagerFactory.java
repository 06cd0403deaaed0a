/*
 * Dagger factory that produces an ExerciseFileManager: each get() takes a Context from the stored
 * provider and hands it to TrainingSessionModule.INSTANCE.provideExerciseFileManager.
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException at that
 * point. Nothing is cached here, so every get() fetches the Context and calls the module again.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import android.content.Context;

import fi.velvotro.polarflow.core.utils.ExerciseFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionModule_ProvideExerciseFileManagerFactory implements Factory {
   private final Provider contextProvider;

   public TrainingSessionModule_ProvideExerciseFileManagerFactory(Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static TrainingSessionModule_ProvideExerciseFileManagerFactory create(Provider contextProvider) {
      return new TrainingSessionModule_ProvideExerciseFileManagerFactory(contextProvider);
   }

   public static ExerciseFileManager provideExerciseFileManager(Context context) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideExerciseFileManager(context));
   }

   @Override
   public ExerciseFileManager get() {
      return provideExerciseFileManager((Context) this.contextProvider.get());
   }
}
