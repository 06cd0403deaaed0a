/*
 * Dagger factory for ActivityDataCalculations that needs no inputs: get() and the static provider
 * both delegate to ActivityModule.INSTANCE, and create() returns one shared factory.
 */
package fi.velvotro.polarflow.data.activity_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityDataCalculationsFactory implements Factory<ActivityDataCalculations> {
  @Override
  public ActivityDataCalculations get() {
    return provideActivityDataCalculations();
  }

  public static ActivityModule_ProvideActivityDataCalculationsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityDataCalculations provideActivityDataCalculations() {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideActivityDataCalculations());
  }

  /**
   * The JVM initializes this holder on the first use of create(), so every caller gets the same
   * stateless factory object.
   */
  private static final class InstanceHolder {
    private static final ActivityModule_ProvideActivityDataCalculationsFactory INSTANCE = new ActivityModule_ProvideActivityDataCalculationsFactory();
  }
}
