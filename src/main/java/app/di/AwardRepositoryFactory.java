package app.di;

import fi.velvotro.polarflow.data.awards.AwardDao;
import fi.velvotro.polarflow.data.awards.AwardRepository;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for AwardRepository, backed by the award DAO.
 */
public abstract class AwardRepositoryFactory implements Factory<AwardRepository> {
  public static AwardRepository createAwardRepository(AwardDao awardDao) {
    return Preconditions.c(DataModule.INSTANCE.provideAwardRepository(awardDao));
  }
}
