/*
 * Builds the NightlyRechargeRepository through DataModule from the NightlyRechargeDao and
 * NightlyRechargeStatusProvider, both made by sibling factories. Unlike the jump test repository,
 * it takes no API and no current user provider, and a null result throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeRepositoryFactory implements Factory {
  public static NightlyRechargeRepository provideNightlyRechargeRepository(
      NightlyRechargeDao nightlyRechargeDao,
      NightlyRechargeStatusProvider nightlyRechargeStatusProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeRepository(nightlyRechargeDao, nightlyRechargeStatusProvider));
  }
}
