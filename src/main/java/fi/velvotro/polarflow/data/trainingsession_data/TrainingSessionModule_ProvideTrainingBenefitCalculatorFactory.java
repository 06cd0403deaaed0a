/*
 * Dagger factory for TrainingBenefitCalculator with no dependencies. get() delegates to the static
 * method, which calls TrainingSessionModule.INSTANCE.provideTrainingBenefitCalculator and rejects
 * a null result with NullPointerException through Preconditions.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingSessionModule_ProvideTrainingBenefitCalculatorFactory implements Factory {
   public static TrainingSessionModule_ProvideTrainingBenefitCalculatorFactory create() {
      return InstanceHolder.getInstance();
   }

   public static TrainingBenefitCalculator provideTrainingBenefitCalculator() {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingBenefitCalculator());
   }

   @Override
   public TrainingBenefitCalculator get() {
      return provideTrainingBenefitCalculator();
   }

   /**
    * The nested holder defers building the one shared factory until getInstance() first runs. The
    * JVM guarantees that this class initialization happens once, even under concurrent calls.
    */
   private static final class InstanceHolder {
      private static final TrainingSessionModule_ProvideTrainingBenefitCalculatorFactory INSTANCE = new TrainingSessionModule_ProvideTrainingBenefitCalculatorFactory();

      static TrainingSessionModule_ProvideTrainingBenefitCalculatorFactory getInstance() {
         return INSTANCE;
      }
   }
}
