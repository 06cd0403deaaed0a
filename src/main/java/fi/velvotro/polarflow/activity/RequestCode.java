/*
 * Integer request codes from 1 to 20, each unique, so the code handling returned results can tell
 * which request a result answers.
 */
package fi.velvotro.polarflow.activity;

/**
 * Marked abstract and holding only static constants, so it cannot be instantiated directly and
 * serves as a namespace.
 */
public abstract class RequestCode {

    /**
     * Values must stay distinct across the whole class. Reusing a value would make two requests
     * indistinguishable when their results come back.
     */
    public final static int ENABLE_BT            = 1;
    public final static int SETTINGS_CLICK       = 2;

    /**
     * The three calendar merge codes take the consecutive values 3 to 5.
     */
    public final static int CALENDAR_MERGE_ACCOUNT_PICKER      = 3;
    public final static int CALENDAR_MERGE_GOOGLE_PLAY_SERVICES = 4;
    public final static int CALENDAR_MERGE_AUTHORIZATION       = 5;

    public final static int NEW_PRODUCT_VIEW    = 6;
    public final static int SELECT_LANGUAGE     = 7;
    public final static int CAMERA              = 8;
    public final static int GALLERY             = 9;
    public final static int LOCATION            = 10;
    public final static int SELECT_SPORT        = 11;
    public final static int INCORRECT_WEIGHT    = 12;
    public final static int SELECT_DATA_FOR_IMAGE_SHARE = 13;
    public final static int SPORT_PROFILE_EDIT = 14;
    public final static int SPORT_PROFILE_EDIT_ZONE_LIMITS = 15;
    public final static int SPORT_PROFILE_EDIT_TRAINING_DISPLAYS = 16;
    /**
     * The four service toggle codes take the consecutive values 17 to 20.
     */
    public final static int TOGGLE_MYFITNESSPAL = 17;
    public final static int TOGGLE_STRAVA = 18;
    public final static int TOGGLE_TRAININGPEAKS = 19;
    public final static int TOGGLE_NIKE = 20;
}
