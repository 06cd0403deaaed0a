/*
 * Dagger factory that assembles a TrainingSessionDao from thirteen dependencies. Each get() pulls
 * one value from every stored provider, casts it to its type, and passes all thirteen to the
 * static provideTrainingSessionDao. That method forwards them in the same order to
 * TrainingSessionModule.INSTANCE.provideTrainingSessionDao and rejects a null result with
 * NullPointerException through Preconditions. The same argument order runs through the
 * constructor, create, the static method and get(). Because the providers are raw, a mismatch
 * still compiles and fails only at get() time with ClassCastException. Five of the dependency
 * types are the ones the sibling factories in this package produce.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao;
import fi.velvotro.polarflow.core.utils.ExerciseFileManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionModule_ProvideTrainingSessionDaoFactory implements Factory {
   /**
    * The Provider fields are raw and hold no values themselves. Each get() asks every one of them
    * again, so whether the same objects are reused depends on how those providers are bound.
    */
   private final Provider roomDaoProvider;

   private final Provider loadProCalculatorProvider;

   private final Provider benefitCalculatorProvider;

   private final Provider sportRepositoryProvider;

   private final Provider userPreferencesRepositoryProvider;

   /**
    * Despite its name, this field is a Provider whose value is a CurrentDeviceProvider; get()
    * casts it to that type.
    */
   private final Provider currentDeviceProvider;

   private final Provider sportProfileRepositoryProvider;

   /**
    * Supplies the CurrentUserProvider, passed eighth as currentUserProvider.
    */
   private final Provider userProvider;

   private final Provider trainingHeartRateZoneResolverProvider;

   private final Provider userPhysicalInformationRepositoryProvider;

   private final Provider exerciseFileManagerProvider;

   private final Provider deviceRepositoryProvider;

   private final Provider runningIndexCalculatorProvider;

   /**
    * The parameter order here fixes which provider lands in which field, and create() and get()
    * rely on that same order. Since every parameter is a raw Provider, the compiler cannot catch a
    * swap.
    */
   public TrainingSessionModule_ProvideTrainingSessionDaoFactory(Provider roomDaoProvider,
         Provider loadProCalculatorProvider, Provider benefitCalculatorProvider,
         Provider sportRepositoryProvider, Provider userPreferencesRepositoryProvider,
         Provider currentDeviceProvider, Provider sportProfileRepositoryProvider,
         Provider userProvider, Provider trainingHeartRateZoneResolverProvider,
         Provider userPhysicalInformationRepositoryProvider,
         Provider exerciseFileManagerProvider, Provider deviceRepositoryProvider,
         Provider runningIndexCalculatorProvider) {
      this.roomDaoProvider = roomDaoProvider;
      this.loadProCalculatorProvider = loadProCalculatorProvider;
      this.benefitCalculatorProvider = benefitCalculatorProvider;
      this.sportRepositoryProvider = sportRepositoryProvider;
      this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
      this.currentDeviceProvider = currentDeviceProvider;
      this.sportProfileRepositoryProvider = sportProfileRepositoryProvider;
      this.userProvider = userProvider;
      this.trainingHeartRateZoneResolverProvider = trainingHeartRateZoneResolverProvider;
      this.userPhysicalInformationRepositoryProvider = userPhysicalInformationRepositoryProvider;
      this.exerciseFileManagerProvider = exerciseFileManagerProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
      this.runningIndexCalculatorProvider = runningIndexCalculatorProvider;
   }

   /**
    * Static equivalent of the constructor, taking the providers in the identical order.
    */
   public static TrainingSessionModule_ProvideTrainingSessionDaoFactory create(
         Provider roomDaoProvider, Provider loadProCalculatorProvider,
         Provider benefitCalculatorProvider, Provider sportRepositoryProvider,
         Provider userPreferencesRepositoryProvider, Provider currentDeviceProvider,
         Provider sportProfileRepositoryProvider, Provider userProvider,
         Provider trainingHeartRateZoneResolverProvider,
         Provider userPhysicalInformationRepositoryProvider,
         Provider exerciseFileManagerProvider, Provider deviceRepositoryProvider,
         Provider runningIndexCalculatorProvider) {
      return new TrainingSessionModule_ProvideTrainingSessionDaoFactory(roomDaoProvider, loadProCalculatorProvider, benefitCalculatorProvider, sportRepositoryProvider, userPreferencesRepositoryProvider, currentDeviceProvider, sportProfileRepositoryProvider, userProvider, trainingHeartRateZoneResolverProvider, userPhysicalInformationRepositoryProvider, exerciseFileManagerProvider, deviceRepositoryProvider, runningIndexCalculatorProvider);
   }

   /**
    * Lets callers who already hold the thirteen objects build the Dao without any providers. It
    * applies the same null check as get().
    */
   public static TrainingSessionDao provideTrainingSessionDao(TrainingSessionRoomDao roomDao,
         TrainingLoadProCalculator loadProCalculator,
         TrainingBenefitCalculator benefitCalculator, SportRepository sportRepository,
         UserPreferencesRepository userPreferencesRepository,
         CurrentDeviceProvider currentDeviceProvider,
         SportProfileRepository sportProfileRepository, CurrentUserProvider currentUserProvider,
         TrainingHeartRateZoneResolver trainingHeartRateZoneResolver,
         UserPhysicalInformationRepository userPhysicalInformationRepository,
         ExerciseFileManager exerciseFileManager, DeviceRepository deviceRepository,
         ExerciseRunningIndexCalculatorAndroidImpl runningIndexCalculator) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingSessionDao(roomDao, loadProCalculator, benefitCalculator, sportRepository, userPreferencesRepository, currentDeviceProvider, sportProfileRepository, currentUserProvider, trainingHeartRateZoneResolver, userPhysicalInformationRepository, exerciseFileManager, deviceRepository, runningIndexCalculator));
   }

   @Override
   public TrainingSessionDao get() {
      // Java evaluates arguments left to right, so the providers are asked in argument order. If
      // one throws, those before it have already been asked for their values.
      return provideTrainingSessionDao((TrainingSessionRoomDao) this.roomDaoProvider.get(),
              (TrainingLoadProCalculator) this.loadProCalculatorProvider.get(),
              (TrainingBenefitCalculator) this.benefitCalculatorProvider.get(),
              (SportRepository) this.sportRepositoryProvider.get(),
              (UserPreferencesRepository) this.userPreferencesRepositoryProvider.get(),
              (CurrentDeviceProvider) this.currentDeviceProvider.get(),
              (SportProfileRepository) this.sportProfileRepositoryProvider.get(),
              (CurrentUserProvider) this.userProvider.get(),
              (TrainingHeartRateZoneResolver) this.trainingHeartRateZoneResolverProvider.get(), (UserPhysicalInformationRepository) this.userPhysicalInformationRepositoryProvider.get(),
              (ExerciseFileManager) this.exerciseFileManagerProvider.get(),
              (DeviceRepository) this.deviceRepositoryProvider.get(),
              (ExerciseRunningIndexCalculatorAndroidImpl) this.runningIndexCalculatorProvider.get());
   }
}
