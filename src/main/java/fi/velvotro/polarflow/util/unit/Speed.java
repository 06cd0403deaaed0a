package fi.velvotro.polarflow.util.unit;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class Speed {
    private static final String TAG = Speed.class.getSimpleName();

    private static final String PACE_STRING_INVALID = "-:-";

    public static final double MIN_VALUE = 0;
    public static final double MAX_VALUE = 399;

    public static final double MIN_VALUE_ZONE = 3;
    public static final double MAX_VALUE_ZONE = 399;
    public static final double MIN_VALUE_ZONE_MPH = MathUtils.truncateToDecimals(Distance.kmToMiles(MIN_VALUE_ZONE), 2);
    public static final double MAX_VALUE_ZONE_MPH = MathUtils.truncateToDecimals(Distance.kmToMiles(MAX_VALUE_ZONE), 2);

    /**
     * Speed limits become pace limits by inverting: 399 km/h gives 10 s/km rounded up, 3 km/h
     * gives 1200 s/km; the fastest speed bounds the minimum pace.
     */
    public static final int MIN_VALUE_ZONE_SECONDS_PER_KM = (int) Math.ceil(3600.0 / MAX_VALUE_ZONE);
    public static final int MAX_VALUE_ZONE_SECONDS_PER_KM = (int) Math.floor(3600.0 / MIN_VALUE_ZONE);
    /**
     * The same inversion done on the mile-converted speeds gives the per-mile pace limits.
     */
    public static final int MIN_VALUE_ZONE_SECONDS_PER_MILE = (int) Math.ceil(3600.0 / Distance.kmToMiles(MAX_VALUE_ZONE));
    public static final int MAX_VALUE_ZONE_SECONDS_PER_MILE = (int) Math.floor(3600.0 / Distance.kmToMiles(MIN_VALUE_ZONE));

    private static final int DEFAULT_ZONE_COUNT = 5;

    /**
     * Lower and upper arrays pair by index, and each upper limit equals the next lower limit; the
     * last zone always runs up to MAX_VALUE_ZONE.
     */
    private static final float[] DEFAULT_SPEED_ZONES_LOWER_LIMITS = {3.0f, 7.0f, 11.0f, 15.0f, 19.0f};
    private static final float[] DEFAULT_SPEED_ZONES_UPPER_LIMITS = {7.0f, 11.0f, 15.0f, 19.0f, 399.0f};

    private static final float[] DEFAULT_SPEED_ZONES_LOWER_LIMITS_CYCLING = {10.0f, 20.0f, 30.0f, 40.0f, 50.0f};
    private static final float[] DEFAULT_SPEED_ZONES_UPPER_LIMITS_CYCLING = {20.0f, 30.0f, 40.0f, 50.0f, 399.0f};

    private static final float[] DEFAULT_SPEED_ZONES_LOWER_LIMITS_SWIMMING = {5.0f, 10.0f, 15.0f, 20.0f, 30.0f};
    private static final float[] DEFAULT_SPEED_ZONES_UPPER_LIMITS_SWIMMING = {10.0f, 15.0f, 20.0f, 30.0f, 399.0f};

    // Unmodifiable lists because they shouldn't be modified
    private static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES;
    private static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_CYCLING;
    private static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_SWIMMING;
    static {
        List<Structures.PbSpeedZone> speedZones = new ArrayList<Structures.PbSpeedZone>();
        for (int i = 0; i < DEFAULT_ZONE_COUNT; i++) {
            Structures.PbSpeedZone.Builder builder = Structures.PbSpeedZone.newBuilder();
            builder.setLowerLimit(DEFAULT_SPEED_ZONES_LOWER_LIMITS[i]);
            builder.setHigherLimit(DEFAULT_SPEED_ZONES_UPPER_LIMITS[i]);
            speedZones.add(builder.build());
        }
        // Wrapped as unmodifiable because getDefaultSpeedZoneList hands out this shared instance
        // directly; callers that need changes must copy it.
        DEFAULT_SPEED_ZONES = Collections.unmodifiableList(speedZones);

        speedZones = new ArrayList<Structures.PbSpeedZone>();
        for (int i = 0; i < DEFAULT_ZONE_COUNT; i++) {
            Structures.PbSpeedZone.Builder builder = Structures.PbSpeedZone.newBuilder();
            builder.setLowerLimit(DEFAULT_SPEED_ZONES_LOWER_LIMITS_CYCLING[i]);
            builder.setHigherLimit(DEFAULT_SPEED_ZONES_UPPER_LIMITS_CYCLING[i]);
            speedZones.add(builder.build());
        }
        DEFAULT_SPEED_ZONES_CYCLING = Collections.unmodifiableList(speedZones);

        speedZones = new ArrayList<Structures.PbSpeedZone>();
        for (int i = 0; i < DEFAULT_ZONE_COUNT; i++) {
            Structures.PbSpeedZone.Builder builder = Structures.PbSpeedZone.newBuilder();
            builder.setLowerLimit(DEFAULT_SPEED_ZONES_LOWER_LIMITS_SWIMMING[i]);
            builder.setHigherLimit(DEFAULT_SPEED_ZONES_UPPER_LIMITS_SWIMMING[i]);
            speedZones.add(builder.build());
        }
        DEFAULT_SPEED_ZONES_SWIMMING = Collections.unmodifiableList(speedZones);
    }

    /**
     * Value must be between min and max
     * @param speedKmh speed in kilometers per hour
     * @return boolean
     */
    public static boolean isValidValue(double speedKmh) {
        return speedKmh >= MIN_VALUE && speedKmh <= MAX_VALUE;
    }

    /**
     * Converts speed to pace string
     * @param speedValue speed value
     * @return pace
     */
    public static String speedToPaceString(float speedValue) {
        float paceValue = speedToPace(speedValue);
        return getPaceString(paceValue, false);
    }

    /**
     * Convert pace string to speed value
     * @param paceString pace
     * @return speed
     */
    public static float paceToSpeed(String paceString) {
        float speed;
        // Input that is not "m:s" form, such as "5", splits into one element and falls through to
        // -1.
        String [] time = paceString.split(":");
        // If there are correct amount of items in time array
        if(time.length==2) {
            try {
                // Parse seconds
                int secondsValue = Integer.parseInt(time[1]);
                // parse minutes and combine the value (pace is minutes/km)
                int paceSeconds = (Integer.parseInt(time[0])*60) + secondsValue;
                // Divide 3600 (seconds per hour) with given pace seconds
                speed = paceSeconds == 0 ? (float) MAX_VALUE : 3600/ (float)paceSeconds;
                return speed;
            } catch (NumberFormatException ne) {
                FlowLog.d(TAG, "Failed to parse pace to speed", ne);
            }
        }
        // Returns -1 when the string is not exactly "m:s" or a part is not an integer.
        return -1;
    }

    /**
     * Format seconds to pace (mm:ss)
     * @param minutes minutes to convert
     * @param seconds seconds to convert
     * @return pace
     */
    public static String timeToPaceString(int minutes, int seconds) {
        // limit minutes to 99 and seconds to 59
        minutes = minutes > 99 ? 99 : minutes;
        // Only upper bounds are enforced; negative values pass through, and seconds below 10 are
        // not zero-padded, so 5 and 7 give "5:7".
        seconds = seconds > 59 ? 59 : seconds;

        return minutes + ":" + seconds;
    }

    /**
     * Convert pace to duration
     * @param paceString pace
     * @return PbDuration object
     */
    public static Types.PbDuration paceToDuration(String paceString) {
        int minutes;
        int seconds;
        String [] time = paceString.split(":");
        Types.PbDuration.Builder durationBuilder = Types.PbDuration.newBuilder();

        // Input that is not "m:s" form, or whose parts fail to parse, leaves minutes and seconds
        // unset on the duration.
        if(time.length==2) {
            try {
                minutes = Integer.parseInt(time[0]);
                seconds = Integer.parseInt(time[1]);
                durationBuilder.setMinutes(minutes);
                durationBuilder.setSeconds(seconds);
            } catch (NumberFormatException ne) {
                FlowLog.d(TAG, "Failed to parse pace to speed", ne);
            }
        }
        durationBuilder.setMillis(0);
        durationBuilder.setHours(0);

        return durationBuilder.build();
    }

    /**
     * Convert speed float to string
     * @param speed speed
     * @return speed string
     */
    public static String speedToString(float speed) {
        // Locale.US keeps a dot as the decimal separator regardless of device locale.
        return String.format(Locale.US,"%.2f", speed);
    }

    /**
     * Get speed view unit
     * @param speedView PbSpeedView
     * @param imperialUnits True if user uses imperial units
     * @return unit
     */
    public static String getUnit(SportProfile.PbSportProfileSettings.PbSpeedView speedView, boolean imperialUnits) {
        String unit = "";
        switch (speedView) {
            case SPEED_VIEW_SPEED:
                // Views not listed below return an empty string.
                unit = imperialUnits ? BaseApplication.context.getString(R.string.training_analysis_unit_mph) :
                        BaseApplication.context.getString(R.string.training_analysis_km_h);
                break;
            case SPEED_VIEW_PACE:
                unit = imperialUnits ? BaseApplication.context.getString(R.string.training_analysis_unit_min_mi) :
                        BaseApplication.context.getString(R.string.training_analysis_min_km);
                break;
        }
        return unit;
    }

    /**
     * Convert float speed value to pace float
     * @param speedValue speed
     * @return paceValue
     */
    private static float speedToPace(float speedValue) {
        // Speeds below 0.01 map to pace 0, so no division by zero occurs; 12 km/h gives 5.0
        // minutes per unit.
        return speedValue < 0.01 ? 0 : 60 / speedValue;
    }

    /**
     * Gets correct speedzone list for sport
     * @param sportId sport id, matches Sport enum values
     * @return speed zone List
     */
    public static List<Structures.PbSpeedZone> getDefaultSpeedZoneList(int sportId) {
        List<Structures.PbSpeedZone> retVal;

        // Any sport id other than swimming or cycling falls back to the general zones.
        if(sportId == Sport.SWIMMING.getValue()) {
            retVal = DEFAULT_SPEED_ZONES_SWIMMING;
        } else if(sportId == Sport.CYCLING.getValue()) {
            retVal = DEFAULT_SPEED_ZONES_CYCLING;
        } else {
            retVal = DEFAULT_SPEED_ZONES;
        }

        return retVal;
    }

    /**
     * Formats pace from minute float to minutes&seconds string
     * @param speedValue pace in minutes
     * @param returnInvalid return invalid "-:-" if value is 0 / not given
     * @return paceValue
     */
    private static String getPaceString(float speedValue, boolean returnInvalid) {
        // Pace in minutes becomes milliseconds, so 5.5 minutes gives 330000 ms, shown as 5:30.
        long time = Math.round(speedValue * 60000);
        // A zero pace becomes "-:-" only when returnInvalid is set; speedToPaceString passes
        // false, so a zero speed is formatted as a time instead.
        if (time == 0 && returnInvalid) {
            return PACE_STRING_INVALID;
        } else {
            String[] result = Utils.formatMinutesSecondsRounded(time, true);
            return result[0] + ":" + result[1];
        }
    }
}
