package fi.velvotro.polarflow.models.device;

import kotlin.text.Regex;

/**
 * Utility file for access to files and folders in arabica devices
 */
@SuppressWarnings("unused")
public final class ArabicaDevicePaths {
    /** Invalid index value */
    public static final int INVALID_INDEX = -1;

    /**
     * BPB file extension
     */
    public static final String ARABICA_FILE_EXTENSION_BPB = ".BPB";
    /**
     * Binary file
     */
    public static final String ARABICA_BINARY_FILE_EXTENSION = ".BIN";
    /**
     * Zipped file
     */
    public static final String ARABICA_FILE_EXTENSION_GZB = ".GZB";
    /**
     * Root path in arabica device
     */
    public static final String ARABICA_ROOT_PATH = "/";
    /**
     * ID file in arabica device
     */
    public static final String ARABICA_ID_FILE = "ID.BPB";
    /**
     * Device data file in arabica
     */
    public static final String ARABICA_DEVICE_FILE = "/DEVICE.BPB";
    /**
     * Device public key folder in arabica
     */
    public static final String ARABICA_DEVICE_PUBLIC_KEY_FOLDER = "/KEYS/";
    /**
     * Device public key file in arabica
     */
    public static final String ARABICA_DEVICE_PUBLIC_KEY_FILE = "PUBLIC";
    /**
     * Backup file
     */
    public static final String ARABICA_BACK_UP_FILE = "/SYS/BACKUP.TXT";
    /**
     * Folder that contains bluetooth device files
     */
    public static final String ARABICA_BLUETOOTH_DEVICES_FOLDER = "/SYS/BT/";
    /**
     * Path for user specific settings
     */
    public static final String ARABICA_SETTINGS_ROOT = "/U/0/S/";
    /**
     * User root folder
     */
    public static final String ARABICA_USER_ROOT_FOLDER = "/U/0/";
    /**
     * Assisted gps data folder
     */
    public static final String ARABICA_ASSISTED_GPS_FOLDER = "/SYS/GPS/";
    /**
     * Sport folder
     */
    public static final String ARABICA_SPORT_FOLDER = "/SYS/SPORT/";
    /**
     * Folder which contains sport profile related files
     */
    public static final String ARABICA_SPORT_PROFILE_ROOT_PATH = "/U/0/SPROF/";
    /**
     * Sport file
     */
    public static final String ARABICA_SPORT_PROTO = "SPORT.BPB";
    /**
     * Sport icon SIF file
     */
    public static final String ARABICA_SPORT_ICON_SIF = "ICON.SIF";
    /**
     * Sport icon image file
     */
    public static final String ARABICA_SPORT_ICON_IMG = "ICON.IMG";
    /**
     * Sport profile file
     */
    public static final String ARABICA_SPORT_PROFILE_PROTO_FILE = "PROFILE.BPB";
    /**
     * User id file
     */
    public static final String ARABICA_USERID_FILE = "USERID.BPB";
    /**
     * File which describes Bluetooth Device
     */
    public static final String ARABICA_BLUETOOTH_DEVICE_FILE = "BTDEV.BPB";
    /**
     * File which describes user physical data
     */
    public static final String ARABICA_PHYSDATA_FILE = "PHYSDATA.BPB";
    /**
     * File which describes user specific settings
     */
    public static final String ARABICA_SETTINGS_PREFERENCES_FILE = "PREFS.BPB";
    /**
     * File which describes device specific settings
     */
    public static final String ARABICA_DEVICE_SETTINGS_FILE = "UDEVSET.BPB";
    /**
     * Prefix of device telemetry files
     */
    public static final String ARABICA_DEVICE_TELEMETRY_FILE_PREFIX = "TRC";
    /**
     * Folder for secure identification files
     */
    public static final String ARABICA_SECURE_IDENTIFICATION_FOLDER = "/SIGN/";
    /**
     * Secure identification token file
     */
    public static final String ARABICA_SECURE_IDENTIFICATION_TOKEN = "DATA";
    /**
     * File containing signed data
     */
    public static final String ARABICA_SECURE_IDENTIFICATION_SIGNED_DATA = "SIGNAT";
    /**
     * File containing user test preferences
     */
    public static final String ARABICA_USER_TEST_PREFERENCES_PATH = "/U/0/S/TPREFS.BPB";
    /**
     * File containing user personal goal data
     */
    public static final String ARABICA_DAILY_GOAL_FILE = "DGOAL.BPB";
    /**
     * Daily activity folder
     */
    public static final String ARABICA_DAILY_ACTIVITY_FOLDER = "/ACT/";
    /** Daily training load file.
     * %s is replaced at runtime */
    public static final String ARABICA_DAILY_TRAINING_LOAD_PATH = "/U/0/%s/TL/DAILYTLR.BPB";
    /** Recovery times file. */
    public static final String ARABICA_RECOVERY_TIMES_PATH = "/U/0/TL/RECOVS.BPB";
    /** Cardio Load history file.  */
    public static final String ARABICA_CARDIO_LOAD_HISTORY_PATH = "/U/0/TL/CLOADHIS.BPB";
    /** Muscle Load history file.  */
    public static final String ARABICA_MUSCLE_LOAD_HISTORY_PATH = "/U/0/TL/MLOADHIS.BPB";
    /** Device settings file */
    public static final String ARABICA_DEVICE_DEVSET_PROTO_PATH = "/SYS/DEVSET.BPB";
    /**
     * Training session folder
     */
    public static final String ARABICA_TRAINING_SESSION_FOLDER = "/E/";
    /** File name prefix for automatic samples */
    public static final String ARABICA_AUTOMATIC_SAMPLES_FILE_PREFIX = "AUTOS";
    /** Folder name for automatic samples */
    public static final String ARABICA_AUTOMATIC_SAMPLES_FOLDER = "AUTOS/";
    /** Prefix of daily activity samples files */
    public static final String ARABICA_DAILY_ACTIVITY_SAMPLES_PREFIX = "ASAMPL";
    /** Daily goal folder */
    public static final String ARABICA_DAILY_GOAL_FOLDER = "/DGOAL/";
    /** Fitness test folder */
    public static final String ARABICA_FITNESS_TEST_FOLDER = "/FT/";
    /** File name in fitness test folder */
    public static final String ARABICA_FITNESS_TEST_FILE = "FTRES.BPB";

