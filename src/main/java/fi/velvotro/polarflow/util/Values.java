/*
 * Shared constants for the app: UI timing and thresholds, unit conversion factors, a day date
 * pattern and the keys used for intent extras.
 */
package fi.velvotro.polarflow.util;

public class Values {

    public static final float PULLDOWN_THRESHOLD = 75f;
    public static final int ANIMATION_DURATION = 300;
    public static final long ANIMATION_DURATION_LONG = 700;

    public static final int THREAD_SLEEP = 10;

    public static final float TRANSPARANCY = 0.75f;
    public static final int MAX_PROFILE_IMAGE_DIMENSION = 500;

    /**
     * MILES is miles per kilometre, while FOOT, INCH and YARD are metres per unit and POUND
     * kilograms per pound, so kilometres are multiplied by MILES but metres are divided by FOOT,
     * e.g. 3.048 m / FOOT = 10 ft.
     */
    public static final double MILES = 0.621371192;
    public static final double FOOT = 0.3048;
    public static final double INCH = 0.0254;
    public static final double POUND = 0.45359237;
    public static final double YARD = 0.9144;

    /**
     * Inches per centimetre: multiply centimetres by it, so 180 cm gives about 70.9 in.
     */
    public static final double INCH_IN_CM = 0.39370079;


    /**
     * Date pattern of year, month and day digits with no separators, eight characters in all.
     */
    public final static String DAY_DATA_FORMAT = "yyyyMMdd";

    /**
     * Keys for intent extras; several string values differ from the constant names, e.g.
     * INTENT_START_SYNC_ON_FW_UPDATE_CLOSE is "intent_sync_on_ota_close", so search by constant
     * rather than by string.
     */
    public class IntentKeys {
        public static final String INTENT_ACTIVITY_ID = "intent_activity_id";
        public static final String INTENT_TRAINING_SUMMARY_ID = "intent_training_symmary_id";

        public static final String INTENT_TRAINING_TARGET_ID = "intent_training_target_id";
        public static final String INTENT_TRAINING_WEEK = "intent_training_week";
        public static final String INTENT_TRAINING_WEEK_START = "intent_training_week_start";
        public static final String INTENT_EXERCISE_INDEX = "intent_exercise_index";

        public static final String INTENT_DEVICE_ID_KEY = "intent_device_id";
        public static final String INTENT_DEVICE_MAC_ADDRESS_KEY = "intent_device_mac_address";

        public static final String INTENT_START_SYNC_ON_FW_UPDATE_CLOSE = "intent_sync_on_ota_close";
        public static final String INTENT_SELECT_ACTIVITY_FRAGMENT = "intent_select_activity_fragment";

        public static final String INTENT_SELECT_DIARY_FRAGMENT = "intent_select_diary_fragment";

        public static final String INTENT_SELECTED_TRAINING_TYPE = "intent_selected_training_type";

        public static final String INTENT_NEW_SCROLL = "intent_new_scroll";

    }


}
