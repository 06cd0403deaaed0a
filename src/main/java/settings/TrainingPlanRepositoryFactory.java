package settings;

import fi.velvotro.polarflow.util.BaseSettings;

/** Hands the app's settings store (set up by BaseApplication) to the object graph. */
public final class TrainingPlanRepositoryFactory {
    public static TrainingPlanRepository provideTrainingPlanRepository() {
        return BaseSettings.getInstance();
    }
}