    /** Folder name in device for orthostatic test */
    public static final String ARABICA_ORTHOSTATIC_TEST_FOLDER = "/ORTHO/";
    /** Orthotest file name */
    public static final String ARABICA_ORTHOSTATIC_TEST_FILE = "OTRES.BPB";
    /** Training session file */
    public static final String ARABICA_TRAINING_SESSION_FILE = "TSESS.BPB";
    /** Folder which contains files related to RR recording */
    public static final String ARABICA_RRREC_FOLDER = "/RRREC/";
    /** rr recording results file */
    public static final String ARABICA_RRREC_FILE = "RRRECRES.BPB";
    /** Folder which contains file for sleep score results */
    public static final String ARABICA_SLEEP_SCORE_FOLDER = "/SLEEPSCO/";
    /** Sleep score results file */
    public static final String ARABICA_SLEEP_SCORE_FILE = "SLEEPSCO.BPB";
    /** Sleep score history file */
    public static final String ARABICA_SLEEP_SCORE_HISTORY_FILE = "SCHIST.BPB";
    /** Folder which contains SD logs */
    public static final String ARABICA_SD_LOGS_ROOT_PATH = "/SDLOGS/";
    /** TST folder */
    public static final String ARABICA_TST_FOLDER = "TST/";
    /** TST file */
    public static final String ARABICA_TST_FILE = "TST.BPB";
    /** Sleep wake file */
    public static final String ARABICA_SLEEP_WAKE_FILE = "SLEEW";
    /** Sleep wake file extension */
    public static final String ARABICA_SLEEP_WAKE_FILE_EXTENSION = ".BPB";
    /** Folder which contains file for sleep wake detection results */
    public static final String ARABICA_SLEEP_WAKE_FOLDER = "/SLEEPWAK/";
    /** Sleep folder */
    public static final String ARABICA_SLEEP_FOLDER = "/SLEEP/";
    /** Sleep results file */
    public static final String ARABICA_SLEEP_RESULT_FILE = "SLEEPRES.BPB";
    /** Generic type period file**/
    public static final String ARABICA_GENERIC_PERIOD_FILE = "PERIODS.BPB";
    /** Zipped rr data file */
    public static final String ARABICA_RR_DATA_ZIP = "RR.GZB";
    /** Exercise statistics file **/
    public static final String ARABICA_EXERCISE_STATS_FILE = "STATS.BPB";
    /** Zones file **/
    public static final String ARABICA_EXERCISE_ZONES_FILE = "ZONES.BPB";
    /** Laps file **/
    public static final String ARABICA_EXERCISE_LAPS_FILE = "LAPS.BPB";
    /** Automatic laps file **/
    public static final String ARABICA_EXERCISE_ALAPS_FILE = "ALAPS.BPB";
    /** Phase interval samples file **/
    public static final String ARABICA_EXERCISE_PHASEREPETITIONS_FILE = "PHASES.BPB";
    /** Route samples file **/
    public static final String ARABICA_EXERCISE_ROUTESAMPLES_FILE = "ROUTE.BPB";
    /** Route samples file zipped **/
    public static final String ARABICA_EXERCISE_ROUTESAMPLES_FILE_ZIPPED = "ROUTE.GZB";
    /** RRsamples file **/
    public static final String ARABICA_EXERCISE_RRSAMPLES_FILE = "RR.BPB";
    /** RRsamples file zipped **/
    public static final String ARABICA_EXERCISE_RRSAMPLES_FILE_ZIPPED = "RR.GZB";
    /** Samples file **/
    public static final String ARABICA_EXERCISE_SAMPLES_FILE = "SAMPLES.BPB";
    /** Samples file zipped **/
    public static final String ARABICA_EXERCISE_SAMPLES_FILE_ZIPPED = "SAMPLES.GZB";
    /** Swim samples file **/
    public static final String ARABICA_EXERCISE_SWIMSAMPLES_FILE = "SWIMSAMP.BPB";
    /** Target info file **/
    public static final String ARABICA_EXERCISE_TARGETINFO_FILE = "TARGET.BPB";
    /** Route preview samples file **/
    public static final String ARABICA_EXERCISE_TRANSROUTE_FILE = "TROUTE.BPB";
    /** RR samples preview file **/
    public static final String ARABICA_EXERCISE_TRANSRRSAMPLES_FILE = "TRR.BPB";
    /** Samples preview file **/
    public static final String ARABICA_EXERCISE_TRANSSAMPLES_FILE = "TSAMPLES.BPB";
    /** Event award file **/
    public static final String ARABICA_EVENT_AWARD_FILE = "EAWARD.BPB";
    /** Award folder **/
    public static final String ARABICA_AWARD_FOLDER = "/AWARD/ETP/";
    /** Weekly award file **/
    public static final String ARABICA_WEEKLY_AWARD_FILE = "WAWARD.BPB";
    /** Folder which contains file for nightly recharge results */
    public static final String ARABICA_NIGHTLY_RECHARGE_FOLDER = "/NR/";
    /** Nightly recharge results file */
    public static final String ARABICA_NR_FILE = "NR.BPB";
    /** Nightly recharge history file */
    public static final String ARABICA_NR_HISTORY_FILE = "NRHIST.BPB";
    /** Jump test result file */
    public static final String ARABICA_JUMP_TEST_PROTO = "JTRES.BPB";
    /** Jump test folder */
    public static final String ARABICA_JUMP_TEST_PATH = "/JUMPTEST/";
    /** Arabica almainfo proto file name */
    public static final String ARABICA_ALMAINFO_PROTO_FILE_NAME = "ALMAINFO.BPB";
    /** Arabica syncinfo proto file name */
    public static final String ARABICA_SYNCINFO_PROTO_FILE_NAME = "SYNCINFO.BPB";
    /**
     * A single shared instance; the private constructor allows no other.
     */
    public static final ArabicaDevicePaths INSTANCE = new ArabicaDevicePaths();
    /**
     * Matches eight digits followed by one '/' or '$' character, for example "12345678/". Inside
     * square brackets '$' is an ordinary character, not an end-of-input anchor. Compiled once here
     * and shared by every caller.
     */
    public static final Regex arabicaDayFolderRegex = new Regex("[0-9]{8}[/$]");
    /**
     * Matches six digits followed by one '/' or '$' character, for example "123456/". As with the
     * day pattern, '$' inside the brackets is a literal character. The day pattern accepts eight
     * digits and this one six, so the two cannot be swapped. Note that a find-anywhere match of
     * this pattern also succeeds on the last six digits of an eight-digit day folder such as
     * "12345678/". Callers that must tell day and time folders apart should match the whole
     * segment or try the day pattern first.
     */
    public static final Regex arabicaTimeFolderRegex = new Regex("[0-9]{6}[/$]");

    /**
     * Private, so INSTANCE is the only instance that can exist.
     */
    private ArabicaDevicePaths() {
    }

    /**
     * Returns the shared compiled pattern; every call gets the same object.
     */
    @SuppressWarnings("unused")
    public final Regex getArabicaTimeFolderRegex() {
        return arabicaTimeFolderRegex;
    }

    /**
     * Returns the shared compiled pattern; every call gets the same object.
     */
    @SuppressWarnings("unused")
    public final Regex getArabicaDayFolderRegex() {
        return arabicaDayFolderRegex;
    }
}
