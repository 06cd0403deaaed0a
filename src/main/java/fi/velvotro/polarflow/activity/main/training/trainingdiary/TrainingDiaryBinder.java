package fi.velvotro.polarflow.activity.main.training.trainingdiary;

/**
 * Hands a TrainingDiaryFragment to the implementer.
 */
public interface TrainingDiaryBinder {
    void bindTo(TrainingDiaryFragment fragment);
}
