/*
 * Builds the RrRecordingTestRepository over its DAO through DataModule's
 * provideRrRecordingTestRepository.
 */
package app.di;

import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RrRecordingTestRepositoryFactory implements Factory<RrRecordingTestRepository> {
  /**
   * The DAO is forwarded unchanged; a null repository throws NullPointerException, so callers
   * never receive null.
   */
  public static RrRecordingTestRepository createRrRecordingTestRepository(RrRecordingTestDao rrRecordingTestDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRrRecordingTestRepository(rrRecordingTestDao));
  }
}
