package settings;

/**
 * Flags of the app's settings store under their keys (BaseSettings.Preferences), as the login and
 * sync code read and write them.
 */
public interface TrainingPlanRepository {
    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);
}
