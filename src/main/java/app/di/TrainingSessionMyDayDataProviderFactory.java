/*
 * Assembles the TrainingSessionMyDayDataProvider from five repositories (training sessions,
 * training session targets, sports, sport profiles and user physical information) and the device
 * DAO. DataModule's shared INSTANCE performs the construction, and this class only forwards the
 * inputs and guards the result against null.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.myday.TrainingSessionMyDayDataProvider;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrainingSessionMyDayDataProviderFactory implements Factory<TrainingSessionMyDayDataProvider> {
  /**
   * Arguments reach provideTrainingSessionMyDayDataProvider in exactly the parameter order, with
   * the DeviceDao last; a null provider throws NullPointerException so callers never get null.
   */
  public static TrainingSessionMyDayDataProvider createTrainingSessionMyDayDataProvider(
      TrainingSessionRepository trainingSessionRepository,
      TrainingSessionTargetRepository trainingSessionTargetRepository,
      SportRepository sportRepository, SportProfileRepository sportProfileRepository,
      UserPhysicalInformationRepository userPhysicalInformationRepository,
      DeviceDao deviceDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideTrainingSessionMyDayDataProvider(trainingSessionRepository, trainingSessionTargetRepository, sportRepository, sportProfileRepository, userPhysicalInformationRepository, deviceDao));
  }
}
