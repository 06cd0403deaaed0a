package fi.velvotro.polarflow.core.deviceexerciserecording;

/**
 * Target of the cast in GeneratedExerciseService.injectIfNecessary.
 */
public interface ExerciseServiceComponent {
    /**
     * Injects dependencies into the given service.
     */
    void injectService(final RemoteExerciseNotificationService service);
}
