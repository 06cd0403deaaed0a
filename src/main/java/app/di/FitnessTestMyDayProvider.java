package app.di;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.myday.FitnessTestMyDayDataProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import q5.d_2;
import q5.e_2;

/**
 * Builds the My Day fitness test data provider from the fitness test repository and the physical
 * information repository.
 */
public abstract class FitnessTestMyDayProvider implements e_2 {
  public static FitnessTestMyDayDataProvider provideFitnessTestMyDayProvider(
      FitnessTestRepository fitnessTestRepository,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    return (FitnessTestMyDayDataProvider) d_2.c(
        DataModule.INSTANCE.provideFitnessTestMyDayDataProvider(fitnessTestRepository,
            userPhysicalInformationRepository));
  }
}
