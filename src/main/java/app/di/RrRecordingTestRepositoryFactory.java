package app.di;

import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestRepository;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for RrRecordingTestRepository, backed only by the RR recording test DAO.
 */
public abstract class RrRecordingTestRepositoryFactory implements Factory<RrRecordingTestRepository> {
  /**
   * The DAO goes to DataModule.INSTANCE unchanged.
   */
  public static RrRecordingTestRepository createRrRecordingTestRepository(RrRecordingTestDao rrRecordingTestDao) {
    return Preconditions.c(DataModule.INSTANCE.provideRrRecordingTestRepository(rrRecordingTestDao));
  }
}
