/*
 * Fills the dependencies of a TrainingSessionFragment one field at a time through static helpers.
 * Each helper takes the fragment and one value and does a single direct assignment. Most data
 * sources arrive as a pair, a repository and a coroutine Java adapter, kept in separate fields, so
 * whatever injects the fragment must call both helpers of a pair to populate both. The helpers
 * check nothing and return nothing: a null argument leaves the field null, and a repeated call
 * replaces the earlier value. The class is abstract, so these static methods are its only usable
 * surface.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.ecg.EcgCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.ecg.EcgRepository;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.spo2.Spo2CoroutineJavaAdapter;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;

// 为 TrainingSessionFragment 的依赖字段赋值。
public abstract class TrainingDiaryMembersInjector implements MembersInjector {
    /**
     * Stores the device repository, one of the few sources here with no adapter counterpart.
     */
    public static void injectDeviceRepository(TrainingSessionFragment trainingSessionFragment, DeviceRepository deviceRepository) {
        trainingSessionFragment.deviceRepository = deviceRepository;
    }

    /**
     * The DurationFormatter argument lands in the field named userUnits, so code reading userUnits
     * on the fragment gets this formatter.
     */
    public static void injectUtils(TrainingSessionFragment trainingSessionFragment, DurationFormatter durationFormatter) {
        trainingSessionFragment.userUnits = durationFormatter;
    }

    /**
     * ECG access is split across two helpers: this one fills ecgAdapter and the next fills
     * ecgRepository, and neither sets the other.
     */
    public static void injectEcgCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, EcgCoroutineJavaAdapter ecgCoroutineJavaAdapter) {
        trainingSessionFragment.ecgAdapter = ecgCoroutineJavaAdapter;
    }

    public static void injectEcgRepository(TrainingSessionFragment trainingSessionFragment, EcgRepository ecgRepository) {
        trainingSessionFragment.ecgRepository = ecgRepository;
    }

    public static void injectFitnessTestCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, FitnessTestCoroutineJavaAdapter fitnessTestCoroutineJavaAdapter) {
        trainingSessionFragment.fitnessTestAdapter = fitnessTestCoroutineJavaAdapter;
    }

    public static void injectFitnessTestRepository(TrainingSessionFragment trainingSessionFragment, FitnessTestRepository fitnessTestRepository) {
        trainingSessionFragment.fitnessTestRepository = fitnessTestRepository;
    }

    public static void injectJumpTestCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, JumpTestCoroutineJavaAdapter jumpTestCoroutineJavaAdapter) {
        trainingSessionFragment.jumpTestAdapter = jumpTestCoroutineJavaAdapter;
    }

    public static void injectJumpTestRepository(TrainingSessionFragment trainingSessionFragment, JumpTestRepository jumpTestRepository) {
        trainingSessionFragment.jumpTestRepository = jumpTestRepository;
    }

    /**
     * Here the repository helper comes before its adapter helper; call order does not matter
     * because each writes a different field.
     */
    public static void injectLinkShareRepository(TrainingSessionFragment trainingSessionFragment, LinkShareRepository linkShareRepository) {
        trainingSessionFragment.linkShareRepository = linkShareRepository;
    }

    public static void injectLinkShareCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, LinkShareRepositoryCoroutineJavaAdapter linkShareRepositoryCoroutineJavaAdapter) {
        trainingSessionFragment.linkShareAdapter = linkShareRepositoryCoroutineJavaAdapter;
    }

    public static void injectOrthostaticTestCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, OrthostaticTestCoroutineJavaAdapter orthostaticTestCoroutineJavaAdapter) {
        trainingSessionFragment.orthostaticTestAdapter = orthostaticTestCoroutineJavaAdapter;
    }

    public static void injectOrthostaticTestRepository(TrainingSessionFragment trainingSessionFragment, OrthostaticTestRepository orthostaticTestRepository) {
        trainingSessionFragment.orthostaticTestRepository = orthostaticTestRepository;
    }

    public static void injectSpo2CoroutineAdapter(TrainingSessionFragment trainingSessionFragment, Spo2CoroutineJavaAdapter spo2CoroutineJavaAdapter) {
        trainingSessionFragment.spo2Adapter = spo2CoroutineJavaAdapter;
    }

    public static void injectSpo2Repository(TrainingSessionFragment trainingSessionFragment, Spo2Repository spo2Repository) {
        trainingSessionFragment.spo2Repository = spo2Repository;
    }

    /**
     * The sport adapter goes into sportAdapter and the repository into sportRepository, whereas
     * CreateQuickTargetMembersInjector puts a SportCoroutineAdapter into a field named
     * sportRepository.
     */
    public static void injectSportCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, SportCoroutineAdapter sportCoroutineAdapter) {
        trainingSessionFragment.sportAdapter = sportCoroutineAdapter;
    }

    public static void injectSportRepository(TrainingSessionFragment trainingSessionFragment, SportRepository sportRepository) {
        trainingSessionFragment.sportRepository = sportRepository;
    }

    /**
     * The adapter is stored in trainingSessionAdapter; TrainingResultMembersInjector instead puts
     * this same adapter type into a field named trainingSessionRepository.
     */
    public static void injectTrainingSessionCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryCoroutineJavaAdapter) {
        trainingSessionFragment.trainingSessionAdapter = trainingSessionRepositoryCoroutineJavaAdapter;
    }

    public static void injectTrainingSessionRepository(TrainingSessionFragment trainingSessionFragment, TrainingSessionRepository trainingSessionRepository) {
        trainingSessionFragment.trainingSessionRepository = trainingSessionRepository;
    }

    /**
     * Stores the sync object, a third training-session dependency beside the adapter and
     * repository set just above.
     */
    public static void injectTrainingSessionSync(TrainingSessionFragment trainingSessionFragment, TrainingSessionSync trainingSessionSync) {
        trainingSessionFragment.trainingSessionSync = trainingSessionSync;
    }

    /**
     * Only the physical information adapter is injected here; this class gives the fragment no
     * matching repository.
     */
    public static void injectPhysicalInformationCoroutineAdapter(TrainingSessionFragment trainingSessionFragment, PhysicalInformationCoroutineJavaAdapter physicalInformationCoroutineJavaAdapter) {
        trainingSessionFragment.physicalInformationAdapter = physicalInformationCoroutineJavaAdapter;
    }
}
