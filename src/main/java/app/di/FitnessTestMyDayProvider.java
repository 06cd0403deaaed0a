/*
 * Combines the FitnessTestRepository and the UserPhysicalInformationRepository into a
 * FitnessTestMyDayDataProvider by way of DataModule.INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.myday.FitnessTestMyDayDataProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FitnessTestMyDayProvider implements Factory {
  public static FitnessTestMyDayDataProvider provideFitnessTestMyDayProvider(
      FitnessTestRepository fitnessTestRepository,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    // Both repositories pass through unchecked in the order given. Only the returned provider is
    // null-checked, and a null one throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideFitnessTestMyDayDataProvider(fitnessTestRepository,
            userPhysicalInformationRepository));
  }
}
