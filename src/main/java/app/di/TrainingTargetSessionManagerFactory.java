package app.di;

import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for TrainingTargetSessionManager; it takes no dependencies.
 */
public abstract class TrainingTargetSessionManagerFactory implements Factory<TrainingTargetSessionManager> {
  public static TrainingTargetSessionManager createTrainingTargetSessionManager() {
    return Preconditions.c(DataModule.INSTANCE.provideTrainingTargetSessionManager());
  }
}
