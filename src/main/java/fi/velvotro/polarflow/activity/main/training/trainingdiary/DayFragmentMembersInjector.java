/*
 * Static setters that copy each dependency straight into a field of a WeekTrainingDiaryFragment,
 * one method per field. Each of the 26 methods writes a different field, so they can run in any
 * order, and a second call simply replaces the earlier value. None checks for null. The target
 * fields must be visible from this package for the direct assignments to compile. The class is
 * abstract with no instance members, so callers use only the static methods.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepositoryCoroutineAdapter;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.ecg.EcgCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.ecg.EcgRepository;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.spo2.Spo2CoroutineJavaAdapter;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class DayFragmentMembersInjector implements MembersInjector {
  /**
   * Stores the formatter in the fragment's durationFormatter field.
   */
  public static void injectFormatter(WeekTrainingDiaryFragment instance, DurationFormatter formatter) {
    instance.durationFormatter = formatter;
  }

  /**
   * Sets trainingSessionRepository; the coroutine adapter for session data is set separately.
   */
  public static void injectTrainingSessionRepository(WeekTrainingDiaryFragment instance,
      TrainingSessionRepository trainingSessionRepository) {
    instance.trainingSessionRepository = trainingSessionRepository;
  }

  /**
   * The coroutine adapter goes into trainingSessionAdapter, a field named differently from the
   * parameter.
   */
  public static void injectTrainingSessionCoroutineAdapter(WeekTrainingDiaryFragment instance,
      TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionCoroutineAdapter) {
    instance.trainingSessionAdapter = trainingSessionCoroutineAdapter;
  }

  /**
   * Sets trainingSessionSync, replacing any earlier value without checking it.
   */
  public static void injectTrainingSessionSync(WeekTrainingDiaryFragment instance,
      TrainingSessionSync trainingSessionSync) {
    instance.trainingSessionSync = trainingSessionSync;
  }

  /**
   * Stores the physical information coroutine adapter in physicalInformationAdapter.
   */
  public static void injectPhysicalInformationCoroutineAdapter(WeekTrainingDiaryFragment instance,
      PhysicalInformationCoroutineJavaAdapter physicalInformationCoroutineAdapter) {
    instance.physicalInformationAdapter = physicalInformationCoroutineAdapter;
  }

  /**
   * Sets featureStatusProvider directly on the fragment.
   */
  public static void injectFeatureStatusProvider(WeekTrainingDiaryFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  /**
   * The cardio load coroutine adapter lands in the cardioLoadAdapter field.
   */
  public static void injectCardioLoadCoroutineAdapter(WeekTrainingDiaryFragment instance,
      CardioLoadRepositoryCoroutineAdapter cardioLoadCoroutineAdapter) {
    instance.cardioLoadAdapter = cardioLoadCoroutineAdapter;
  }

  /**
   * Sets cardioLoadRepository, a separate field from the adapter above.
   */
  public static void injectCardioLoadRepository(WeekTrainingDiaryFragment instance,
      CardioLoadRepository cardioLoadRepository) {
    instance.cardioLoadRepository = cardioLoadRepository;
  }

  /**
   * Sets trainingSessionTargetRepository; no adapter setter for target data exists here.
   */
  public static void injectTrainingSessionTargetRepository(WeekTrainingDiaryFragment instance,
      TrainingSessionTargetRepository trainingSessionTargetRepository) {
    instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
  }

  /**
   * Sets atpRepository; its coroutine adapter has its own setter next.
   */
  public static void injectAtpRepository(WeekTrainingDiaryFragment instance,
      AtpRepository atpRepository) {
    instance.atpRepository = atpRepository;
  }

  /**
   * Stores the ATP coroutine adapter in atpAdapter.
   */
  public static void injectAtpCoroutineAdapter(WeekTrainingDiaryFragment instance,
      AtpRepositoryCoroutineJavaAdapter atpAdapter) {
    instance.atpAdapter = atpAdapter;
  }

  /**
   * Sets orthostaticTestRepository on the fragment.
   */
  public static void injectOrthostaticTestRepository(WeekTrainingDiaryFragment instance,
      OrthostaticTestRepository orthostaticTestRepository) {
    instance.orthostaticTestRepository = orthostaticTestRepository;
  }

  /**
   * Orthostatic test coroutine adapter is kept in orthostaticTestAdapter.
   */
  public static void injectOrthostaticTestCoroutineAdapter(WeekTrainingDiaryFragment instance,
      OrthostaticTestCoroutineJavaAdapter orthostaticTestCoroutineAdapter) {
    instance.orthostaticTestAdapter = orthostaticTestCoroutineAdapter;
  }

  /**
   * Sets fitnessTestRepository; adapter and sync use two more setters.
   */
  public static void injectFitnessTestRepository(WeekTrainingDiaryFragment instance,
      FitnessTestRepository fitnessTestRepository) {
    instance.fitnessTestRepository = fitnessTestRepository;
  }

  /**
   * Fitness test coroutine adapter goes into fitnessTestAdapter.
   */
  public static void injectFitnessTestCoroutineAdapter(WeekTrainingDiaryFragment instance,
      FitnessTestCoroutineJavaAdapter fitnessTestCoroutineAdapter) {
    instance.fitnessTestAdapter = fitnessTestCoroutineAdapter;
  }

  /**
   * Sets fitnessTestSync, the third fitness test dependency.
   */
  public static void injectFitnessTestSync(WeekTrainingDiaryFragment instance,
      FitnessTestSync fitnessTestSync) {
    instance.fitnessTestSync = fitnessTestSync;
  }

  /**
   * Stores the jump test coroutine adapter in jumpTestAdapter.
   */
  public static void injectJumpTestCoroutineAdapter(WeekTrainingDiaryFragment instance,
      JumpTestCoroutineJavaAdapter jumpTestCoroutineAdapter) {
    instance.jumpTestAdapter = jumpTestCoroutineAdapter;
  }

  /**
   * Sets jumpTestRepository, separate from the jump test adapter.
   */
  public static void injectJumpTestRepository(WeekTrainingDiaryFragment instance,
      JumpTestRepository jumpTestRepository) {
    instance.jumpTestRepository = jumpTestRepository;
  }

  /**
   * Sets ecgRepository on the fragment.
   */
  public static void injectEcgRepository(WeekTrainingDiaryFragment instance,
      EcgRepository ecgRepository) {
    instance.ecgRepository = ecgRepository;
  }

  /**
   * ECG coroutine adapter is written to the ecgAdapter field.
   */
  public static void injectEcgCoroutineAdapter(WeekTrainingDiaryFragment instance,
      EcgCoroutineJavaAdapter ecgCoroutineAdapter) {
    instance.ecgAdapter = ecgCoroutineAdapter;
  }

  /**
   * Sets spo2Repository; its adapter follows in the next setter.
   */
  public static void injectSpo2Repository(WeekTrainingDiaryFragment instance,
      Spo2Repository spo2Repository) {
    instance.spo2Repository = spo2Repository;
  }

  /**
   * Stores the SpO2 coroutine adapter in spo2Adapter.
   */
  public static void injectSpo2CoroutineAdapter(WeekTrainingDiaryFragment instance,
      Spo2CoroutineJavaAdapter spo2CoroutineAdapter) {
    instance.spo2Adapter = spo2CoroutineAdapter;
  }

  /**
   * Sets deviceDao, alongside the deviceRepository set further down.
   */
  public static void injectDeviceDao(WeekTrainingDiaryFragment instance, DeviceDao deviceDao) {
    instance.deviceDao = deviceDao;
  }

  /**
   * Sets linkShareRepository on the fragment.
   */
  public static void injectLinkShareRepository(WeekTrainingDiaryFragment instance,
      LinkShareRepository linkShareRepository) {
    instance.linkShareRepository = linkShareRepository;
  }

  /**
   * Sets deviceRepository, a different field from deviceDao.
   */
  public static void injectDeviceRepository(WeekTrainingDiaryFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  /**
   * The observer is stored in the field named preferencesObserver.
   */
  public static void injectUserPreferencesObserver(WeekTrainingDiaryFragment instance,
      UserPreferencesObserver preferencesObserver) {
    instance.preferencesObserver = preferencesObserver;
  }
}
