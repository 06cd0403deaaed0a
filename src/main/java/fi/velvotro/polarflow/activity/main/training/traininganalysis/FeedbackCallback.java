package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Callback invoked with the feedback screen once feedback is received.
 */
public interface FeedbackCallback {
    void onFeedbackReceived(TrainingFeedbackActivity feedback);
}
