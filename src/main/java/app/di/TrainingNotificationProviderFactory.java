/*
 * Creates the TrainingNotificationProviderInterface implementation from a Context via
 * AppServiceFactory.INSTANCE.createTrainingNotificationProvider. The check turns a null result
 * into a NullPointerException at provision time.
 */
package app.di;

import android.content.Context;
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingNotificationProviderInterface;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TrainingNotificationProviderFactory implements Factory {
  public static TrainingNotificationProviderInterface provideTrainingNotificationProvider(
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createTrainingNotificationProvider(context));
  }
}
