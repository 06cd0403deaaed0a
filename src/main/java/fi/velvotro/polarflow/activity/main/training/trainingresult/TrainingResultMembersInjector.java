/*
 * Assigns each dependency of an AddTrainingResultActivity through a static helper that writes its
 * argument straight into one field, with no null check and no return value. Several field names
 * differ from their helper and type: the remote sync adapter lands in remoteSyncManager and the
 * training session adapter in trainingSessionRepository, so code in the activity reads those
 * names.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

// 为 AddTrainingResultActivity 的依赖字段赋值。
public abstract class TrainingResultMembersInjector implements MembersInjector {
    /**
     * Only the adapter form of physical information is supplied; this class has no repository
     * helper for it.
     */
    public static void injectPhysicalInformationAdapter(AddTrainingResultActivity addTrainingResultActivity, PhysicalInformationCoroutineJavaAdapter physicalInformationCoroutineJavaAdapter) {
        addTrainingResultActivity.physicalInformationAdapter = physicalInformationCoroutineJavaAdapter;
    }

    public static void injectRemoteSyncManagerAdapter(AddTrainingResultActivity addTrainingResultActivity, RemoteSyncManagerCoroutineAdapter remoteSyncManagerCoroutineAdapter) {
        addTrainingResultActivity.remoteSyncManager = remoteSyncManagerCoroutineAdapter;
    }

    public static void injectSportAdapter(AddTrainingResultActivity addTrainingResultActivity, SportCoroutineAdapter sportCoroutineAdapter) {
        addTrainingResultActivity.sportAdapter = sportCoroutineAdapter;
    }

    public static void injectTrainingSessionAdapter(AddTrainingResultActivity addTrainingResultActivity, TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryCoroutineJavaAdapter) {
        addTrainingResultActivity.trainingSessionRepository = trainingSessionRepositoryCoroutineJavaAdapter;
    }

    /**
     * The only helper here whose argument type is not named as an adapter.
     */
    public static void injectUserPreferencesObserver(AddTrainingResultActivity addTrainingResultActivity, UserPreferencesObserver userPreferencesObserver) {
        addTrainingResultActivity.userPreferencesObserver = userPreferencesObserver;
    }
}
