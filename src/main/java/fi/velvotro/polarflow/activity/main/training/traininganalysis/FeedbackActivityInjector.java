/*
 * Static setters that store the three data dependencies of TrainingFeedbackActivity in its
 * package-private fields, in the form a Dagger members injector uses. Each setter only assigns its
 * argument. They must all run before TrainingFeedbackActivity.onCreate schedules its background
 * work, because loadSport and populateView read the sport adapter and the session lookup reads the
 * session adapter and target repository.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

public abstract class FeedbackActivityInjector implements MembersInjector {

    public static void setSportAdapter(TrainingFeedbackActivity trainingFeedbackActivity, SportCoroutineAdapter sportCoroutineAdapter) {
        trainingFeedbackActivity.sportCoroutineAdapter = sportCoroutineAdapter;
    }

    public static void setSessionAdapter(TrainingFeedbackActivity trainingFeedbackActivity, TrainingSessionRepositoryCoroutineJavaAdapter repositoryJava) {
        trainingFeedbackActivity.trainingSessionAdapter = repositoryJava;
    }

    public static void setTargetRepository(TrainingFeedbackActivity trainingFeedbackActivity, TrainingSessionTargetRepository trainingSessionTargetRepository) {
        trainingFeedbackActivity.trainingSessionTargetRepository = trainingSessionTargetRepository;
    }
}
