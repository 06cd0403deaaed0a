/*
 * Dagger factory for TrainingLoadProCalculator that takes no inputs. Each get() calls
 * TrainingSessionModule.INSTANCE.provideTrainingLoadProCalculator through the static method, and
 * Preconditions turns a null result into a NullPointerException.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingSessionModule_ProvideTrainingLoadProCalculatorFactory implements Factory {
   public static TrainingSessionModule_ProvideTrainingLoadProCalculatorFactory create() {
      return InstanceHolder.getInstance();
   }

   public static TrainingLoadProCalculator provideTrainingLoadProCalculator() {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingLoadProCalculator());
   }

   @Override
   public TrainingLoadProCalculator get() {
      return provideTrainingLoadProCalculator();
   }

   /**
    * Lazy holder: the factory instance is created on the first getInstance() call, and JVM class
    * initialization ensures this happens exactly once.
    */
   private static final class InstanceHolder {
      private static final TrainingSessionModule_ProvideTrainingLoadProCalculatorFactory INSTANCE = new TrainingSessionModule_ProvideTrainingLoadProCalculatorFactory();

      static TrainingSessionModule_ProvideTrainingLoadProCalculatorFactory getInstance() {
         return INSTANCE;
      }
   }
}
