package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Callback for code that reacts to a MaxHrUpdateDataActivity; one method, called with the activity
 * itself.
 */
public interface MaxHrUpdateActivityVisitor {
    void visitMaxHrUpdateDataActivity(MaxHrUpdateDataActivity activity);
}
