/*
 * Supplies the BasalMetabolicRateCalculator that HealthConnectModule provides. get() calls the
 * module method on each request and rejects a null result. Whether requests share one calculator
 * depends on the module method, not on this class.
 */
package fi.velvotro.polarflow.data.healthconnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculator;

public final class HealthConnectModule_ProvideBasalMetabolicRateCalculatorFactory implements Factory<BasalMetabolicRateCalculator> {
  private final HealthConnectModule module;

  public HealthConnectModule_ProvideBasalMetabolicRateCalculatorFactory(HealthConnectModule module) {
    this.module = module;
  }

  @Override
  public BasalMetabolicRateCalculator get() {
    return provideBasalMetabolicRateCalculator(module);
  }

  public static HealthConnectModule_ProvideBasalMetabolicRateCalculatorFactory create(
      HealthConnectModule module) {
    return new HealthConnectModule_ProvideBasalMetabolicRateCalculatorFactory(module);
  }

  public static BasalMetabolicRateCalculator provideBasalMetabolicRateCalculator(
      HealthConnectModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBasalMetabolicRateCalculator());
  }
}
