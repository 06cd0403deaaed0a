/*
 * Static helpers that assign the target and session repositories directly into the activity's
 * fields.
 */
package fi.velvotro.polarflow.activity.main.share;

import dagger.MembersInjector;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

/* Static field injectors for ShareSelectionActivity. */
public abstract class ShareSelectionInjectors implements MembersInjector {

    /**
     * Writes straight into the activity's field, so that field must stay visible to this package.
     */
    public static void injectTargetRepository(ShareSelectionActivity activity, TrainingSessionTargetRepository targetRepository) {
        activity.targetRepository = targetRepository;
    }

    /**
     * Same for the session repository adapter, stored in sessionRepository.
     */
    public static void injectSessionAdapter(ShareSelectionActivity activity, TrainingSessionRepositoryCoroutineJavaAdapter sessionRepository) {
        activity.sessionRepository = sessionRepository;
    }

}
