package fi.velvotro.polarflow.activity.main.training.trainingtarget;

/**
 * Implemented by the component that supplies CreateQuickTargetActivity's dependencies.
 */
public interface CreateQuickTargetActivity_GeneratedInjector {
    void injectCreateQuickTargetActivity(CreateQuickTargetActivity activity);
}
