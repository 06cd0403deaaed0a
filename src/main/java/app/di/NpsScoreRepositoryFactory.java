/*
 * Builds the NpsScoreRepository through DataModule from the NpsScoreApi and the
 * UserPhysicalInformationRepository. Both are forwarded in order as given, and a null result
 * throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.nps.NpsScoreApi;
import fi.velvotro.polarflow.data.nps.NpsScoreRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NpsScoreRepositoryFactory implements Factory {
  public static NpsScoreRepository provideNpsScoreRepository(NpsScoreApi npsScoreApi,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNpsScoreRepository(npsScoreApi, userPhysicalInformationRepository));
  }
}
