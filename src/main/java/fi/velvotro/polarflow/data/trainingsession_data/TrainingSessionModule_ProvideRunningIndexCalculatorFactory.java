/*
 * Dagger factory for ExerciseRunningIndexCalculatorAndroidImpl that needs no inputs. Both get()
 * and the static provide method call TrainingSessionModule.INSTANCE.provideRunningIndexCalculator,
 * and Preconditions turns a null result into a NullPointerException.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingSessionModule_ProvideRunningIndexCalculatorFactory implements Factory {
   public static TrainingSessionModule_ProvideRunningIndexCalculatorFactory create() {
      return InstanceHolder.getInstance();
   }

   public static ExerciseRunningIndexCalculatorAndroidImpl provideRunningIndexCalculator() {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideRunningIndexCalculator());
   }

   @Override
   public ExerciseRunningIndexCalculatorAndroidImpl get() {
      return provideRunningIndexCalculator();
   }

   /**
    * This holder class is loaded only on the first getInstance() call, so the single stateless
    * factory is created lazily and only once. JVM class initialization makes that creation
    * thread-safe.
    */
   private static final class InstanceHolder {
      private static final TrainingSessionModule_ProvideRunningIndexCalculatorFactory INSTANCE = new TrainingSessionModule_ProvideRunningIndexCalculatorFactory();

      static TrainingSessionModule_ProvideRunningIndexCalculatorFactory getInstance() {
         return INSTANCE;
      }
   }
}
