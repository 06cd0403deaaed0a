/*
 * Converts, validates, parses and formats speed and pace values, and builds speed zones. Pace is
 * computed as 60 divided by speed, with a value below 0.01 treated as 0 to avoid huge results. US
 * mode converts speed through UnitConverter.toMiles before pace or text is derived. Formatting
 * routes through formatSpeedOrPaceValue into one of two paths: pace text (speedToRoundedSeconds,
 * then formatSeconds, capped at 99:59) or one-decimal speed text in a locale. The static
 * initializer builds four unmodifiable default zone lists from limit tables before any method
 * runs, and createSpeedZones derives zones from an average speed using a shared percentage table.
 */
package app.units;

import android.content.Context;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.core.utils.AppConstants;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarmathsmart.respiration.Vo2MaxMasConverter;
import fi.velvotro.polarmathsmart.respiration.Vo2MaxMasConverterAndroidImpl;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import timeutil.DateTimeUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class SpeedZoneUtils {

    /**
     * Each table holds six ascending bounds, and zone i spans entries i to i+1, giving five
     * contiguous zones. All four tables share 399 as the top bound.
     */
    private static final float[] speedZoneLimitsA;
    private static final float[] speedZoneLimitsB;
    private static final float[] speedZoneLimitsC;
    private static final float[] speedZoneLimitsD;
    public static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_WALKING;
    public static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_RUNNING;
    public static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_CYCLING;
    public static final List<Structures.PbSpeedZone> DEFAULT_SPEED_ZONES_OTHER;
    /**
     * These bounds are computed once at class load from UnitConverter; the speed values are
     * truncated to two decimals, not rounded.
     */
    public static final double minSpeedValue = MathUtils.truncateToDecimals(UnitConverter.toMiles(1.0d), 2);
    public static final int minPaceSeconds = (int) Math.floor(((float) 3600) / UnitConverter.toMiles(1.0d));
    public static final double maxSpeedValue = MathUtils.truncateToDecimals(UnitConverter.toMiles(398.9d), 2);
    public static final int maxPaceSeconds = (int) Math.ceil(((float) 3600) / UnitConverter.toMiles(398.9d));
    public static final int secondsPerHour = (int) Math.floor((double) 3600);
    /**
     * Evaluates to 10.
     */
    public static final int paceSteps = (int) Math.ceil(9.024818250188018);
    
    static {
        speedZoneLimitsA = new float[]{1.0f, 2.0f, 4.0f, 6.0f, 8.0f, 399.0f};
        speedZoneLimitsB = new float[]{3.0f, 7.0f, 11.0f, 15.0f, 19.0f, 399.0f};
        speedZoneLimitsC = new float[]{10.0f, 20.0f, 30.0f, 40.0f, 50.0f, 399.0f};
        speedZoneLimitsD = new float[]{5.0f, 10.0f, 15.0f, 20.0f, 30.0f, 399.0f};
        List<Structures.PbSpeedZone> speedZones = new ArrayList();
        // Each builder's higher limit equals the next zone's lower limit, so the zones tile the
        // range without gaps.
        for (int zone = 0; zone < 5; zone++) {
            Structures.PbSpeedZone.Builder builder = Structures.PbSpeedZone.newBuilder();
            builder.setLowerLimit(speedZoneLimitsA[zone]);
            builder.setHigherLimit(speedZoneLimitsA[zone + 1]);
            speedZones.add(builder.build());
        }
        // The list is wrapped as read-only and then speedZones is pointed at a new list, so the
        // wrapped backing list is never modified afterwards.
        DEFAULT_SPEED_ZONES_WALKING = Collections.unmodifiableList(speedZones);
        speedZones = new ArrayList();
        for (int zone2 = 0; zone2 < 5; zone2++) {
            Structures.PbSpeedZone.Builder builder2 = Structures.PbSpeedZone.newBuilder();
            builder2.setLowerLimit(speedZoneLimitsB[zone2]);
            builder2.setHigherLimit(speedZoneLimitsB[zone2 + 1]);
            speedZones.add(builder2.build());
        }
        DEFAULT_SPEED_ZONES_RUNNING = Collections.unmodifiableList(speedZones);
        speedZones = new ArrayList();
        for (int zone3 = 0; zone3 < 5; zone3++) {
            Structures.PbSpeedZone.Builder builder3 = Structures.PbSpeedZone.newBuilder();
            builder3.setLowerLimit(speedZoneLimitsC[zone3]);
            builder3.setHigherLimit(speedZoneLimitsC[zone3 + 1]);
            speedZones.add(builder3.build());
        }
        DEFAULT_SPEED_ZONES_CYCLING = Collections.unmodifiableList(speedZones);
        speedZones = new ArrayList();
        for (int zone4 = 0; zone4 < 5; zone4++) {
            Structures.PbSpeedZone.Builder builder4 = Structures.PbSpeedZone.newBuilder();
            builder4.setLowerLimit(speedZoneLimitsD[zone4]);
            builder4.setHigherLimit(speedZoneLimitsD[zone4 + 1]);
            speedZones.add(builder4.build());
        }
        DEFAULT_SPEED_ZONES_OTHER = Collections.unmodifiableList(speedZones);
    }

    public static String formatSpeedForLocale(float speed, boolean isUs, Locale locale) {
        if (isUs) {
            // In US mode the value is converted before formatting. The output has one decimal
            // using the locale's separator, so 12.34 prints as "12.3", or "12,3" in a
            // comma-decimal locale.
            speed = (float) UnitConverter.toMiles((double) speed);
        }
        return String.format(locale, "%.1f", new Object[]{Float.valueOf(speed)});
    }

    public static String formatSeconds(long seconds) {
        return formatMinutesSeconds(seconds, false);
    }

    public static String formatMinutesSeconds(long seconds, boolean empty0s) {
        String minutes;
        String secs;
        // The placeholder is used only when empty0s is set; formatSeconds passes false, so 0 there
        // goes on to format as digits.
        if (seconds <= 0 && empty0s) {
            return "--:--";
        }
        // For example, 125 seconds splits into 2 minutes and 5 seconds.
        long minutesLong = TimeUnit.SECONDS.toMinutes(seconds);
        long secondsLong = seconds % 60;
        // Output is capped at 99:59 so minutes never exceed two digits; 6000 seconds (100 minutes)
        // shows as 99:59.
        if (minutesLong > 99) {
            minutesLong = 99;
            secondsLong = 59;
        }
        minutes = DateTimeUtils.padNumber(minutesLong, true);
        secs = DateTimeUtils.padNumber(secondsLong, true);
        return minutes + ":" + secs;
    }

    public static String formatPace(int minutes, int seconds) {
        int min = minutes;
        int sec = seconds;
        // Applies the same 99:59 cap as formatMinutesSeconds.
        if (min > 99) {
            min = 99;
            sec = 59;
        }
        StringBuilder builder = new StringBuilder();
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min);
        builder.append(":");
        // The zero-pad check uses the unclamped seconds, and then Math.min shows anything above 59
        // as 59. For example, (5, 7) gives "05:07".
        if (sec < 10) {
            builder.append("0");
        }
        builder.append(Math.min(sec, 59));
        return builder.toString();
    }

    @NonNull
    public static String formatSpeedOrPace(float speedMs, boolean pace, boolean us) {
        return formatSpeedOrPaceValue(pace, us, speedMs);
    }

    public static String formatSpeedOrPaceConverted(float speed, boolean pace, boolean us) {
        // The input is converted from m/s to km/h before being formatted.
        return formatSpeedOrPaceValue(pace, us, msToKmh(speed));
    }

    @NonNull
    private static String formatSpeedOrPaceValue(boolean pace, boolean us, float value) {
        // The pace branch goes through formatPaceRounded, which asks for HALF_DOWN.
        return pace ? formatPaceRounded(value, us) : formatSpeedWithMode(value, us);
    }

    public static float speedToMas(float sp, boolean us) {
        float pace = speedToPaceMinutes(sp);
        // The pace in minutes is scaled differently per unit system: tenth-yard conversion for US,
        // division by ten otherwise.
        return (float) (us ? UnitConverter.toMetersFromTenthYards((double) pace) : UnitConverter.divideByTen((double) pace));
    }

    public static float vo2MaxToMas(int vo2MaxInt) {
        Vo2MaxMasConverter masConv = new Vo2MaxMasConverterAndroidImpl();
        return (float) masConv.convertVo2maxToMas((double) vo2MaxInt);
    }

    public static float speedToPaceMinutes(float speedMs) {
        // For example, 12 gives 5.0, while 0.005 gives 0 instead of 12000.
        return speedMs < 0.01 ? 0.0f : ((float) 60) / speedMs;
    }

    /**
     * Converts between km/h and minutes per km (60 / value, so the same call works both ways);
     * values below 0.01 give 0 as speedToPaceMinutes does.
     */
    public static float paceToKmh(float value) {
        return value < 0.01f ? 0.0f : ((float) 60) / value;
    }

    public static int speedToRoundedSeconds(float speedMs, boolean us, RoundingMode rounding) {
        // Input is clamped to 0..399 before the optional mile conversion.
        float ins = speedMs < 0.0f ? 0.0f : speedMs;
        if (ins > 399.0) {
            ins = 399.0f;
        }
        if (us) {
            ins = (float) UnitConverter.toMiles((double) ins);
        }
        // Worked example: 11 gives a pace of 5.4545, so minutes is 5 and the fraction times 60 is
        // 27.27. HALF_UP and DOWN then give 327 seconds, and UP gives 328. A speed of 0 gives 0
        // seconds.
        float fullMinutes = speedToPaceMinutes(ins);
        int minutes = (int) fullMinutes;
        float seconds = fullMinutes - ((float) minutes);
        int s;
        switch (rounding) {
            // Any mode not listed, including the HALF_DOWN passed by formatPaceRounded, takes this
            // Math.round branch.
            default:
            case HALF_UP:
                s = Math.round(((float) 60) * seconds);
                break;
            case DOWN:
                s = (int) (((float) 60) * seconds);
                break;
            case UP:
                s = (int) Math.ceil((double) (((float) 60) * seconds));
                break;
        }
        return (minutes * 60) + s;
    }

    public static String formatPaceDefault(float speedMs) {
        return formatPaceRounded(speedMs, false);
    }

    public static String formatPaceRounded(float speedMs, boolean us) {
        return formatPaceRounding(speedMs, us, RoundingMode.HALF_DOWN);
    }

    public static String formatPaceRounding(float speedMs, boolean us, RoundingMode rounding) {
        int seconds = speedToRoundedSeconds(speedMs, us, rounding);
        return formatSeconds((long) seconds);
    }

    public static String formatSpeed(float speedMs) {
        return formatSpeedWithMode(speedMs, false);
    }

    public static String formatSpeedWithMode(float speedMs, boolean us) {
        return formatSpeedForLocale(speedMs, us, Locale.getDefault());
    }

    public static List<Structures.PbSpeedZone> createSpeedZones(float avgSpeed) {
        List<Structures.PbSpeedZone> speedZones = new ArrayList();
        // An average speed outside the valid range yields an empty list, not null.
        if (!isSpeedValid((double) avgSpeed)) {
            return speedZones;
        }
        // Zone 0 spans table entries 0 to 1 as percentages of avgSpeed. The loop then chains each
        // upper bound into the next lower bound for zones 1–3, reading entries 2–4.
        double lower = AppConstants.HR_ZONE_LIMITS_A[0] / 100.0;
        double upper = AppConstants.HR_ZONE_LIMITS_A[1] / 100.0;
        speedZones.add(buildSpeedZone(lower * ((double) avgSpeed), upper * ((double) avgSpeed)));
        for (int zone = 1; zone < 4; zone++) {
            lower = upper;
            upper = AppConstants.HR_ZONE_LIMITS_A[zone + 1] / 100.0;
            speedZones.add(buildSpeedZone(lower * ((double) avgSpeed), upper * ((double) avgSpeed)));
        }
        // The top zone runs from the last percentage up to the fixed 399 ceiling shared with the
        // default tables.
        speedZones.add(buildSpeedZone(upper * ((double) avgSpeed), 399.0d));
        return speedZones;
    }

    public static float kmhToMs(float speedKmh) {
        // Multiplies by 1000 and divides by the 3600 seconds in an hour: 36 km/h gives 10 m/s.
        return (speedKmh * 1000.0f) / ((float) TimeUnit.HOURS.toSeconds(1));
    }

    public static float msToKmh(float speedMs) {
        // This is the inverse of kmhToMs: 10 m/s gives 36 km/h.
        return (((float) TimeUnit.HOURS.toSeconds(1)) * speedMs) / 1000.0f;
    }

    public static float parsePaceToSpeed(String paceString) {
        float speed = -1.0f;
        // The text must be exactly "m:ss" with two parts. For example, "5:00" is 300 seconds, so
        // speed = 3600 / 300 = 12.0. "0:00" maps to the 399 ceiling, and a wrong part count or
        // non-numeric text leaves the sentinel -1.
        String[] arr = paceString.split(":");
        if (arr.length == 2) {
            try {
                int paceSeconds = Integer.parseInt(arr[1]) + (Integer.parseInt(arr[0]) * 60);
                if (paceSeconds == 0) {
                    speed = 399.0f;
                } else {
                    speed = ((float) 3600) / ((float) paceSeconds);
                }
            } catch (NumberFormatException ex) {
                Logger.debug("Speed", "Failed to parse pace to speed", ex);
            }
        }
        return speed;
    }

    public static Types.PbDuration parsePaceDuration(String paceString) {
        String[] arr = paceString.split(":");
        Types.PbDuration.Builder builder = Types.PbDuration.newBuilder();
        if (arr.length == 2) {
            try {
                // If the minutes parse but the seconds do not, the minutes stay set, because the
                // builder is still built after the exception is caught.
                builder.setMinutes(Integer.parseInt(arr[0]));
                builder.setSeconds(Integer.parseInt(arr[1]));
            } catch (NumberFormatException ex) {
                Logger.debug("Speed", "Failed to parse pace to speed", ex);
            }
        }
        // Hours and milliseconds are always forced to 0, so the duration carries only minutes and
        // seconds.
        builder.setMillis(0);
        builder.setHours(0);
        return builder.build();
    }

    public static boolean isSpeedValid(double speed) {
        // Both bounds are inclusive.
        return speed >= 2.8599998950958252d && speed <= 27.209999084472656d;
    }

    public static boolean isPaceValid(double pace) {
        // Both bounds are inclusive; 399 matches the speed ceiling used elsewhere in this class.
        return pace >= 0.0d && pace <= 399.0d;
    }

    public static boolean isPaceSportType(long sportId) {
        // The id is narrowed to int and matched against a fixed set of 18 sport ids.
        int sportType = (int) sportId;
        return sportType == 1 || sportType == 11 ||
                sportType == 17 || sportType == 19 ||
                sportType == 27 || sportType == 36 ||
                sportType == 75 || sportType == 80 ||
                sportType == 103 || sportType == 105 ||
                sportType == 3 || sportType == 4 ||
                sportType == 8 || sportType == 9 ||
                sportType == 72 || sportType == 73 ||
                sportType == 77 || sportType == 78;
    }

    public static int getSpeedUnitResId(boolean pace, boolean us) {
        // Resolves as follows: pace with US gives min/mi, pace alone gives min/km, US alone gives
        // mph, and neither gives km/h.
        return pace ? us ? R.string.training_analysis_unit_min_mi : R.string.training_analysis_min_km : us ? R.string.training_analysis_unit_mph : R.string.training_analysis_km_h;
    }

    public static String getSpeedViewUnit(SportProfile.PbSportProfileSettings.PbSpeedView speedView, boolean us, Context context) {
        // Any view other than speed or pace yields an empty string.
        switch (speedView) {
            case SPEED_VIEW_SPEED:
                return context.getString(getSpeedUnitResId(false, us));
            case SPEED_VIEW_PACE:
                return context.getString(getSpeedUnitResId(true, us));
            default:
                return "";
        }
    }

    private static Structures.PbSpeedZone buildSpeedZone(Double lowerLimit, Double upperLimit) {
        Structures.PbSpeedZone.Builder builder = Structures.PbSpeedZone.newBuilder();
        // The double limits are narrowed to float because that is what the zone builder stores.
        builder.setLowerLimit(lowerLimit.floatValue());
        builder.setHigherLimit(upperLimit.floatValue());
        return builder.build();
    }

    public static List<Float> convertSpeedList(List<Float> zones) {
        List<Float> newDataKmh = new ArrayList<>();
        // Returns a new list, converting each element from m/s to km/h; the input list is not
        // modified.
        Iterator it = zones.iterator();
        while (it.hasNext()) {
            newDataKmh.add(Float.valueOf(msToKmh(((Float) it.next()).floatValue())));
        }
        return newDataKmh;
    }
}
