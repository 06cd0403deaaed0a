package app.di;

import android.content.Context;
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingNotificationProviderInterface;
import q5.d_2;
import q5.e_2;

/**
 * Provides the training notification implementation behind its interface, built from the given
 * context.
 */
public abstract class TrainingNotificationProvider2 implements e_2 {
  public static TrainingNotificationProviderInterface provideTrainingNotificationProvider(
      Context context) {
    return (TrainingNotificationProviderInterface) d_2.c(
        AppServiceFactory.INSTANCE.createTrainingNotificationProvider(context));
  }
}
