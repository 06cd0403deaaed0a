/*
 * Supplies the CalorieMetConversion that HealthConnectModule provides. get() calls the module
 * method on every request and rejects a null result.
 */
package fi.velvotro.polarflow.data.healthconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarmathsmart.calories.CalorieMetConversion;

public final class HealthConnectModule_ProvideCalorieMetConversionFactory implements Factory<CalorieMetConversion> {
  private final HealthConnectModule module;

  public HealthConnectModule_ProvideCalorieMetConversionFactory(HealthConnectModule module) {
    this.module = module;
  }

  @Override
  public CalorieMetConversion get() {
    return provideCalorieMetConversion(module);
  }

  public static HealthConnectModule_ProvideCalorieMetConversionFactory create(
      HealthConnectModule module) {
    return new HealthConnectModule_ProvideCalorieMetConversionFactory(module);
  }

  public static CalorieMetConversion provideCalorieMetConversion(HealthConnectModule instance) {
    // A null from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCalorieMetConversion());
  }
}
