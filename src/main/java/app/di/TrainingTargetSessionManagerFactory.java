/*
 * Supplies the TrainingTargetSessionManager from DataModule's provideTrainingTargetSessionManager,
 * taking no inputs.
 */
package app.di;

import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrainingTargetSessionManagerFactory implements Factory<TrainingTargetSessionManager> {
  public static TrainingTargetSessionManager createTrainingTargetSessionManager() {
    // A null manager throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideTrainingTargetSessionManager());
  }
}
