/*
 * Holds two constant strings for cardio load status update tracking: a private preferences file
 * name and a public preferences key.
 */
package fi.velvotro.polarflow.data.cardioload_data.preferences;

public final class CardioLoadStatusSharedPreferencesKt {
   private static final String CARDIO_LOAD_STATUS_USER_SPECIFIC_PREFS_FILE_NAME = "cardio_load_status_user_specific_shared_prefs";
   public static final String KEY_CARDIO_LOAD_STATUS_UPDATE_SHOWN_FOR_CARDIO_LOAD_LEVELS = "cardio_load_status_update_shown_for_cardio_load_levels";
}
