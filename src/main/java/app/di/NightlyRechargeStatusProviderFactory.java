/*
 * Returns the NightlyRechargeStatusProvider that DataModule creates without inputs. A null return
 * throws NullPointerException instead of being injected.
 */
package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeStatusProviderFactory implements Factory {
  public static NightlyRechargeStatusProvider provideNightlyRechargeStatusProvider() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeStatusProvider());
  }
}
