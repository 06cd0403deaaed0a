package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Callback that receives a WalkingTestUpdateDataFragment so its user data can be supplied.
 */
public interface UserDataVisitor {
    void visitUserData(WalkingTestUpdateDataFragment fragment);
}
