/*
 * Holds private string constants for a user table and its id, and for a voice feedback settings
 * table plus a copy with a _new suffix, with columns for the user link, on/off, introduction,
 * source, laps, zones and phased guidance.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec45to46Kt {
    private static final String TAG = "FlowDatabaseAutoMigration45to46";
    private static final String USER_TABLE = "user";
    /**
     * Names the id column of the user table, which is separate from the user_id column name.
     */
    private static final String USER_REFERENCE_ID = "id";
    private static final String USER_ID = "user_id";
    private static final String VOICE_FEEDBACK_TABLE = "voice_feedback_settings";
    private static final String VOICE_FEEDBACK_TABLE_NEW = "voice_feedback_settings_new";
    private static final String VOICE_FEEDBACK_ON = "voice_feedback_on";
    private static final String INTRODUCTION_SHOWN = "introduction_shown";
    private static final String SOURCE = "source";
    private static final String LAPS_ON = "laps_on";
    private static final String TRAINING_ZONES_ON = "training_zones_on";
    private static final String PHASED_GUIDANCE_ON = "phased_guidance_on";
}
