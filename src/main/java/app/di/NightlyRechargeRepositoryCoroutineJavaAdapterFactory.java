/*
 * Obtains a NightlyRechargeRepositoryCoroutineJavaAdapter from DataModule for the
 * NightlyRechargeRepository that NightlyRechargeRepositoryFactory provides, following the same
 * pattern as the jump test and orthostatic test adapter factories. A null result throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeRepositoryCoroutineJavaAdapterFactory implements Factory {
  public static NightlyRechargeRepositoryCoroutineJavaAdapter provideNightlyRechargeRepositoryCoroutineJavaAdapter(
      NightlyRechargeRepository nightlyRechargeRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeRepositoryCoroutineJavaAdapter(nightlyRechargeRepository));
  }
}
