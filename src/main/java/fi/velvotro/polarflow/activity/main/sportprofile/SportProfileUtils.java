/*
 * Static helpers that decide which sport-profile settings a device and sport can show, and that
 * turn training display items into localized labels. The capability checks combine flags read from
 * `UserDevice.getFeatures()` with fixed sets of integer sport ids, so a setting appears only when
 * both the device and the sport allow it. `getTrainingDisplayItemName` picks a string resource
 * from the item, from whether the speed is shown as pace, from the cadence type and, for some
 * swimming cases, from the device's OS spec. Filtering and sorting helpers change caller-supplied
 * lists in place. `SportCadenceType` and `SubSportComparator` supply the cadence family and the
 * sub-sport order used by these helpers.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.res.Resources;

import fi.velvotro.polarflow.data.sportprofile.builder.SubBuilder;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingZonesBuilder;
import fi.velvotro.polarflow.data.sportprofile.builder.UnitOfMeasureBuilder;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportReference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Declared abstract and made up only of static members plus two nested types, so it works as a
 * namespace and is not meant to be instantiated.
 */
public abstract class SportProfileUtils {
    /**
     * Number of training zones per zone set, fixed at five.
     */
    public static final int ZONE_COUNT = 5;
    /**
     * Integer codes for the zone kinds: heart rate 0, speed 1, power 2. The declaration order
     * differs from the numeric order, so anything that indexes by these values must use the
     * numbers, not the order in this file.
     */
    public static final int ZONES_TYPE_HR = 0;
    public static final int ZONES_TYPE_POWER = 2;
    public static final int ZONES_TYPE_SPEED = 1;
    /**
     * Opacity pair on the 0..1 scale: full opacity 1.0 and half opacity 0.5 for a dimmed state.
     */
    public static final float ALPHA_DEFAULT = 1.0f;
    public static final float ALPHA_DIMMED = 0.5f;

    /**
     * True if the device reports either training-reminder or automatic-lap support; `userDevice`
     * and its features must be non-null.
     */
    static boolean hasTrainingReminderOrAutomaticLaps(UserDevice userDevice) {
        return userDevice.getFeatures().supportsTrainingReminder() || userDevice.getFeatures().supportsAutomaticLaps();
    }

    /**
     * True as soon as any one of four feedback-related features is reported. Automatic pause is
     * counted here with vibration, heart-touch and tap-gesture support.
     */
    static boolean hasTouchOrVibrationFeedback(UserDevice userDevice) {
        return userDevice.getFeatures().supportsVibrationFeedback() || userDevice.getFeatures().supportsHeartTouch() || userDevice.getFeatures().supportsTapGestures() || userDevice.getFeatures().supportsAutomaticPause();
    }

    /**
     * The sport check runs first and short-circuits, so for a sport excluded from GPS the device
     * is not queried. For example, sportId 23 gives false whatever the device supports. For any
     * other id, either non-GPS altitude measuring or real GPS support is enough.
     */
    static boolean supportsGpsForSport(UserDevice userDevice, int sportId) {
        return sportSupportsGps(sportId) && (userDevice.getFeatures().supportsNonGpsAltitudeMeasuring() || userDevice.getFeatures().supportsGps());
    }

    /**
     * Matches only the `CAPELLA_FULLY_ROUND` display type; other round or non-round types give
     * false.
     */
    static boolean hasCapellaFullyRoundDisplay(UserDevice userDevice) {
        return userDevice.getFeatures().getDisplayType() == DisplayType.CAPELLA_FULLY_ROUND;
    }

    /**
     * Treats every display type except `OTHER` and `NO_DISPLAY` as having a display, so
     * `CAPELLA_FULLY_ROUND` and any other type counts as a display.
     */
    static boolean hasDisplay(UserDevice userDevice) {
        return (userDevice.getFeatures().getDisplayType() == DisplayType.OTHER || userDevice.getFeatures().getDisplayType() == DisplayType.NO_DISPLAY) ? false : true;
    }

    /**
     * Heart-rate zone support on the device alone is enough. Otherwise speed zones are checked
     * against the builder's sport id and power zones against its parent sport id, because the two
     * helpers read different ids from the same builder.
     */
    static boolean supportsTrainingZones(UserDevice userDevice, TrainingZonesBuilder trainingZonesBuilder) {
        return userDevice.getFeatures().supportsHeartRateZones() || isSpeedZonesSupported(userDevice, trainingZonesBuilder) || isPowerZonesSupported(userDevice, trainingZonesBuilder);
    }

