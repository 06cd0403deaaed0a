/*
 * Collects the numeric, textual and date limits for validating user profiles, device and sensor
 * data, training sessions, activity samples, OAuth2 clients, organisations and teams. Every member
 * is a public static final constant on a class that cannot be instantiated, so callers read fields
 * directly and nothing changes at runtime. Most ranges come as a MIN/MAX pair meant to be read
 * together. A few values are derived from others when the class loads, such as the millisecond
 * time zone offsets from the minute ones, and Joda-Time types carry the date, time and duration
 * limits.
 */
package fi.velvotro.polarflow.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

/**
 * All data valid boundaries.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class PolarBoundaries {

    // Private and empty, so the class cannot be instantiated from outside and its constants are
    // read only through the class name.
    private PolarBoundaries() {
    }

    // Integer scale from 0 to 100; some fields below use small doubles instead, such as
    // HEART_RATE_ZONE_PERCENT_MIN at 0.5.
    public static final int PERCENTAGE_ZERO = 0;
    public static final int PERCENTAGE_HUNDRED = 100;

    /**
     * The user birthdate boundary files.
     */
    public static final LocalDate BIRTHDAY_MIN = new LocalDate(1900, 1, 1);
    /**
     * The user height boundary files.
     */
    public static final float HEIGHT_MIN = 90.0f;
    // Height and weight bounds are floats, so fractional inputs such as 175.5 compare against them
    // without rounding; height runs 90–240 and weight 15–300.
    public static final float HEIGHT_MAX = 240.0f;
    /**
     * The user weight boundary files.
     */
    public static final float WEIGHT_MIN = 15.0f;
    public static final float WEIGHT_MAX = 300.0f;
    /**
     * The user nickname character amount boundary files.
     */
    public static final int NICKNAME_LENGTH_MIN = 0;
    // The minimum of 0 lets a nickname be empty, while first and last names below need at least
    // one character.
    public static final int NICKNAME_LENGTH_MAX = 128;

    // Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. The L suffixes make every
    // factor a long, so the product is never computed in int arithmetic.
    public static final long MAX_ACTIVITY_INFO_SUMMARY_DURATION = 7L * 24L * 60L * 60L * 1000L;

    /**
     * The user first name character amount boundary files.
     */
    public static final int FIRST_NAME_LENGTH_MIN = 1;
    public static final int FIRST_NAME_LENGTH_MAX = 45;
    /**
     * The user last name character amount boundary files.
     */
    public static final int LAST_NAME_LENGTH_MIN = 1;
    public static final int LAST_NAME_LENGTH_MAX = 45;

    // Only maxima are given for these application user fields, so any lower limit is left to the
    // code that checks them.
    public static final int APPLICATION_USER_STATE_MAX = 128;
    public static final int APPLICATION_USER_EXTRA_MAX = 255;
    public static final int APPLICATION_USER_LOCALE_MAX = 10;
    public static final int APPLICATION_USER_MEMBER_TAG_MAX = 128;
    public static final int USER_EXTRA_INFO_VALUE_MAX = 1024;

    // MIME type strings for profile pictures; both image/jpeg and image/jpg are listed, so an
    // exact string lookup accepts either spelling.
    public static final String[] PROFILE_PICTURE_TYPES =
            {"image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp"};
    // Each axis runs from 120 to 1280 on its own, so a 120 × 1280 image is inside both ranges.
    public static final int PROFILE_PICTURE_MIN_HEIGHT = 120;
    public static final int PROFILE_PICTURE_MAX_HEIGHT = 1280;
    public static final int PROFILE_PICTURE_MIN_WIDTH = 120;
    public static final int PROFILE_PICTURE_MAX_WIDTH = 1280;

    // UTC offsets in minutes: −12 × 60 = −720 and 14 × 60 = 840, a span of 26 hours.
    public static final int TIME_ZONE_OFFSET_MIN_MINUTES = -12 * 60;
    public static final int TIME_ZONE_OFFSET_MAX_MINUTES = 14 * 60;
    // Derived from the minute limits in int arithmetic: −720 × 60 × 1000 = −43,200,000 and 840 ×
    // 60 × 1000 = 50,400,000, both well inside the int range, so nothing overflows.
    public static final int TIME_ZONE_OFFSET_MIN_MS = TIME_ZONE_OFFSET_MIN_MINUTES * 60 * 1000;
    public static final int TIME_ZONE_OFFSET_MAX_MS = TIME_ZONE_OFFSET_MAX_MINUTES * 60 * 1000;

    // The Duration and string maxima agree: 99 h (356,400,000 ms) plus 59 min (3,540,000 ms) plus
    // 59.999 s (59,999 ms) is 359,999,999 ms, which is 99:59:59.999.
    public static final Duration DURATION_MAX_AS_DURATION = Duration.millis(359999999L);
    public static final Duration DURATION_MIN_AS_DURATION = Duration.ZERO;
    public static final String DURATION_MAX = "99:59:59.999";
    // Daily maximum in the same hh:mm:ss.SSS text form; unlike DURATION_MAX it has no Duration
    // counterpart here.
    public static final String DURATION_DAILY_MAX = "23:59:59.999";
    public static final String DURATION_MIN = "00:00:00.000";

    // ISO 8601 period notation for thirteen weeks.
    public static final String RECOVERY_TIME_MAX = "P13W";

    // Heart rate spans 0–240; HEART_RATE_MAX_MIN, at 100, is a separate bound that lies inside
    // that range.
    public static final int HEART_RATE_MIN = 0;
    public static final int HEART_RATE_MAX = 240;
    public static final int HEART_RATE_MAX_MIN = 100;
    // RR_DATA_MIN further down repeats the 250 lower bound, but RR_DATA_MAX there has no practical
    // upper limit, unlike the 4000 here.
    public static final int RR_MIN = 250;
    public static final int RR_MAX = 4000;

    // Exact lengths rather than ranges: 6 for a plain identifier, 8 for the form with checksum, 14
    // for the ESN.
    public static final int DEVICE_ID_LENGTH = 6;
    public static final int DEVICE_ID_WITH_OUI_CHECKSUM_LENGTH = 8;
    public static final int DEVICE_ESN_LENGTH = 14;

    // These DateTime constructors take no zone, so Joda-Time builds them in the JVM default time
    // zone at class load; their instants therefore shift with that default, unlike the UTC
    // timestamp limits below.
    public static final DateTime DATETIME_MIN = new DateTime(1000, 1, 1, 1, 1, 1);
    public static final DateTime DATETIME_MAX = new DateTime(9999, 12, 31, 23, 59, 59);
    // Range of a signed 32-bit Unix timestamp
    public static final DateTime TIMESTAMP_MIN = new DateTime(1970, 1, 1, 0, 0, 1, DateTimeZone.UTC);
    // TIMESTAMP_MIN is one second after the epoch, so a timestamp of exactly 0 lies below it;
    // TIMESTAMP_MAX is 2,147,483,647 seconds after the epoch, the largest signed 32-bit value.
    public static final DateTime TIMESTAMP_MAX = new DateTime(2038, 1, 19, 3, 14, 7, DateTimeZone.UTC);

    // Week numbers go up to 53 because some ISO years have a 53rd week.
    public static final int ISO_8601_WEEK_NUMBER_MIN = 1;
    public static final int ISO_8601_WEEK_NUMBER_MAX = 53;

    // Year range 1000–9999 matches the years of DATETIME_MIN and DATETIME_MAX.
    public static final int YEAR_MIN = 1000;
    public static final int YEAR_MAX = 9999;

    // The default of 55 lies inside the RESTING_HEART_RATE_MIN–MAX range of 20–120 declared below.
    public static final short RESTING_HEART_RATE_DEFAULT = 55;
    // NON_WEAR_MET equals ACTIVITY_MET_MIN and ACTIVITY_MET_MIN_MIN, all 0.875, so a non-wear
    // value sits exactly on the lowest valid MET.
    public static final double NON_WEAR_MET = 0.875;
    // Recovery sum tiers rise from 10 to 80; a weekly sum of 25, for example, lies between REGULAR
    // (20) and FREQUENT (30).
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_OCCASIONAL = 10.0f;
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_REGULAR = 20.0f;
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_FREQUENT = 30.0f;
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_HEAVY = 40.0f;
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_SEMI_PRO = 60.0f;
    public static final float AVERAGE_WEEKLY_RECOVERY_SUM_PRO = 80.0f;

    // Lower bounds of training load categories in ascending order; a load of 15 hours reaches
    // DEMANDING (12.5) but not VERY_DEMANDING (24.5), and any nonnegative load reaches at least
    // MILD.
    public static final float MILD_TRAINING_LOAD_MIN_HOURS = 0.0f;
    public static final float REASONABLE_TRAINING_LOAD_MIN_HOURS = 6.5f;
    public static final float DEMANDING_TRAINING_LOAD_MIN_HOURS = 12.5f;
    public static final float VERY_DEMANDING_TRAINING_LOAD_MIN_HOURS = 24.5f;
    public static final float EXTREME_TRAINING_LOAD_MIN_HOURS = 48.5f;

    public static final int TRAINING_LOAD_DAYS_AFFECTING_RECOVERY_STATUS = 8;
    public static final int TRAINING_BACKGROUND_LOOKBACK_WEEKS = 14;

    // Weekday numbers run from 1 to 7 inclusive.
    public static final int FIRSTWEEKDAY_MIN = 1;
    public static final int FIRSTWEEKDAY_MAX = 7;

    public static final int CALENDAR_NOTE_MAX_LENGTH = 10000;

    public static final int SPORT_NAME_LENGTH_MIN = 1;
    public static final int SPORT_NAME_LENGTH_MAX = 32;

    public static final int SPORT_PROFILE_NAME_LENGTH_MIN = 1;
    public static final int SPORT_PROFILE_NAME_LENGTH_MAX = 32;

    public static final int PLANNED_ROUTE_NAME_MIN = 1;
    public static final int PLANNED_ROUTE_NAME_MAX = 45;
    public static final int MINIMUM_ROUTE_POINTS_FOR_RELIVE = 50;

    // NUMBER_OF_HEART_RATE_ZONES, HEART_RATE_ZONE_DEFAULT_AMOUNT and HEART_RATE_ZONE_MAX are all
    // 5, so the default count already equals the highest zone index.
    public static final int NON_TRAINING_DAYS_LIST_SIZE = 7;
    public static final int NUMBER_OF_HEART_RATE_ZONES = 5;
    public static final int NUMBER_OF_FAT_FIT_ZONES = 2;
    // Given as the doubles 0.1 and 0.5, not on the integer 0–100 scale of PERCENTAGE_ZERO and
    // PERCENTAGE_HUNDRED.
    public static final double HEART_RATE_ZONE_PERCENT_OF_HEART_RATE_MAX = 0.1;
    public static final double HEART_RATE_ZONE_PERCENT_MIN = 0.5;
    public static final int HEART_RATE_ZONE_DEFAULT_AMOUNT = 5;
    public static final int HEART_RATE_ZONE_MIN_LENGTH = 2;
    public static final int HEART_RATE_ZONE_MIN = 1;
    public static final int HEART_RATE_ZONE_MAX = 5;
    public static final double HEART_RATE_ZONE_HIGHEST_ZONE_OFFSET = 5;
    public static final int HEART_RATE_ZONE_SETTINGS_MIN_HR = 15;

    // Power zones allow up to 7 against 5 for heart rate, while the default amount stays at 5 for
    // both.
    public static final double POWER_ZONE_PERCENT_OF_FTP_MAX = 0.1;
    public static final double POWER_ZONE_PERCENT_MIN = 0.6;
    public static final int POWER_ZONE_DEFAULT_AMOUNT = 5;
    public static final int POWER_ZONE_MIN_LENGTH = 2;
    public static final int POWER_ZONE_MIN = 1;
    public static final int POWER_ZONE_MAX = 7;
    public static final double POWER_ZONE_HIGHEST_ZONE_OFFSET = 5;

    // SPEED_ZONE_MIN_LENGTH is the double 0.01, whereas the heart rate and power zone minimum
    // lengths are the integer 2.
    public static final int SPEED_ZONE_AMOUNT = 5;
    public static final int SPEED_ZONE_DEFAULT_AMOUNT = 5;
    public static final int SPEED_ZONE_MIN = 1;
    public static final int SPEED_ZONE_MAX = 7;
    public static final double SPEED_ZONE_MIN_LENGTH = 0.01;

    public static final int EXE_SAMPLE_LIST_SIZE_MIN = 1;
    // 60 × 60 × 100 − 1 = 359,999 is the largest sample list size; the smallest is a single
    // sample.
    public static final int EXE_SAMPLE_LIST_SIZE_MAX = 60 * 60 * 100 - 1;
    // Target result names need at least one character, while phase names below may be empty.
    public static final int TARGET_RESULT_NAME_MIN = 1;
    public static final int TARGET_RESULT_NAME_MAX = 45;
    public static final int TARGET_RESULT_PHASE_NAME_MIN = 0;
    public static final int TARGET_RESULT_PHASE_NAME_MAX = 45;

    // Declared short; every limit in this block, the largest being 4096, fits under the short
    // maximum of 32,767, and comparisons with int lengths widen the short automatically.
    public static final short OAUTH2_CLIENT_NAME_MIN = 0;
    public static final short OAUTH2_CLIENT_NAME_MAX = 255;
    public static final short OAUTH2_CLIENT_DESCRIPTION_MIN = 0;
    public static final short OAUTH2_CLIENT_DESCRIPTION_MAX = 4096;
    public static final short OAUTH2_CLIENT_URL_MIN = 0;
    public static final short OAUTH2_CLIENT_URL_MAX = 4096;
    public static final short OAUTH2_CLIENT_ID_MIN = 0;
    public static final short OAUTH2_CLIENT_ID_MAX = 255;
    public static final short OAUTH2_CLIENT_SECRET_MIN = 0;
    public static final short OAUTH2_CLIENT_SECRET_MAX = 255;
    public static final short OAUTH2_REDIRECT_URI_MIN = 0;
    public static final short OAUTH2_REDIRECT_URI_MAX = 4096;
    public static final short OAUTH2_CLIENT_ICON_MIN = 0;
    public static final short OAUTH2_CLIENT_ICON_MAX = 4096;
    public static final short SUBSCRIPTION_LICENSE_NUMBER_MIN = 0;
    public static final short SUBSCRIPTION_LICENSE_NUMBER_MAX = 255;
    public static final short PAYABLE_FEATURE_NAME_MIN = 0;
    public static final short PAYABLE_FEATURE_NAME_MAX = 255;
    public static final short PAYABLE_FEATURE_DESCRIPTION_MIN = 0;
    public static final short PAYABLE_FEATURE_DESCRIPTION_MAX = 4096;

    // Fitness test average heart rate spans 20–150, narrower than the general 0–240 heart rate
    // range.
    public static final short FITNESS_TEST_AVERAGE_HEART_RATE_MIN = 20;
    public static final short FITNESS_TEST_AVERAGE_HEART_RATE_MAX = 150;

    // Temperature and altitude ranges are asymmetric around zero: −70 to 100 and −550 to 9000.
    public static final double TEMPERATURE_MIN = -70.0;
    public static final double TEMPERATURE_MAX = 100.0;
    public static final double ALTITUDE_MIN = -550.0;
    public static final double ALTITUDE_MAX = 9000.0;
    public static final double LATITUDE_MIN = -90.0;
    public static final double LATITUDE_MAX = 90.0;
    public static final double LONGITUDE_MIN = -180.0;
    public static final double LONGITUDE_MAX = 180.0;

    // Boxed Long values, so a check such as Arrays.asList(MULTISPORT_IDS).contains(id) needs a
    // Long argument; an Integer with the same number is never equal to a Long.
    public static final Long[] MULTISPORT_IDS = new Long[]{68L, 69L, 70L, 71L, 82L};

    /**
     * App management text-based parameter boundaries
     */
    public static final short VERSION_MAJOR_MIN = 0;
    // Major and minor span 0–255 and patch 0–65535, the ranges of unsigned 8-bit and 16-bit
    // numbers; patch is int because 65535 does not fit in a short.
    public static final short VERSION_MAJOR_MAX = 255;
    public static final short VERSION_MINOR_MIN = 0;
    public static final short VERSION_MINOR_MAX = 255;
    public static final int VERSION_PATCH_MIN = 0;
    public static final int VERSION_PATCH_MAX = 65535;
    public static final int VERSION_SPECIFIER_LENGTH = 32;
    public static final int DEVICE_SETTING_NAME_LENGTH = 255;
    public static final int DEVICE_SETTING_VALUE_LENGTH = 255;

    public static final int COUNTER_MIN = 0;

    /**
     * OAuth2 token and training session fitness test boundaries
     */
    public static final short OAUTH2_AUTHORIZATION_CODE_MIN = 0;
    // The access token maximum of 1024 is four times the 255 allowed for authorization codes and
    // refresh tokens.
    public static final short OAUTH2_AUTHORIZATION_CODE_MAX = 255;
    public static final short OAUTH2_REFRESH_TOKEN_MIN = 0;
    public static final short OAUTH2_REFRESH_TOKEN_MAX = 255;
    public static final short OAUTH2_ACCESS_TOKEN_MIN = 0;
    public static final short OAUTH2_ACCESS_TOKEN_MAX = 1024;
    // The aerobic range 50–216 lies below the anaerobic range 70–228 at both ends, and both stay
    // under HEART_RATE_MAX of 240.
    public static final int AEROBIC_THRESHOLD_MIN = 50;
    public static final int AEROBIC_THRESHOLD_MAX = 216;
    public static final int ANAEROBIC_THRESHOLD_MIN = 70;
    public static final int ANAEROBIC_THRESHOLD_MAX = 228;
    public static final int RESTING_HEART_RATE_MIN = 20;
    public static final int RESTING_HEART_RATE_MAX = 120;

    public static final int VO2MAX_MIN = 10;
    public static final int VO2MAX_MAX = 95;

    public static final int INTENSITY_LIMITS_MIN_AGE = 5;
    public static final int INTENSITY_LIMITS_MAX_AGE = 80;

    public static final int RUNNING_INDEX_MIN = 25;
    public static final int RUNNING_INDEX_MAX = 100;

    /**
     * Training session RR boundaries
     */
    public static final int EXERCISE_SENSORS_MAX = 10;
    public static final int RR_DATA_MIN = 250;
    // Integer.MAX_VALUE leaves RR data effectively unbounded above, unlike RR_MAX of 4000.
    public static final int RR_DATA_MAX = Integer.MAX_VALUE;

    /**
     * Training session training target boundaries
     */
    public static final int TRAINING_TARGET_COUNT_MIN = 0;
    public static final int TRAINING_TARGET_COUNT_MAX = 15;

    /**
     * Training session training target phase boundaries
     */
    public static final int TRAINING_TARGET_PHASE_COUNT_MIN = 0;
    public static final int TRAINING_TARGET_PHASE_COUNT_MAX = 20;
    public static final int TRAINING_TARGET_PHASE_REPEAT_MIN = 0;
    public static final int TRAINING_TARGET_PHASE_REPEAT_MAX = 99;

    public static final double DISTANCE_MIN = 0;
    // Distance and walking distance share 0–9,999,000; ascent and descent below share 0–99,000.
    public static final double DISTANCE_MAX = 9999000;
    public static final double WALKING_DISTANCE_MIN = 0;
    public static final double WALKING_DISTANCE_MAX = 9999000;
    public static final double SPEED_MIN = 0;
    public static final double SPEED_MAX = 399;
    public static final double SPEED_CALIBRATION_OFFSET_MIN = -50;
    public static final double SPEED_CALIBRATION_OFFSET_MAX = 50;
    public static final double FORWARD_ACCELERATION_MIN = -50;
    public static final double FORWARD_ACCELERATION_MAX = 50;
    public static final double ASCENT_MIN = 0;
    public static final double ASCENT_MAX = 99000;
    public static final double DESCENT_MIN = 0;
    public static final double DESCENT_MAX = 99000;
    public static final double INCLINE_MIN = 0;
    public static final double INCLINE_MAX = 90;

    // The angle range stops at 359, so a full turn of 360 is out of range and must be given as 0.
    public static final short CRANK_ANGLE_MIN = 0;
    public static final short CRANK_ANGLE_MAX = 359;
    // Force and power may be negative down to −2000; both limits fit in a short.
    public static final short CRANK_FORCE_MIN = -2000;
    public static final short CRANK_FORCE_MAX = 2000;
    public static final short POWER_MIN = -2000;
    public static final short POWER_MAX = 2000;

    public static final short RMSSD_MIN = 0;
    public static final short RMSSD_MAX = 3750;

    public static final float FRACTION_OF_ACTIVITY_MIN = 0.0f;
    public static final float FRACTION_OF_ACTIVITY_MAX = 1.0f;
    public static final float POWER_LEFT_RIGHT_BALANCE_MIN = 0.0f;
    public static final float POWER_LEFT_RIGHT_BALANCE_MAX = 100.0f;
    // Declared float although the value is the whole number 999, the same as LAPS_MAX and
    // SWIMMING_STATS_MAX_NUMBER_OF_POOLS.
    public static final float SWIMMING_POOL_MAX_LENGTH = 999;

    public static final short CYCLING_EFFICIENCY_PERCENT_MIN = 0;
    public static final short CYCLING_EFFICIENCY_PERCENT_MAX = 100;
    public static final short PEDALLING_EFFICIENCY_MIN = 0;
    public static final short PEDALLING_EFFICIENCY_MAX = 100;

    public static final int POWER_PEDALING_INDEX_MIN = 0;
    public static final int POWER_PEDALING_INDEX_MAX = 100;

    // Repeats the 0–100 bounds of POWER_LEFT_RIGHT_BALANCE as doubles instead of floats.
    public static final double LRBALANCE_MIN = 0.0;
    public static final double LRBALANCE_MAX = 100.0;

    public static final int SAMPLE_INTERVAL_MIN = 1;
    public static final int SAMPLE_INTERVAL_MAX = 5;

    public static final int STRIDE_LENGTH_MIN = 0;
    public static final int STRIDE_LENGTH_MAX = 350;

    // Stride factor runs from 0.5 to 1.5, an equal distance either side of 1.
    public static final double STRIDE_FACTOR_MIN = 0.5;
    public static final double STRIDE_FACTOR_MAX = 1.5;

    public static final int FAT_PERCENT_MIN = 0;
    public static final int FAT_PERCENT_MAX = 100;

    public static final int PROTEIN_PERCENT_MIN = 0;
    public static final int PROTEIN_PERCENT_MAX = 100;

    public static final int CARBO_PERCENT_MIN = 0;
    public static final int CARBO_PERCENT_MAX = 100;

    // Air pressure range is symmetric, −10,000 to 10,000.
    public static final int AIR_PRESSURE_MIN = -10000;
    public static final int AIR_PRESSURE_MAX = 10000;

    public static final int BLUETOOTH_SIGNAL_MIN = 0;
    public static final int BLUETOOTH_SIGNAL_MAX = 100;

    public static final int BLUETOOTH_MAC_LENGTH_MAX = 6;

    public static final int BLUETOOTH_DEVICE_NAME_MAX = 31;

    public static final int LAPS_MAX = 999;

    public static final int GPS_FIX_MAX = 2;
    public static final int GPS_FIX_MIN = 0;
    // Satellite counts run 0–63, the largest value six bits can hold.
    public static final int GPS_SATELLITES_MAX = 63;
    public static final int GPS_SATELLITES_MIN = 0;

    // MET range is 0.875–31.875; ACTIVITY_MET_MIN_MIN shares that lower bound, but its upper bound
    // of 229,500 is far larger.
    public static final double ACTIVITY_MET_MIN = 0.875;
    public static final double ACTIVITY_MET_MAX = 31.875;
    public static final double ACTIVITY_MET_MIN_MIN = 0.875;
    public static final double ACTIVITY_MET_MIN_MAX = 229500.0;
    public static final short ACTIVITY_STEP_MIN = 0;
    public static final short ACTIVITY_STEP_MAX = 10000;
    public static final double ACTIVITY_CUTOFF_THRESHOLD = 1.800048828125;
    public static final int ACTIVITY_BENEFIT_SAMPLE_INTERVAL = 30;
    public static final int ACTIVITY_MET_INTERVAL_MIN = 1000;
    // Both interval maxima are one day in milliseconds, 24 × 3600 × 1000 = 86,400,000, which fits
    // in an int; the minima are 1000 ms.
    public static final int ACTIVITY_MET_INTERVAL_MAX = 24 * 3600 * 1000;
    public static final int ACTIVITY_STEP_INTERVAL_MIN = 1000;
    public static final int ACTIVITY_STEP_INTERVAL_MAX = 24 * 3600 * 1000;
    public static final double ACTIVITY_SPORT_FACTOR_MIN = 0.0;
    public static final double ACTIVITY_SPORT_FACTOR_MAX = 10.0;
    public static final double ACTIVITY_ACTIVITY_FACTOR_MIN = 0.0;
    public static final double ACTIVITY_ACTIVITY_FACTOR_MAX = 10.0;

    public static final int CALORIES_MIN = 0;
    // Calories and training load share the range 0–65,535, the unsigned 16-bit maximum.
    public static final int CALORIES_MAX = 65535;
    public static final int TRAININGLOAD_MIN = 0;
    public static final int TRAININGLOAD_MAX = 65535;

    public static final int ARENA_NAME_LENGTH_MIN = 1;
    public static final int ARENA_NAME_LENGTH_MAX = 45;
    public static final int ARENA_DESCRIPTION_LENGTH_MAX = 255;

    /* Group training class boundaries */
    public static final int GROUP_TRAINING_CLASS_NAME_MAX = 100;
    public static final int GROUP_TRAINING_CLASS_DESCRIPTION_MAX = 4096;
    public static final int GROUP_TRAINING_CLASS_SPORT_NAME_MAX = 100;
    public static final int GROUP_TRAINING_CLASS_ROOM_NAME_MAX = 100;
    public static final int GROUP_TRAINING_CLASS_ANIMATIONS_MAX = 256;

    public static final int TRAINING_SOUND_VOLUME_MIN = 0;
    public static final int TRAINING_SOUND_VOLUME_MAX = 100;
    // COLLECTOR_MIN and COLLECTOR_MAX form one 0–64 pair despite the blank line between them.
    public static final int COLLECTOR_MIN = 0;

    public static final int COLLECTOR_MAX = 64;

    public static final int CUSTOM_COACH_PRIMARY_BUSINESS_MAX = 100;
    public static final int CONTACT_INFO_PHONE_MAX_LENGTH = 35;

    public static final int DAILY_FEELING_COMMENT_MAX = 140;
    // Feeling is a double from 0.0 to 1.0, while the daily comment above is capped at 140.
    public static final double FEELING_MIN = 0.0;
    public static final double FEELING_MAX = 1.0;

    public static final int GROUP_ID_MAX_LENGTH = 30;

    /**
     * Award settings boundaries
     */
    public static final int AWARD_TITLE_MAX_LENGTH = 50;
    public static final int AWARD_ADVICE_MAX_LENGTH = 1024;
    public static final int AWARD_DESCRIPTION_MAX_LENGTH = 500;
    public static final int AWARD_FREEFORM_TEXT_MAX_LENGTH = 255;
    public static final int AWARD_VALUE_MIN = 0;
    public static final int AWARD_VALUE_MAX = 1000;

    public static final int ZOOM_LEVEL_MIN = 0;
    public static final int ZOOM_LEVEL_MAX = 18;

    public static final int ORGANISATION_NAME_LENGTH = 128;
    public static final int ORGANISATION_INFO_COUNTRY_CODE_LENGTH = 2;
    public static final int ORGANISATION_INFO_TEXT_MAX_LENGTH = 256;
    public static final int ORGANISATION_CONTACT_INFO_STREET_ADDRESS_LENGTH = 128;
    public static final int ORGANISATION_CONTACT_INFO_ZIP_CODE_LENGTH = 15;
    public static final int ORGANISATION_CONTACT_INFO_CITY_NAME_LENGTH = 45;
    public static final int ORGANISATION_CONTACT_INFO_COUNTRY_CODE_LENGTH = 2;
    public static final int ORGANISATION_CONTACT_INFO_EMAIL_ADDRESS_LENGTH = 256;
    public static final int ORGANISATION_CONTACT_INFO_WEB_ADDRESS_LENGTH = 256;
    public static final int ORGANIZATION_HR_ZONE_AMOUNT = 5;

    // Application names need 1–100; here the MAX constant is declared before MIN.
    public static final int APPLICATION_NAME_MAX = 100;
    public static final int APPLICATION_NAME_MIN = 1;
    public static final int APPLICATION_PASSWORD_MAX = 64;

    public static final int ORGANISATION_APPLICATION_USER_INVITATION_NAME_MAX = 255;
    public static final int ORGANISATION_APPLICATION_USER_INVITATION_NAME_MIN = 1;

    public static final int ORGANISATION_INVITATION_TOKEN_MAX = 32;
    public static final int ORGANISATION_INVITATION_SUCCESS_URL_MAX = 128;

    public static final int SPORT_MEDIA_URL_MAX_LENGTH = 1024;
    public static final int SPORT_MEDIA_DESCRIPTION_MAX_LENGTH = 1024;
    public static final int SPORT_MEDIA_MEDIA_KEY_MAX_LENGTH = 1024;

    // MET summaries cover from 1 to 102 weeks.
    public static final int MET_SUMMARY_MIN_WEEKS = 1;
    public static final int MET_SUMMARY_MAX_WEEKS = 102;

    // Cadence spans 0–199, with the maximum declared first.
    public static final int CADENCE_MAX = 199;
    public static final int CADENCE_MIN = 0;
    public static final int SWIMMING_STATS_MAX_TOTAL_STROKES = 99999;
    public static final int SWIMMING_STATS_MAX_NUMBER_OF_POOLS = 999;

    public static final int TEAM_INVITATION_USERNAME_MAX_LENGTH = 255;

    public static final int TRAINING_PROGRAM_NAME_MAX_LENGTH = 255;
    public static final int TRAINING_PROGRAM_LEVEL_NAME_MAX_LENGTH = 255;
    public static final int TRAINING_PROGRAM_DESCRIPTION_MAX_LENGTH = 1024;

    // Initials are capped at 8, far below the 255 allowed for full member names.
    public static final int TEAM_MEMBER_INITIALS_MAX_LENGTH = 8;
    public static final int TEAM_MEMBER_NAME_MAX_LENGTH = 255;

    public static final int TEAM_NAME_MAX_LENGTH = 255;
    public static final int TEAM_NAME_DEVICE_ID_MAX_LENGTH = 255;

    // Role short names hold at most 3.
    public static final int TEAM_SPORT_ROLE_SHORT_NAME_MAX_LENGTH = 3;

    public static final int TEAM_TRAININING_SESSION_NAME_MAX = 45;

    // The product description allows 500, ten times the 50 for design and colour.
    public static final int PRODUCT_MODEL_MAX = 40;
    public static final int PRODUCT_DESIGN_MAX = 50;
    public static final int PRODUCT_COLOR_MAX = 50;
    public static final int PRODUCT_DESCRIPTION_MAX = 500;
    public static final int PRODUCT_BLUETOOTH_DIS_MODEL_NUMBER_MAX = 50;
}
