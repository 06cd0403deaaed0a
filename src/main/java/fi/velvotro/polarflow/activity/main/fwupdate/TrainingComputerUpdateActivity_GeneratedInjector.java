package fi.velvotro.polarflow.activity.main.fwupdate;

/**
 * Injector of TrainingComputerUpdateActivity: its Hilt base casts the generated component to it and
 * hands it the activity; the app graph then sets the activity's fields (with
 * TrainingComputerUpdateActivityInjector's setters and those of its base).
 */
public interface TrainingComputerUpdateActivity_GeneratedInjector {
    void onUpdate(TrainingComputerUpdateActivity trainingComputerUpdateActivity);
}
