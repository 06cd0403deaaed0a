/*
 * Builds the AwardRepository over an AwardDao through DataModule's shared INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.data.awards.AwardDao;
import fi.velvotro.polarflow.data.awards.AwardRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AwardRepositoryFactory implements Factory<AwardRepository> {
  public static AwardRepository createAwardRepository(AwardDao awardDao) {
    // A null repository from the provider throws NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAwardRepository(awardDao));
  }
}
