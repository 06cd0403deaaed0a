/*
 * Wires an AwardSync from the award API, DAO and device access, the current-user provider and a
 * DataSynchronizer.Factory, all handed to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.awards.AwardApi;
import fi.velvotro.polarflow.data.awards.AwardDao;
import fi.velvotro.polarflow.data.awards.AwardDev;
import fi.velvotro.polarflow.data.awards.sync.AwardSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AwardSyncFactory implements Factory<AwardSync> {
  /**
   * The DataSynchronizer.Factory goes fifth, after the current-user provider, like the other
   * arguments in parameter order; a null AwardSync throws NullPointerException.
   */
  public static AwardSync createAwardSync(AwardApi awardApi, AwardDao awardDao, AwardDev awardDev,
      CurrentUserProvider currentUserProvider, DataSynchronizer.Factory factory) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAwardSync(awardApi, awardDao, awardDev, currentUserProvider, factory));
  }
}
