/*
 * Dagger factory for ActivityPercentCalculator with no inputs: get() and the static method both
 * ask ActivityModule.INSTANCE, and create() hands out one shared factory.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityPercentCalculatorFactory implements Factory<ActivityPercentCalculator> {
  @Override
  public ActivityPercentCalculator get() {
    return provideActivityPercentCalculator();
  }

  public static ActivityModule_ProvideActivityPercentCalculatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityPercentCalculator provideActivityPercentCalculator() {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideActivityPercentCalculator());
  }

  /**
   * Initialized by the JVM on the first use of create(), so all callers share one stateless
   * factory object without locking.
   */
  private static final class InstanceHolder {
    private static final ActivityModule_ProvideActivityPercentCalculatorFactory INSTANCE = new ActivityModule_ProvideActivityPercentCalculatorFactory();
  }
}
