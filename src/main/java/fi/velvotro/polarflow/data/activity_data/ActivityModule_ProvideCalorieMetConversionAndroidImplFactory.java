/*
 * Dagger factory for CalorieMetConversionAndroidImpl that needs no dependencies: get() delegates
 * to the static provider, which asks ActivityModule.INSTANCE, and create() returns a single shared
 * factory.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCalorieMetConversionAndroidImplFactory implements Factory<CalorieMetConversionAndroidImpl> {
  @Override
  public CalorieMetConversionAndroidImpl get() {
    return provideCalorieMetConversionAndroidImpl();
  }

  public static ActivityModule_ProvideCalorieMetConversionAndroidImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNull turns a null result from the module into a NullPointerException here rather than
   * in the code that uses the conversion.
   */
  public static CalorieMetConversionAndroidImpl provideCalorieMetConversionAndroidImpl() {
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.provideCalorieMetConversionAndroidImpl());
  }

  private static final class InstanceHolder {
    private static final ActivityModule_ProvideCalorieMetConversionAndroidImplFactory INSTANCE = new ActivityModule_ProvideCalorieMetConversionAndroidImplFactory();
  }
}
