/*
 * Shared string constants for the training widget: a store name, sync and initial-sync-state keys,
 * intent extra keys for a natural key, a target id and a week start, and two activity class names.
 */
package fi.velvotro.polarflow.models.widgetmodels;

public final class TrainingDataModelsKt {
    public static final String TRAINING_WIDGET_STORE = "training_widget_store";
    public static final String TRAINING_WIDGET_SYNC_EXTRA = "training_widget_sync";
    /**
     * Key for a boolean that records whether the initial training widget sync has happened.
     */
    public static final String TRAINING_WIDGET_INITIAL_SYNC_STATE_BOOLEAN = "training_widget_synced";
    public static final String INTENT_NATURAL_KEY = "intent_natural_key";
    public static final String INTENT_TRAINING_TARGET_ID = "intent_training_target_id";
    public static final String INTENT_TRAINING_WEEK_START = "intent_training_week_start";
    /**
     * Activity class names are stored as strings, so intents can target them by name.
     */
    public static final String TRAININGTARGET_CLASSPATH =
            "fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity";
    public static final String TRAININGANALYSIS_CLASSPATH =
            "fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity";
}