    /**
     * Needs the device's open-water swimming-units feature and a sport id in the swimming-units
     * set (105, 78 or 73), taken from the unit builder's own sport id.
     */
    static boolean supportsSwimmingUnits(UserDevice userDevice, UnitOfMeasureBuilder unitOfMeasureBuilder) {
        return userDevice.getFeatures().supportsOpenWaterSwimmingUnits() && sportSupportsSwimmingUnits(unitOfMeasureBuilder.getSportId());
    }

    /**
     * Maps a display item to a localized label. `isPace` picks the pace wording over the speed
     * wording for speed-type items. `sportCadenceType` picks swimming, cycling or other wording
     * for cadence items and is not derived from `sportId` here. `userDevice` is dereferenced only
     * in the speed-zone-pointer case and the swimming branches of the lap and automatic-lap
     * cadence cases, so other items do not touch it. Some swimming cases return an empty string
     * instead of a label.
     */
    public static String getTrainingDisplayItemName(TrainingDisplayItem trainingDisplayItem, boolean isPace, SportCadenceType sportCadenceType, int sportId, Resources resources, UserDevice userDevice) {
        // A null item gets the same resource as `LD_LAP_NUMBER` below, instead of failing in the
        // switch.
        if (trainingDisplayItem == null) {
            return resources.getString(2131955092);
        }
        // Each listed enum constant returns directly; any constant not listed reaches the default
        // branch and throws.
        switch (trainingDisplayItem) {
            case TIME_OF_DAY:
                return resources.getString(2131955158);
            case STOPWATCH:
                return resources.getString(2131955089);
            case CURRENT_LAP_TIME:
                return resources.getString(2131955081);
            case LAST_LAP_TIME:
                return resources.getString(2131955094);
            case LAST_AUTOMATIC_LAP_TIME:
                return resources.getString(2131955093);
            case ALTITUDE:
                return resources.getString(2131955028);
            case ASCENT:
                return resources.getString(2131955029);
            case DESCENT:
                return resources.getString(2131955087);
            case INCLINOMETER:
                return resources.getString(2131955091);
            case TEMPERATURE:
                return resources.getString(2131955153);
            case CURRENT_LAP_ASCENT:
                return resources.getString(2131955063);
            case CURRENT_LAP_DESCENT:
                return resources.getString(2131955072);
            case CURRENT_LAP_VAM:
                return resources.getString(2131955082);
            case SINGLE_ASCENT:
                return resources.getString(2131955145);
            case SINGLE_DESCENT:
                return resources.getString(2131955146);
            case VERTICAL_SPEED_MOVING_AVERAGE:
                return resources.getString(2131955160);
            case CURRENT_VERTICAL_SPEED:
                return resources.getString(2131955085);
            case VAM_MOVING_AVERAGE:
                return resources.getString(2131955159);
            case CURRENT_HEART_RATE:
                return resources.getString(2131955062);
            case AVERAGE_HEART_RATE:
                return resources.getString(2131955031);
            case MAXIMUM_HEART_RATE:
                return resources.getString(2131955097);
            case CURRENT_LAP_AVERAGE_HEART_RATE:
                return resources.getString(2131955065);
            case CURRENT_LAP_MAX_HEART_RATE:
                return resources.getString(2131955075);
            case PREVIOUS_LAP_AVERAGE_HEART_RATE:
                return resources.getString(2131955127);
            case PREVIOUS_LAP_MAX_HEART_RATE:
                return resources.getString(2131955136);
            case CALORIES:
                return resources.getString(2131955040);
            case ZONE_POINTER:
                return resources.getString(2131955162);
            case TIME_IN_ZONE:
                return resources.getString(2131955157);
            case RR_VARIATION:
                return resources.getString(2131955143);
            case CURRENT_BODY_TEMPERATURE:
                return resources.getString(2131955061);
            case BODY_TEMPERATURE_AVG:
                return resources.getString(2131955037);
            case BODY_TEMPERATURE_MAX:
                return resources.getString(2131955038);
            case BODY_TEMPERATURE_MIN:
                return resources.getString(2131955039);
            case BODY_TEMPERATURE:
                return resources.getString(2131954824);
            case DISTANCE:
                return resources.getString(2131955088);
            case CURRENT_LAP_DISTANCE:
                return resources.getString(2131955073);
            case PREVIOUS_LAP_DISTANCE:
                return resources.getString(2131955134);
            // Every "speed or pace" style case follows this pattern: the first resource is the
            // pace label and the second is the speed label.
            case SPEED_OR_PACE:
                return isPace ? resources.getString(2131955106) : resources.getString(2131955147);
            case SPEED_OR_PACE_AVERAGE:
                return isPace ? resources.getString(2131955107) : resources.getString(2131955148);
            case SPEED_OR_PACE_MAXIMUM:
                return isPace ? resources.getString(2131955108) : resources.getString(2131955149);
            case CURRENT_LAP_SPEED_OR_PACE:
                return isPace ? resources.getString(2131955066) : resources.getString(2131955070);
            // On devices whose spec reports `isPolarOsDevice()` or `isKonaOsDevice()`, a swimming
            // cadence type gives an empty label. Any other device, or a non-swimming type on these
            // devices, gets the pace or speed label.
            case SPEED_ZONE_POINTER:
                if ((userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) && sportCadenceType == SportCadenceType.SWIMMING) {
                    return "";
                }
                return isPace ? resources.getString(2131955109) : resources.getString(2131955150);
            case TIME_IN_SPEED_ZONE:
                return isPace ? resources.getString(2131955154) : resources.getString(2131955156);
            case CURRENT_LAP_MAX_PACE_OR_SPEED:
                return isPace ? resources.getString(2131955076) : resources.getString(2131955079);
            case PREVIOUS_LAP_MAX_PACE_OR_SPEED:
                return isPace ? resources.getString(2131955137) : resources.getString(2131955140);
            case PREVIOUS_LAP_SPEED_OR_PACE:
                return isPace ? resources.getString(2131955128) : resources.getString(2131955132);
            // The cadence label has three branches. Swimming is gated by the sport id, for example
            // sportId 73 gives a label while sportId 23 gives "". Cycling gets its own label.
            // Running, `OTHER` and a null `sportCadenceType` all fall to the last branch, because
            // only `==` comparisons are made.
            case CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return sportSupportsSwimmingCadences(sportId) ? resources.getString(2131955152) : "";
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955086);
                } else {
                    return resources.getString(2131955144);
                }
            case AVERAGE_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return sportSupportsSwimmingCadences(sportId) ? resources.getString(2131955036) : "";
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955030);
                } else {
                    return resources.getString(2131955034);
                }
            case MAXIMUM_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return sportSupportsSwimmingCadences(sportId) ? resources.getString(2131955100) : "";
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955095);
                } else {
                    return resources.getString(2131955099);
                }
            // Lap-level cadence items gate swimming by device OS instead of by sport id. On an
            // OS-spec device swimming gives "", while on other devices any swimming sport gets the
            // label.
            case CURRENT_LAP_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955071);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955064);
                } else {
                    return resources.getString(2131955069);
                }
            case CURRENT_LAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955080);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955074);
                } else {
                    return resources.getString(2131955078);
                }
            case PREVIOUS_LAP_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955133);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955126);
                } else {
                    return resources.getString(2131955131);
                }
            case PREVIOUS_LAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955141);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955135);
                } else {
                    return resources.getString(2131955139);
                }
            case STRIDE_LENGTH:
                return resources.getString(2131955151);
            case AVERAGE_STRIDE_LENGTH:
                return resources.getString(2131955035);
            case CURRENT_POWER:
                return resources.getString(2131955083);
            case CURRENT_POWER_LEFT_RIGHT_BALANCE:
                return resources.getString(2131955084);
            case MAXIMUM_FORCE:
                return resources.getString(2131955096);
            case POWER_ZONE_POINTER:
                return resources.getString(2131955110);
            case AVERAGE_POWER:
                return resources.getString(2131955032);
            case MAXIMUM_POWER:
                return resources.getString(2131955098);
            case AVERAGE_POWER_LEFT_RIGHT_BALANCE:
                return resources.getString(2131955033);
            case CURRENT_LAP_AVERAGE_POWER:
                return resources.getString(2131955067);
            case CURRENT_LAP_MAXIMUM_POWER:
                return resources.getString(2131955077);
            case CURRENT_LAP_AVERAGE_POWER_LR_BALANCE:
                return resources.getString(2131955068);
            case TIME_IN_POWER_ZONE:
                return resources.getString(2131955155);
            case PREVIOUS_LAP_AVERAGE_POWER:
                return resources.getString(2131955129);
            case PREVIOUS_LAP_MAXIMUM_POWER:
                return resources.getString(2131955138);
            case PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE:
                return resources.getString(2131955130);
            case CURRENT_NORMALIZED_POWER:
                return resources.getString(2131955348);
            case CURRENT_POWER_INTENSITY_FACTOR:
                return resources.getString(2131955330);
            case CURRENT_POWER_TRAINING_STRESS_SCORE:
                return resources.getString(2131955351);
            case CURRENT_LAP_NORMALIZED_POWER:
                return resources.getString(2131955343);
            case CURRENT_LAP_POWER_INTENSITY_FACTOR:
                return resources.getString(2131955338);
            case CURRENT_LAP_POWER_TRAINING_STRESS_SCORE:
                return resources.getString(2131955345);
            case PREVIOUS_LAP_NORMALIZED_POWER:
                return resources.getString(2131955388);
            case PREVIOUS_LAP_POWER_INTENSITY_FACTOR:
                return resources.getString(2131955384);
            case PREVIOUS_LAP_POWER_TRAINING_STRESS_SCORE:
                return resources.getString(2131955390);
            case CURRENT_ALAP_NORMALIZED_POWER:
                return resources.getString(2131955325);
            case CURRENT_ALAP_POWER_INTENSITY_FACTOR:
                return resources.getString(2131955320);
            case CURRENT_ALAP_POWER_TRAINING_STRESS_SCORE:
                return resources.getString(2131955327);
            case REST_TIME:
                return resources.getString(2131955142);
            case POOL_COUNTER:
                return resources.getString(2131955371);
            case MULTISPORT_DURATION:
                return resources.getString(2131955105);
            case MULTISPORT_DISTANCE:
                return resources.getString(2131955104);
            case MULTISPORT_CALORIES:
                return resources.getString(2131955102);
            case MULTISPORT_ASCENT:
                return resources.getString(2131955101);
            case MULTISPORT_DESCENT:
                return resources.getString(2131955103);
            case HEART_RATE_ZONES:
                return resources.getString(2131955356);
            case MULTISPORT_HEART_RATE_ZONES:
                return resources.getString(2131955370);
            case LOCATION_GUIDE:
                return resources.getString(2131955360);
            case POWER_ZONES:
                return resources.getString(2131955373);
            case FORCE_GRAPH:
                return resources.getString(2131955355);
            case TIME_BASED_SPEED_ZONES:
                return isPace ? resources.getString(2131954844) : resources.getString(2131954856);
            case DIFFERENCE_TO_MARATHON_WR:
                return resources.getString(2131955353);
            case COOPER_DISTANCE_ESTIMATE:
                return resources.getString(2131955312);
            case WATCH_FACE:
                return resources.getString(2131954876);
            case TIMING_LAPS:
                return resources.getString(2131954860);
            case TIMING_AUTOLAPS:
                return resources.getString(2131954858);
            case HEART_RATE_GRAPH:
                return resources.getString(2131954836);
            case SPEED_OR_PACE_GRAPH:
                return isPace ? resources.getString(2131954842) : resources.getString(2131954854);
            case ALTITUDE_GRAPH:
                return resources.getString(2131954820);
            // The cadence graph label has no device or sport-id gate for swimming, so swimming
            // always produces a label here.
            case CADENCE_GRAPH:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return resources.getString(2131954864);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131954830);
                } else {
                    return resources.getString(2131954852);
                }
            case POWER_GRAPH:
                return resources.getString(2131954848);
            case INTERVAL_TIMER:
                return resources.getString(2131954839);
            case COUNTDOWN_TIMER:
                return resources.getString(2131954828);
            case STRAVA_SEGMENTS:
                return resources.getString(2131954862);
            case SWIMMING_DRILLS:
                return resources.getString(2131954866);
            case COMPASS:
                return resources.getString(2131954826);
            case HILL_SPLITTER:
                return resources.getString(2131954834);
            case HR_BASED_RECOVERY:
                return resources.getString(2131955161);
            case CURRENT_ALAP_AVERAGE_HEART_RATE:
                return resources.getString(2131955043);
            case CURRENT_ALAP_TIME:
                return resources.getString(2131955059);
            case CURRENT_ALAP_AVERAGE_POWER:
                return resources.getString(2131955045);
            case CURRENT_ALAP_MAXIMUM_POWER:
                return resources.getString(2131955055);
            case CURRENT_ALAP_SPEED_OR_PACE:
                return isPace ? resources.getString(2131955044) : resources.getString(2131955048);
            case CURRENT_ALAP_DISTANCE:
                return resources.getString(2131955051);
            case CURRENT_ALAP_ASCENT:
                return resources.getString(2131955041);
            case CURRENT_ALAP_DESCENT:
                return resources.getString(2131955050);
            // The automatic-lap cadence items repeat the lap-cadence rule: swimming on an OS-spec
            // device gives an empty label.
            case CURRENT_ALAP_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955049);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955042);
                } else {
                    return resources.getString(2131955047);
                }
            case CURRENT_ALAP_VAM:
                return resources.getString(2131955060);
            case CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE:
                return resources.getString(2131955046);
            case CURRENT_ALAP_MAX_HEART_RATE:
                return resources.getString(2131955053);
            case CURRENT_ALAP_MAX_SPEED:
                return isPace ? resources.getString(2131955054) : resources.getString(2131955057);
            case CURRENT_ALAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955058);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955052);
                } else {
                    return resources.getString(2131955056);
                }
            case PREVIOUS_ALAP_SPEED_OR_PACE:
                return isPace ? resources.getString(2131955113) : resources.getString(2131955116);
            case PREVIOUS_ALAP_MAX_SPEED:
                return isPace ? resources.getString(2131955121) : resources.getString(2131955124);
            case PREVIOUS_ALAP_DISTANCE:
                return resources.getString(2131955118);
            case PREVIOUS_ALAP_AVERAGE_HEART_RATE:
                return resources.getString(2131955112);
            case PREVIOUS_ALAP_MAX_HEART_RATE:
                return resources.getString(2131955120);
            case PREVIOUS_ALAP_AVG_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955117);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955111);
                } else {
                    return resources.getString(2131955115);
                }
            case PREVIOUS_ALAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return (userDevice.getDeviceSpec().isPolarOsDevice() || userDevice.getDeviceSpec().isKonaOsDevice()) ? "" : resources.getString(2131955125);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955119);
                } else {
                    return resources.getString(2131955123);
                }
            case PREVIOUS_ALAP_AVG_POWER:
                return resources.getString(2131955114);
            case PREVIOUS_ALAP_MAX_POWER:
                return resources.getString(2131955122);
            // The `LD_` items reuse resources of their non-`LD` counterparts. For example,
            // `LD_LAP_DURATION` shares the current-lap-time label, `LD_TOTAL_DURATION` the
            // stopwatch label and `LD_TOTAL_DISTANCE` the multisport-distance label. Changing one
            // resource therefore changes both names.
            case LD_LAP_NUMBER:
                return resources.getString(2131955092);
            case LD_LAP_DURATION:
                return resources.getString(2131955081);
            case LD_PREVIOUS_LAP_DURATION:
                return resources.getString(2131955094);
            case LD_TOTAL_DURATION:
                return resources.getString(2131955089);
            case LD_LAP_DISTANCE:
                return resources.getString(2131955073);
            case LD_PREVIOUS_LAP_DISTANCE:
                return resources.getString(2131955134);
            case LD_TOTAL_DISTANCE:
                return resources.getString(2131955104);
            // `LD_` speed items ignore `isPace` and always return the speed wording of their
            // counterpart.
            case LD_LAP_AVG_SPEED:
                return resources.getString(2131955070);
            case LD_PREVIOUS_LAP_AVG_SPEED:
                return resources.getString(2131955132);
            case LD_LAP_MAX_SPEED:
                return resources.getString(2131955079);
            case LD_PREVIOUS_LAP_MAX_SPEED:
                return resources.getString(2131955140);
            case LD_LAP_AVG_HEART_RATE:
                return resources.getString(2131955065);
            case LD_PREVIOUS_LAP_AVG_HEART_RATE:
                return resources.getString(2131955127);
            case LD_LAP_MAX_HEART_RATE:
                return resources.getString(2131955075);
            case LD_PREVIOUS_LAP_MAX_HEART_RATE:
                return resources.getString(2131955136);
            // For `LD_` cadence items the swimming branch returns a label directly, with no
            // device-OS or swimming-cadence sport check, unlike the matching non-`LD` lap cadence
            // cases.
            case LD_LAP_AVG_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return resources.getString(2131955071);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955064);
                } else {
                    return resources.getString(2131955069);
                }
            case LD_PREVIOUS_LAP_AVG_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return resources.getString(2131955133);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955126);
                } else {
                    return resources.getString(2131955131);
                }
            case LD_LAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return resources.getString(2131955100);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955095);
                } else {
                    return resources.getString(2131955099);
                }
            case LD_PREVIOUS_LAP_MAX_CADENCE:
                if (sportCadenceType == SportCadenceType.SWIMMING) {
                    return resources.getString(2131955141);
                } else if (sportCadenceType == SportCadenceType.CYCLING) {
                    return resources.getString(2131955135);
                } else {
                    return resources.getString(2131955139);
                }
            case LD_LAP_AVG_POWER:
                return resources.getString(2131955032);
            case LD_PREVIOUS_LAP_AVG_POWER:
                return resources.getString(2131955129);
            case LD_LAP_MAX_POWER:
                return resources.getString(2131955077);
            case LD_PREVIOUS_LAP_MAX_POWER:
                return resources.getString(2131955138);
            case LD_LAP_AVG_LR_BALANCE:
                return resources.getString(2131955068);
            case LD_PREVIOUS_LAP_AVG_LR_BALANCE:
                return resources.getString(2131955130);
            case LD_LAP_ASCENT:
                return resources.getString(2131955063);
            case LD_LAP_DESCENT:
                return resources.getString(2131955072);
            case LD_LAP_VAM:
                return resources.getString(2131955082);
            case GEOGRAPHIC_MAP:
                return resources.getString(2131954832);
            // Any enum constant without a case here ends in an `IllegalArgumentException` that
            // carries the constant's name, so new display items need a case added.
            default:
                throw new IllegalArgumentException("Could not found resource id for " + trainingDisplayItem.name());
        }
    }

    /**
     * Sorts the caller's list in place, using the parent-specific order of `SubSportComparator`.
     * For a parent without a rule the comparator returns 0, and because `List.sort` is stable the
     * order stays as given.
     */
    static void sortBySubSport(int parentSportId, List<SportReference> list) {
        list.sort(new SubSportComparator(parentSportId));
    }

    /**
     * Only sport ids 1 and 2 count as power-capable; `isPowerZonesSupported` relies on this
     * through the parent sport id.
     */
    public static boolean sportSupportsPower(int sportId) {
        if (sportId == 1 || sportId == 2) {
            return true;
        }
        return false;
    }

    /**
     * Sport ids 23 and 103 are excluded from GPS and every other id is allowed. This is the exact
     * complement of `sportSupportsRestView`, so for any id exactly one of the two returns true.
     */
    private static boolean sportSupportsGps(int sportId) {
        if (sportId == 23 || sportId == 103) {
            return false;
        }
        return true;
    }

    /**
     * Cadence is reported only for sport ids 1, 2 and 23.
     */
    public static boolean sportSupportsCadence(int sportId) {
        if (sportId == 1 || sportId == 2 || sportId == 23) {
            return true;
        }
        return false;
    }

    /**
     * Rest view applies to the same two ids (23 and 103) that `sportSupportsGps` excludes.
     */
    public static boolean sportSupportsRestView(int sportId) {
        if (sportId == 23 || sportId == 103) {
            return true;
        }
        return false;
    }

    /**
     * Two-stage membership test: the first condition covers one group of ids and the switch covers
     * the rest. An id in either group gives true. For example, 59 passes the first check, 185
     * passes through the switch and 12 falls to the default false.
     */
    private static boolean sportSupportsSpeedZones(int sportId) {
        if (sportId == 1 || sportId == 2 || sportId == 3 || sportId == 4 || sportId == 5 || sportId == 6 || sportId == 7 || sportId == 24 || sportId == 25 || sportId == 47 || sportId == 48 || sportId == 50 || sportId == 51 || sportId == 53 || sportId == 54 || sportId == 59 || sportId == 60) {
            return true;
        }
        switch (sportId) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 22:
            case 27:
            case 28:
            case 29:
            case 30:
            case 36:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 72:
            case 74:
            case 75:
            case 76:
            case 77:
            case 79:
            case 80:
            case 81:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 95:
            case 96:
            case 100:
            case 101:
            case 102:
            case 104:
            case 135:
            case 138:
            case 141:
            case 149:
            case 153:
            case 185:
            case 186:
            case 189:
            case 195:
            case 196:
                return true;
            default:
                return false;
        }
    }

    /**
     * The swimming-cadence and swimming-units sets hold the same three ids (105, 78, 73). A change
     * to one set does not affect the other.
     */
    private static boolean sportSupportsSwimmingCadences(int sportId) {
        if (sportId == 105 || sportId == 78 || sportId == 73) {
            return true;
        }
        return false;
    }

    private static boolean sportSupportsSwimmingUnits(int sportId) {
        if (sportId == 105 || sportId == 78 || sportId == 73) {
            return true;
        }
        return false;
    }

    /**
     * Checks the sport rule against the builder's parent sport id, so a sub-sport is judged by its
     * parent: a builder whose parent is 1 or 2 qualifies if the device supports power zones.
     */
    public static boolean isPowerZonesSupported(UserDevice userDevice, TrainingZonesBuilder trainingZonesBuilder) {
        return userDevice.getFeatures().supportsPowerZones() && sportSupportsPower(trainingZonesBuilder.getParentSportId());
    }

    /**
     * Unlike the power check, this uses the builder's own sport id, and it accepts any
     * `SubBuilder`, including the `TrainingZonesBuilder` passed in by `supportsTrainingZones`.
     */
    public static boolean isSpeedZonesSupported(UserDevice userDevice, SubBuilder subBuilder) {
        return userDevice.getFeatures().supportsSpeedZones() && sportSupportsSpeedZones(subBuilder.getSportId());
    }

    /**
     * Strips full-screen views that do not fit the sport. A sport-family filter is applied first
     * and an outdoor filter second, and both feed one removal pass. The list passed in is changed
     * and returned as the same instance, so it must be modifiable or `removeAll` throws
     * `UnsupportedOperationException`.
     */
    public static List<TrainingDisplayItem> removeNonSupportedFullScreenViewItems(List<TrainingDisplayItem> list, int sportId) {
        // Collects items to drop. The same item may be added twice, for example `STRAVA_SEGMENTS`
        // from both the fallback branch and the non-outdoor block, which has no effect on the
        // result of `removeAll`.
        ArrayList itemsToRemove = new ArrayList();
        // The checks are ordered running, cycling, then swimming, so a sport id matching more than
        // one family is handled by the first one that matches. Sports in none of the families get
        // the last, broader exclusion set.
        if (SportId.isRunningSport(sportId)) {
            itemsToRemove.add(TrainingDisplayItem.SWIMMING_DRILLS);
            itemsToRemove.add(TrainingDisplayItem.FORCE_GRAPH);
        } else if (SportId.isCyclingSport(sportId)) {
            itemsToRemove.add(TrainingDisplayItem.SWIMMING_DRILLS);
        } else if (SportId.isSwimmingSport(sportId)) {
            itemsToRemove.add(TrainingDisplayItem.LOCATION_GUIDE);
            itemsToRemove.add(TrainingDisplayItem.ALTITUDE_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.POWER_ZONES);
            itemsToRemove.add(TrainingDisplayItem.POWER_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.FORCE_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.STRAVA_SEGMENTS);
            itemsToRemove.add(TrainingDisplayItem.HILL_SPLITTER);
            itemsToRemove.add(TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR);
            itemsToRemove.add(TrainingDisplayItem.COOPER_DISTANCE_ESTIMATE);
        } else {
            itemsToRemove.add(TrainingDisplayItem.CADENCE_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.SWIMMING_DRILLS);
            itemsToRemove.add(TrainingDisplayItem.STRAVA_SEGMENTS);
            itemsToRemove.add(TrainingDisplayItem.FORCE_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.POWER_ZONES);
            itemsToRemove.add(TrainingDisplayItem.POWER_GRAPH);
        }
        // Applied on top of the family rules for every sport. For example, a running sport that is
        // not outdoor with [COMPASS, FORCE_GRAPH, GEOGRAPHIC_MAP] ends up as [COMPASS].
        if (!SportId.isOutdoorSport(sportId)) {
            itemsToRemove.add(TrainingDisplayItem.STRAVA_SEGMENTS);
            itemsToRemove.add(TrainingDisplayItem.LOCATION_GUIDE);
            itemsToRemove.add(TrainingDisplayItem.ALTITUDE_GRAPH);
            itemsToRemove.add(TrainingDisplayItem.HILL_SPLITTER);
            itemsToRemove.add(TrainingDisplayItem.GEOGRAPHIC_MAP);
        }
        // `removeAll` drops every occurrence of each collected item, not just the first one.
        list.removeAll(itemsToRemove);
        return list;
    }

    /**
     * Cadence family used to pick label wording in `getTrainingDisplayItemName`.
     */
    public enum SportCadenceType {
        SWIMMING,
        CYCLING,
        RUNNING,
        OTHER;

        /**
         * Tests cycling before swimming before running, so an id that `SportId` places in more
         * than one family resolves to the earliest. Ids in no family map to `OTHER`.
         */
        public static SportCadenceType getCadenceType(int sportId) {
            if (SportId.isCyclingSport(sportId)) {
                return CYCLING;
            }
            if (SportId.isSwimmingSport(sportId)) {
                return SWIMMING;
            }
            if (SportId.isRunningSport(sportId)) {
                return RUNNING;
            }
            return OTHER;
        }
    }

    /**
     * Orders sub-sports for a handful of multisport parent ids. The parent id is fixed at
     * construction and picks the rule on each comparison.
     */
    private static class SubSportComparator implements Comparator<SportReference> {
        /**
         * Parent sport id chosen at construction; it selects which ordering rule `compare`
         * applies.
         */
        private final int mParentSportId;

        private SubSportComparator(int parentSportId) {
            this.mParentSportId = parentSportId;
        }

        /**
         * Dispatches on the parent id. Parents 68 and 70 use explicit pair rules. Parents 69 and
         * 71 put one sub-sport id first by looking only at the first argument. Any other parent
         * returns 0, leaving the order as given.
         */
        @Override
        public int compare(SportReference first, SportReference second) {
            int parentSportId = this.mParentSportId;
            if (parentSportId == 68) {
                return compareTriathlonSubSports(first, second);
            }
            // Parent 69: a first element with id 75 gives -1 and anything else gives 1, so 75 is
            // moved toward the front.
            if (parentSportId == 69) {
                if (first.getSportId() != 75) {
                    return 1;
                }
                return -1;
            }
            if (parentSportId == 70) {
                return compareOffroadTriathlonSubSports(first, second);
            }
            // Parents other than 68, 69, 70 and 71 have no rule and every pair compares equal.
            if (parentSportId != 71) {
                return 0;
            }
            // Parent 71: the same first-argument rule as parent 69, with id 80 placed ahead.
            if (first.getSportId() != 80) {
                return 1;
            }
            return -1;
        }

        /**
         * Gives -1 when the first is 73, or when the first is 74 and the second is 72; otherwise
         * 1. Traced over ids [72, 73, 74]: 73 precedes both others and 74 precedes 72, so the
         * sorted order is 73, 74, 72.
         */
        private int compareTriathlonSubSports(SportReference first, SportReference second) {
            if (first.getSportId() == 73 || (first.getSportId() == 74 && second.getSportId() == 72)) {
                return -1;
            }
            return 1;
        }

        /**
         * The same shape as the triathlon rule with ids 78, 79 and 77. Sorting [77, 78, 79] gives
         * 78, 79, 77.
         */
        private int compareOffroadTriathlonSubSports(SportReference first, SportReference second) {
            if (first.getSportId() == 78 || (first.getSportId() == 79 && second.getSportId() == 77)) {
                return -1;
            }
            return 1;
        }
    }
}
