/*
 * Supplies default device capability descriptions as protobuf PbDeviceCapabilities builders, with
 * one static factory per device model. Each factory starts from a new builder, sets a fixed run of
 * flags, limits, day counts and capability bit fields, and returns the builder unbuilt, so the
 * caller can still change fields before building. Models with training or lap display items get
 * them copied from the private static arrays into the builder's repeated fields by two small
 * helpers. Factories that take an sblFirmwareVersion compare it with fixed version numbers through
 * VersionUtils.compareVersions and, when the result is zero or more, append display items or
 * overwrite base values, so a later gate can replace what an earlier gate or the base block set.
 * The only shared state is the set of private static arrays, which the code here only reads.
 */
package fi.velvotro.polarflow.data.devicecapabilities;

import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDashboardCapability;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDefaultApplicationView;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceDisplayType;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbSportProfileCapability;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbTrainingLoadProCapability;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem;
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion;

import java.util.EnumSet;

/**
 * Declared abstract and holding only static members, so it is never created with new; callers use
 * the static getDefaultBuilderFor methods directly, and each call returns a builder of its own
 * that shares nothing with builders from other calls.
 */
public abstract class DefaultDeviceCapabilitiesBuilder {
    // Training display items supported by each device model
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_BUGATTI = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.REST_TIME, PbTrainingDisplayItem.MULTISPORT_DURATION, PbTrainingDisplayItem.MULTISPORT_DISTANCE, PbTrainingDisplayItem.MULTISPORT_CALORIES, PbTrainingDisplayItem.WATCH_FACE, PbTrainingDisplayItem.HEART_RATE_GRAPH, PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH, PbTrainingDisplayItem.ALTITUDE_GRAPH, PbTrainingDisplayItem.POWER_GRAPH, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED};
    /**
     * Each array lists, in order, the display items one model's factory copies into the training
     * display field; addSupportedDisplayItems appends them in this exact order, so reordering an
     * array reorders the items in the built message, and an item listed twice would be added twice
     * because nothing removes duplicates. The arrays are final references, but their contents can
     * still be written, and every factory that uses one relies on nobody doing so.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M200 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR, PbTrainingDisplayItem.COOPER_DISTANCE_ESTIMATE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED};
    /**
     * Shares its lap and heart-rate items with the M430 list, but includes RR_VARIATION and ends
     * with CURRENT_ALAP_MAX_CADENCE, while carrying none of the PREVIOUS_ALAP items; a change
     * meant for both models has to be made in both arrays.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M400 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.RR_VARIATION, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_SPEED_ZONE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.STRIDE_LENGTH, PbTrainingDisplayItem.AVERAGE_STRIDE_LENGTH, PbTrainingDisplayItem.HEART_RATE_ZONES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.TIME_BASED_SPEED_ZONES, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE};
    /**
     * Close to the M400 list, but without RR_VARIATION or CURRENT_ALAP_MAX_CADENCE, and ending
     * with three PREVIOUS_ALAP items for speed or pace and average and maximum heart rate.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M430 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_SPEED_ZONE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.STRIDE_LENGTH, PbTrainingDisplayItem.AVERAGE_STRIDE_LENGTH, PbTrainingDisplayItem.HEART_RATE_ZONES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.TIME_BASED_SPEED_ZONES, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE};
    /**
     * Adds power, force, inclinometer and temperature items to the running and lap items; the M460
     * list repeats this one entry for entry and only inserts extra power items, so an edit here
     * does not reach the M460 array.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M450 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.INCLINOMETER, PbTrainingDisplayItem.TEMPERATURE, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_LAP_VAM, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_SPEED_ZONE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.MAXIMUM_FORCE, PbTrainingDisplayItem.POWER_ZONE_POINTER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.AVERAGE_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.TIME_IN_POWER_ZONE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.HEART_RATE_ZONES, PbTrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.POWER_ZONES, PbTrainingDisplayItem.FORCE_GRAPH, PbTrainingDisplayItem.TIME_BASED_SPEED_ZONES, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE};
    /**
     * Equals the M450 list plus normalized power, intensity factor and training stress score items
     * for the session, the current lap, the previous lap and the current automatic lap, placed
     * after the previous-lap balance item.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M460 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.INCLINOMETER, PbTrainingDisplayItem.TEMPERATURE, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_LAP_VAM, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_SPEED_ZONE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.MAXIMUM_FORCE, PbTrainingDisplayItem.POWER_ZONE_POINTER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.AVERAGE_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.TIME_IN_POWER_ZONE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.CURRENT_NORMALIZED_POWER, PbTrainingDisplayItem.CURRENT_POWER_INTENSITY_FACTOR, PbTrainingDisplayItem.CURRENT_POWER_TRAINING_STRESS_SCORE, PbTrainingDisplayItem.CURRENT_LAP_NORMALIZED_POWER, PbTrainingDisplayItem.CURRENT_LAP_POWER_INTENSITY_FACTOR, PbTrainingDisplayItem.CURRENT_LAP_POWER_TRAINING_STRESS_SCORE, PbTrainingDisplayItem.PREVIOUS_LAP_NORMALIZED_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_POWER_INTENSITY_FACTOR, PbTrainingDisplayItem.PREVIOUS_LAP_POWER_TRAINING_STRESS_SCORE, PbTrainingDisplayItem.CURRENT_ALAP_NORMALIZED_POWER, PbTrainingDisplayItem.CURRENT_ALAP_POWER_INTENSITY_FACTOR, PbTrainingDisplayItem.CURRENT_ALAP_POWER_TRAINING_STRESS_SCORE, PbTrainingDisplayItem.HEART_RATE_ZONES, PbTrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.POWER_ZONES, PbTrainingDisplayItem.FORCE_GRAPH, PbTrainingDisplayItem.TIME_BASED_SPEED_ZONES, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE};
    /**
     * Holds no power or force items, unlike the lists for the power-capable models, and ends with
     * five PREVIOUS_ALAP items; getDefaultBuilderForM600 can append REST_TIME after these for
     * newer firmware.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_M600 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE};
    /**
     * Holds the same items in the same order as the Bugatti array, so the two models start from
     * the same base list and differ only through their factories' version gates; keeping both
     * arrays means an edit to one does not reach the other.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_MACAN = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.REST_TIME, PbTrainingDisplayItem.MULTISPORT_DURATION, PbTrainingDisplayItem.MULTISPORT_DISTANCE, PbTrainingDisplayItem.MULTISPORT_CALORIES, PbTrainingDisplayItem.WATCH_FACE, PbTrainingDisplayItem.HEART_RATE_GRAPH, PbTrainingDisplayItem.SPEED_OR_PACE_GRAPH, PbTrainingDisplayItem.ALTITUDE_GRAPH, PbTrainingDisplayItem.POWER_GRAPH, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED};
    /**
     * The longest list here, adding multisport ascent and descent, vertical speed and the full
     * power, force and automatic-lap sets; getDefaultBuilderForV800 appends nothing after it, so
     * this array alone decides the V800 training display items.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_DISPLAYS_V800 = {PbTrainingDisplayItem.TIME_OF_DAY, PbTrainingDisplayItem.STOPWATCH, PbTrainingDisplayItem.CURRENT_LAP_TIME, PbTrainingDisplayItem.LAST_LAP_TIME, PbTrainingDisplayItem.LAST_AUTOMATIC_LAP_TIME, PbTrainingDisplayItem.ALTITUDE, PbTrainingDisplayItem.ASCENT, PbTrainingDisplayItem.DESCENT, PbTrainingDisplayItem.INCLINOMETER, PbTrainingDisplayItem.TEMPERATURE, PbTrainingDisplayItem.CURRENT_LAP_ASCENT, PbTrainingDisplayItem.CURRENT_LAP_DESCENT, PbTrainingDisplayItem.CURRENT_LAP_VAM, PbTrainingDisplayItem.CURRENT_HEART_RATE, PbTrainingDisplayItem.AVERAGE_HEART_RATE, PbTrainingDisplayItem.MAXIMUM_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_HEART_RATE, PbTrainingDisplayItem.CALORIES, PbTrainingDisplayItem.ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_ZONE, PbTrainingDisplayItem.RR_VARIATION, PbTrainingDisplayItem.DISTANCE, PbTrainingDisplayItem.CURRENT_LAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_LAP_DISTANCE, PbTrainingDisplayItem.SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_OR_PACE_AVERAGE, PbTrainingDisplayItem.SPEED_OR_PACE_MAXIMUM, PbTrainingDisplayItem.CURRENT_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.SPEED_ZONE_POINTER, PbTrainingDisplayItem.TIME_IN_SPEED_ZONE, PbTrainingDisplayItem.CURRENT_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_MAX_PACE_OR_SPEED, PbTrainingDisplayItem.PREVIOUS_LAP_SPEED_OR_PACE, PbTrainingDisplayItem.VERTICAL_SPEED_MOVING_AVERAGE, PbTrainingDisplayItem.CADENCE, PbTrainingDisplayItem.AVERAGE_CADENCE, PbTrainingDisplayItem.MAXIMUM_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_CADENCE, PbTrainingDisplayItem.CURRENT_LAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_LAP_CADENCE, PbTrainingDisplayItem.STRIDE_LENGTH, PbTrainingDisplayItem.AVERAGE_STRIDE_LENGTH, PbTrainingDisplayItem.CURRENT_POWER, PbTrainingDisplayItem.CURRENT_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.MAXIMUM_FORCE, PbTrainingDisplayItem.POWER_ZONE_POINTER, PbTrainingDisplayItem.AVERAGE_POWER, PbTrainingDisplayItem.MAXIMUM_POWER, PbTrainingDisplayItem.AVERAGE_POWER_LEFT_RIGHT_BALANCE, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.TIME_IN_POWER_ZONE, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_MAXIMUM_POWER, PbTrainingDisplayItem.PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.REST_TIME, PbTrainingDisplayItem.MULTISPORT_DURATION, PbTrainingDisplayItem.MULTISPORT_DISTANCE, PbTrainingDisplayItem.MULTISPORT_CALORIES, PbTrainingDisplayItem.MULTISPORT_ASCENT, PbTrainingDisplayItem.MULTISPORT_DESCENT, PbTrainingDisplayItem.HEART_RATE_ZONES, PbTrainingDisplayItem.MULTISPORT_HEART_RATE_ZONES, PbTrainingDisplayItem.LOCATION_GUIDE, PbTrainingDisplayItem.POWER_ZONES, PbTrainingDisplayItem.FORCE_GRAPH, PbTrainingDisplayItem.TIME_BASED_SPEED_ZONES, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_TIME, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER, PbTrainingDisplayItem.CURRENT_ALAP_MAXIMUM_POWER, PbTrainingDisplayItem.CURRENT_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.CURRENT_ALAP_DISTANCE, PbTrainingDisplayItem.CURRENT_ALAP_ASCENT, PbTrainingDisplayItem.CURRENT_ALAP_DESCENT, PbTrainingDisplayItem.CURRENT_ALAP_CADENCE, PbTrainingDisplayItem.CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_HEART_RATE, PbTrainingDisplayItem.CURRENT_ALAP_MAX_SPEED, PbTrainingDisplayItem.CURRENT_ALAP_MAX_CADENCE, PbTrainingDisplayItem.PREVIOUS_ALAP_SPEED_OR_PACE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_SPEED, PbTrainingDisplayItem.PREVIOUS_ALAP_DISTANCE, PbTrainingDisplayItem.PREVIOUS_ALAP_AVERAGE_HEART_RATE, PbTrainingDisplayItem.PREVIOUS_ALAP_MAX_HEART_RATE};

    /**
     * Lap display items, copied into the separate lap display field rather than the training
     * display field; the three entries match the limit of three items per lap display that the
     * Macan and Bugatti factories set.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_LAP_DISPLAYS_MACAN_CAYENNE = {PbTrainingDisplayItem.LD_LAP_NUMBER, PbTrainingDisplayItem.LD_LAP_DURATION, PbTrainingDisplayItem.LD_TOTAL_DURATION};
    /**
     * Same three entries as the Macan lap array; kept as a separate array so the Bugatti lap items
     * can change without touching Macan.
     */
    private static final PbTrainingDisplayItem[] SUPPORTED_LAP_DISPLAYS_BUGATTI = {PbTrainingDisplayItem.LD_LAP_NUMBER, PbTrainingDisplayItem.LD_LAP_DURATION, PbTrainingDisplayItem.LD_TOTAL_DURATION};

    /**
     * Appends every element of displays to the builder's repeated training display field in array
     * order; an empty array adds nothing, a null array makes the for-each throw
     * NullPointerException, and items already on the builder are kept, so calling this twice with
     * one array doubles the list.
     */
    private static void addSupportedDisplayItems(PbDeviceCapabilities.Builder builder, PbTrainingDisplayItem[] displays) {
        for (PbTrainingDisplayItem display : displays) {
            builder.addTrainingDisplayItems(display);
        }
    }

    /**
     * Works like addSupportedDisplayItems but fills the lap display field, which is a different
     * repeated field, so lap items and training items never mix in the built message.
     */
    private static void addSupportedLapDisplayItems(PbDeviceCapabilities.Builder builder, PbTrainingDisplayItem[] displays) {
        for (PbTrainingDisplayItem display : displays) {
            builder.addLapDisplayItems(display);
        }
    }

    /**
     * Builds a fixed profile with no firmware parameter, so every A300 gets the same fields;
     * smart-notification values are set at the start without a gate, unlike the A360 factory,
     * which gates them on firmware.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForA300() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // The capability bits, action count and attribute length of 7, 2 and 100 recur together in
        // the A360, A370, Loop2, M200, M400, M430, M600 and V800 factories; the M460 factory pairs
        // 3 with the same count and length, while the Ampera, Bugatti and Macan factories use 1, 4
        // and 256.
        builder.setSmartNotificationsCapabilityBits(7);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        // OTHER is the display type given here; no training display items are added and no display
        // limits are set, so the built message carries an empty training display list for this
        // model.
        builder.setDisplayType(PbDeviceDisplayType.OTHER);
        // File operations
        builder.setDayCountToWriteFuture(35);
        // Past days, future days and the day-folder delete threshold are all 35 here, the widest
        // window in this file besides the V650, M200, M4xx and V800 values of the same size.
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        // The device location bits are a raw integer passed straight to the builder; the same
        // value 6 appears in most factories, while the M450, M460 and V650 factories pass 4096 and
        // OH1 and Wolfi pass 3841.
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setIsActivityTracker(true);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsHeartTouch(true);
        // Automatic lap bits are raw integers; 3 is the base value used by most factories, while
        // the V800 sets 7 and the Bugatti and Macan factories move from 3 to 7 for firmware 4.0.0
        // and above.
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsSleepWrite(false);
        // The favourite training target limit of 20 is shared by most factories; A360 sets 10, and
        // only the Bugatti factory raises it to 100, inside its 5.0.0 gate.
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        return builder;
    }

    /**
     * Builds the base profile and then, only when sblFirmwareVersion compares as 1.1.0 or higher,
     * adds the smart-notification fields; the past-day window and delete threshold of 1 are far
     * shorter than the 35 used by the A300 factory.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForA360(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_ACTIVITY);
        builder.setDisplayType(PbDeviceDisplayType.OTHER);
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(1);
        builder.setDayFolderDeleteThreshold(1);
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setIsActivityTracker(true);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsSpeedMeasuring(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(10);

        // A fresh PbVersion 1.1.0 is built on each call and compared with the device firmware; a
        // result of zero or more counts as supported. For firmware 1.0.9 the comparison is
        // negative and the three notification fields stay unset, while 1.1.0 or 1.2.3 get bits 7,
        // two actions and 100 characters.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(1).setMinor(1).setPatch(0).build()) >= 0) {
            builder.setSmartNotificationsCapabilityBits(7);
            builder.setMaxNumberOfSmartNotificationActions(2);
            builder.setMaxLengthOfSmartNotificationAttribute(100);
        }

        return builder;
    }

    /**
     * Takes no firmware version, so the notification fields it sets at the start hold for all A370
     * firmware, unlike the gated A360 factory; otherwise it follows the A360 profile but turns on
     * sleep writing, 24/7 optical heart rate and mobile-as-GPS and raises the favourite limit to
     * 20.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForA370() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setSmartNotificationsCapabilityBits(7);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);
        builder.setDefaultApplicationView(DeviceCapabilities.PbDefaultApplicationView.VIEW_ACTIVITY);
        builder.setDisplayType(DeviceCapabilities.PbDeviceDisplayType.OTHER);
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(1);
        builder.setDayFolderDeleteThreshold(1);
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setIsActivityTracker(true);
        // GPS setting bits of 1 appear only in factories for GPS-related profiles; A300 and A360
        // never set this field, so their messages omit it.
        builder.setGpsSettingCapabilityBits(1);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsSpeedMeasuring(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsSleepWrite(true);
        builder.setSupports247OpticalHr(true);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        builder.setSupportsMobileAsGps(true);

        return builder;
    }

    /**
     * Unlike the other display-capable models, takes its training display items from
     * AmperaTrainingDisplayItemResolver for the given firmware instead of from a static array,
     * then sets a fixed list of capabilities with no version gates of its own.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForAmpera(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setSmartNotificationsCapabilityBits(1);
        builder.setSupportsDoNotDisturb(true);
        builder.setMaxNumberOfSmartNotificationActions(4);
        builder.setMaxLengthOfSmartNotificationAttribute(256);
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.CAPELLA_ROUND_FLAT_BOTTOM);
        // A new resolver is created on every call; the factory keeps no reference to it after the
        // display items are copied.
        AmperaTrainingDisplayItemResolver trainingDisplayItemResolver = new AmperaTrainingDisplayItemResolver();
        // The array the resolver returns for sblFirmwareVersion goes straight into
        // addSupportedDisplayItems, so whatever it contains, in its order and with any repeats,
        // becomes the training display list.
        PbTrainingDisplayItem[] resolvedTrainingDisplays = trainingDisplayItemResolver.getTrainingDisplayItems(sblFirmwareVersion);
        // Display items are added before the display limits are set; the builder does not check
        // them against each other, so a list longer than eight displays of four items still goes
        // through as is.
        addSupportedDisplayItems(builder, resolvedTrainingDisplays);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(14);
        builder.setDayFolderDeleteThreshold(14);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsJumpTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(false);
        builder.setSupportsMapsWrite(false);
        builder.setSupportsSleepWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setSupportsFtuLanguageSelection(true);
        builder.setSupportsUsbLanguageUpdate(true);
        builder.setSupportsOrientalFontUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        // Assisted GPS is synced as a single data file, with an update interval of one day set on
        // the next line; the M400, M430, M450 and M460 factories set the sync mode but never set
        // an interval.
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setAssistedGpsUpdateIntervalInDays(1);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(false);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setIsAndroidWearDevice(false);
        builder.setSupports247OpticalHr(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(false);
        builder.setSupportsTrainingReminder(false);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsPower(false);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZoneLock(false);
        builder.setSupportsSpeedZoneLock(false);
        builder.setSupportsPowerZoneLock(false);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsHeartRateViewOfReserve(false);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(false);
        builder.setSupportsTapGesture(false);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsAltitudeMeasuring(false);
        builder.setSupportsOpenWaterSwimmingUnits(true);
        builder.setSupportsPoolSwimmingMetrics(true);
        builder.setSupportsMobileAsGps(false);
        builder.setSupportsMobileInitiatedConnection(true);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsErrorLogging(true);
        builder.setSupportsSecureDeviceIdentification(true);
        builder.setSupportsPerceivedLoad(true);
        // Training load pro capability is set here and in the Bugatti and Macan factories only;
        // Ampera, unlike those two, never sets the muscle-load history flag.
        builder.setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO);
        builder.setSupportsBreathingExercise(true);
        builder.setSupportsSleepScoreWrite(true);
        builder.setSupportsNightlyRecovery(true);
        builder.setSupportsEnergyNutrientSummary(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        builder.setZoneLimitCalculationCapabilityBits(1);
        builder.setUnlocksAdaptiveTrainingProgramStart(true);
        // EnumSet iterates in enum declaration order, so addAllDashboardCapability appends these
        // six entries in that order, not in the order they are written; the Bugatti and Macan sets
        // add TRAINING_LOAD to the same six.
        builder.addAllDashboardCapability(EnumSet.of(PbDashboardCapability.TIME, PbDashboardCapability.LATEST_TRAINING, PbDashboardCapability.ACTIVITY, PbDashboardCapability.ON_DEMAND, PbDashboardCapability.OHR_247, PbDashboardCapability.NIGHTLY_RECHARGE));
        // The low-battery limit is set in percent and only in this factory; every other factory
        // leaves the field unset.
        builder.setBatteryLowLimitInPercent(15);
        return builder;
    }

    /**
     * Starts from the Bugatti display array and a firmware-free base profile, then walks six
     * version gates in ascending order; each gate either appends display items or overwrites a
     * value set earlier, so the final message depends on every gate the firmware passes, not only
     * the highest.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForBugatti(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.CAPELLA_FULLY_ROUND);
        // Copies the base list before the version gates run, so items appended by the gates always
        // come after these in the repeated field.
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_BUGATTI);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // One lap display of at most three items matches the three entries of
        // SUPPORTED_LAP_DISPLAYS_BUGATTI added further down.
        builder.setMaxNumberOfLapDisplays(1);
        builder.setMaxNumberOfItemsPerLapDisplay(3);

        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(14);
        builder.setDayFolderDeleteThreshold(14);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(true);
        builder.setSupportsJumpTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(false);
        builder.setSupportsMapsWrite(false);
        builder.setSupportsSleepWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setSupportsFtuLanguageSelection(true);
        builder.setSupportsUsbLanguageUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setAssistedGpsUpdateIntervalInDays(1);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(false);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setIsAndroidWearDevice(false);
        builder.setSupports247OpticalHr(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsTrainingReminder(false);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsPower(true);
        builder.setSupportsHeartRateZoneLock(false);
        builder.setSupportsSpeedZoneLock(false);
        builder.setSupportsPowerZoneLock(false);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsHeartRateViewOfReserve(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(false);
        builder.setSupportsTapGesture(true);
        builder.setTapGestureActionCapabilityBits(1);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsAltitudeMeasuring(true);
        builder.setSupportsOpenWaterSwimmingUnits(true);
        builder.setSupportsPoolSwimmingMetrics(true);
        builder.setSupportsMobileAsGps(false);
        builder.setSupportsMobileInitiatedConnection(true);
        builder.setSportProfileCapability(PbSportProfileCapability.MULTISPORT);
        builder.setSupportsPerceivedLoad(true);
        builder.setSupportsErrorLogging(true);
        builder.setSupportsSecureDeviceIdentification(true);
        builder.setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO);
        builder.setSupportsMuscleLoadHistoryWrite(true);
        builder.setSupportsRecoveryPro(true);
        builder.setSupportsEnergyNutrientSummary(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        builder.setUnlocksAdaptiveTrainingProgramStart(true);

        // Lap items go into their own field; only the Bugatti and Macan factories call this
        // helper, so all other models carry an empty lap display list.
        addSupportedLapDisplayItems(builder, SUPPORTED_LAP_DISPLAYS_BUGATTI);

        // Base automatic lap bits; the 4.0.0 gate below overwrites this 3 with 7, so firmware
        // 4.0.0 or newer ends up with 7.
        builder.setAutomaticLapCapabilityBits(3);

        // Version-specific settings
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(2).setMinor(0).setPatch(3).build()) >= 0) {
            // Appended after the base list. For firmware 2.0.3 and newer the list ends with the
            // interval and countdown timers; for 2.0.2 neither is present.
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.INTERVAL_TIMER);
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.COUNTDOWN_TIMER);
        }
        // Route type bits are first set here to 1; for firmware 5.0.0 or newer the later gate
        // replaces them with 7, and below 2.0.7 the field stays unset.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(2).setMinor(0).setPatch(7).build()) >= 0) {
            builder.setRouteTypeCapabilityBits(1);
        }
        // Smart-notification fields appear only from firmware 3.0.0, and LOCATION_GUIDE, which the
        // base array lacks, is appended here. Firmware 3.0.5, for instance, passes the 2.0.3,
        // 2.0.7 and 3.0.0 gates, fails 3.1.0, and so ends with both timers, location guide, route
        // bits 1 and notification bits 1.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(3).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setSmartNotificationsCapabilityBits(1);
            builder.setSupportsDoNotDisturb(true);
            builder.setMaxNumberOfSmartNotificationActions(4);
            builder.setMaxLengthOfSmartNotificationAttribute(256);
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.LOCATION_GUIDE);
        }
        // Oriental font updates are switched on only here; earlier firmware leaves the field unset
        // rather than false.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(3).setMinor(1).setPatch(0).build()) >= 0) {
            builder.setSupportsOrientalFontUpdate(true);
        }
        // The largest gate: appends INCLINOMETER, turns on breathing exercise, nightly recovery
        // and the fitness test write flag, which is set nowhere else in this factory, and flips
        // the three zone locks set false above to true.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(4).setMinor(0).setPatch(0).build()) >= 0) {
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.INCLINOMETER);
            builder.setSupportsBreathingExercise(true);
            builder.setSupportsFitnessTestWrite(true);
            builder.setSupportsNightlyRecovery(true);

            // These three lines overwrite the false zone-lock values from the base block, so the
            // final value depends on whether firmware reaches 4.0.0.
            builder.setSupportsHeartRateZoneLock(true);
            builder.setSupportsSpeedZoneLock(true);
            builder.setSupportsPowerZoneLock(true);
            // Overwrites the base value 3; firmware 4.0.1 therefore ends with 7 while 3.9.9 keeps
            // 3.
            builder.setAutomaticLapCapabilityBits(7);
        }

        // Sleep score writing needs 4.0.2; firmware 4.0.0 or 4.0.1 passes the previous gate but
        // not this one, and is left without the flag.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(4).setMinor(0).setPatch(2).build()) >= 0) {
            builder.setSupportsSleepScoreWrite(true);
        }

        // For firmware 5.0.0 and newer the favourite target limit rises from 20 to 100, route type
        // bits go from the 1 set at 2.0.7 to 7, race pace turns on, and a segments display item is
        // appended last.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(5).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setMaxNumberOfFavouriteTrainingTargets(100);
            builder.setSupportsRacePace(true);
            builder.setRouteTypeCapabilityBits(7);
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.STRAVA_SEGMENTS);
        }
        // Set after all the gates, so zone limit bits are 4 for every firmware; only the Bugatti
        // and Macan factories use 4, the others 1.
        builder.setZoneLimitCalculationCapabilityBits(4);
        // Same dashboard set as the Macan factory; like every EnumSet here, it is appended in enum
        // declaration order.
        builder.addAllDashboardCapability(EnumSet.of(PbDashboardCapability.TIME, PbDashboardCapability.LATEST_TRAINING, PbDashboardCapability.ACTIVITY, PbDashboardCapability.TRAINING_LOAD, PbDashboardCapability.ON_DEMAND, PbDashboardCapability.OHR_247, PbDashboardCapability.NIGHTLY_RECHARGE));

        return builder;
    }

    /**
     * Builds a minimal profile with no firmware parameter, no display items and no sport profiles;
     * all three day values are zero.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForLoop() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_ACTIVITY);
        builder.setDisplayType(PbDeviceDisplayType.OTHER);
        // File operations
        builder.setDayCountToWriteFuture(0);
        builder.setDayCountToWritePast(0);
        builder.setDayFolderDeleteThreshold(0);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setIsActivityTracker(true);
        builder.setSportProfileCapability(PbSportProfileCapability.NONE);
        builder.setSupportsSleepWrite(false);
        return builder;
    }

    /**
     * Repeats the Loop profile, adds alarm support, and adds smart notifications for firmware
     * 1.0.8 and newer.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForLoop2(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_ACTIVITY);
        builder.setDisplayType(PbDeviceDisplayType.OTHER);
        // File operations
        builder.setDayCountToWriteFuture(0);
        builder.setDayCountToWritePast(0);
        builder.setDayFolderDeleteThreshold(0);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setIsActivityTracker(true);
        builder.setSportProfileCapability(PbSportProfileCapability.NONE);
        builder.setSupportsSleepWrite(false);
        builder.setSupportsAlarm(true);

        // Firmware 1.0.7 compares below 1.0.8 and gets no notification fields; 1.0.8 and above get
        // bits 7, two actions and 100 characters.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(1).setMinor(0).setPatch(8).build()) >= 0) {
            builder.setSmartNotificationsCapabilityBits(7);
            builder.setMaxNumberOfSmartNotificationActions(2);
            builder.setMaxLengthOfSmartNotificationAttribute(100);
        }
        return builder;
    }

    /**
     * Has no firmware parameter; it adds the M200 array and caps the layout at five displays of
     * two items each, the smallest limits set in this file.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM200() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setSmartNotificationsCapabilityBits(7);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.ALCOR);
        // The ALCOR display type is set only in this factory, and the M200 array is the only one
        // with the marathon and Cooper estimate items.
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M200);
        builder.setMaxNumberOfTrainingDisplays(5);
        builder.setMaxNumberOfItemsPerDisplay(2);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(false);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setIsActivityTracker(true);
        builder.setSupportsNonGpsSpeedMeasuring(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsVibrationFeedback(true);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        // Zone limit bits are written after the other fields but only once, so their position does
        // not change the result.
        builder.setZoneLimitCalculationCapabilityBits(1);

        return builder;
    }

    /**
     * Base M400 profile with a single gate at firmware 1.6.5 for smart notifications; the display
     * array and all other fields are the same for every firmware.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM400(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();

        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M400);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        // Route type bits are set explicitly to 0 here and in the M430 factory, so the field is
        // present with value 0 rather than absent.
        builder.setRouteTypeCapabilityBits(0);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsAutomaticPause(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSupportsSpeedZoneLock(true);
        builder.setSupportsHeartRateBroadcasting(true);

        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        // Version-specific settings
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(1).setMinor(6).setPatch(5).build()) >= 0) {
            // For firmware 1.6.4 the comparison with 1.6.5 is negative and these notification
            // fields stay unset; 1.6.5 or any later version gets bits 7, two actions and 100
            // characters.
            builder.setSmartNotificationsCapabilityBits(7);
            builder.setMaxNumberOfSmartNotificationActions(2);
            builder.setMaxLengthOfSmartNotificationAttribute(100);
        }

        // Set after the gate and independent of it, so every M400 firmware gets zone limit bits 1.
        builder.setZoneLimitCalculationCapabilityBits(1);

        return builder;
    }

    /**
     * Follows the M400 profile but takes no firmware version, so notifications are always on; it
     * also uses GPS setting bits 7 instead of 1, enables sleep writing and 24/7 optical heart
     * rate, and turns awards off.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM430() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setSmartNotificationsCapabilityBits(7);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        // The M430 array replaces RR_VARIATION from the M400 list with previous automatic-lap
        // items.
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M430);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setRouteTypeCapabilityBits(0);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(false);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        // The GPS setting bits of 7 are shared only with the V800 factory; other factories that
        // set this field use 1.
        builder.setGpsSettingCapabilityBits(7);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSupportsSpeedZoneLock(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsSleepWrite(true);
        builder.setSupports247OpticalHr(true);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        builder.setZoneLimitCalculationCapabilityBits(1);

        return builder;
    }

    /**
     * Builds a profile without firmware gates or smart notifications, marked as not an activity
     * tracker, with power support and the power zone lock on.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM450() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M450);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsOrthostaticTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        // Location bits 4096 are shared with the M460 and V650 factories, in place of the 6 that
        // most other factories use.
        builder.setDeviceLocationCapabilityBits(4096);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsPower(true);
        // The activity tracker flag is false here, as in the M460, OH1, V650 and Wolfi factories.
        builder.setIsActivityTracker(false);
        builder.setSupportsPowerZoneLock(true);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSupportsSpeedZoneLock(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsNonGpsAltitudeMeasuring(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(false);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        builder.setZoneLimitCalculationCapabilityBits(1);
        // Battery status read is set false last; it is written only once, so moving this line
        // would not change the result.
        builder.setSupportsBatteryStatusRead(false);
        return builder;
    }

    /**
     * Matches the M450 profile with the larger M460 display array, adds smart notifications, sets
     * route type bits 2, and has no firmware parameter.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM460() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Smart-notification bits are 3 here, while the action count of 2 and attribute length of
        // 100 match the profiles that use bits 7.
        builder.setSmartNotificationsCapabilityBits(3);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);

        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M460);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsOrthostaticTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(4096);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setIsActivityTracker(false);
        // Route type bits of 2 are used only by this factory; the others use 0, 1, 3 or 7.
        builder.setRouteTypeCapabilityBits(2);
        builder.setSupportsPower(true);
        builder.setSupportsPowerZoneLock(true);
        builder.setAutomaticLapCapabilityBits(3);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSupportsSpeedZoneLock(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsNonGpsAltitudeMeasuring(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(false);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        builder.setZoneLimitCalculationCapabilityBits(1);
        // Set as the last field, false as in the M450 factory.
        builder.setSupportsBatteryStatusRead(false);
        return builder;
    }

    /**
     * Builds the M600 profile with notifications always set and a single 2.0.4 gate that appends
     * one display item after the base array.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForM600(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setSmartNotificationsCapabilityBits(7);
        builder.setMaxNumberOfSmartNotificationActions(2);
        builder.setMaxLengthOfSmartNotificationAttribute(100);

        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_M600);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        // A seven-day past window and delete threshold; the future window stays at 35, as in most
        // factories.
        builder.setDayCountToWritePast(7);
        builder.setDayFolderDeleteThreshold(7);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setIsActivityTracker(true);
        // The Android wear device flag is true only in this factory; the Ampera, Bugatti and Macan
        // factories set it false, and the rest leave it unset.
        builder.setIsAndroidWearDevice(true);
        builder.setSupportsTapGesture(false);
        builder.setSportProfileCapability(PbSportProfileCapability.SINGLE_SPORT);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsHeartRateZones(true);
        builder.setAutomaticLapCapabilityBits(3);

        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsSleepWrite(true);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        // REST_TIME is absent from SUPPORTED_DISPLAYS_M600, so for firmware 2.0.4 and newer it
        // appears once, at the end of the list; for 2.0.3 it is missing.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(2).setMinor(0).setPatch(4).build()) >= 0) {
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.REST_TIME);
        }
        return builder;
    }

    /**
     * Shares its base display list and most values with the Bugatti factory, but gates
     * differently: it picks automatic lap bits with one if/else, has no route type gates, keeps
     * the favourite limit at 20 for all firmware and sets recovery pro off.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForMacan(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.CAPELLA_FULLY_ROUND);
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_MACAN);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        builder.setMaxNumberOfLapDisplays(1);
        builder.setMaxNumberOfItemsPerLapDisplay(3);

        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(14);
        builder.setDayFolderDeleteThreshold(14);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsJumpTestWrite(false);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(false);
        builder.setSupportsMapsWrite(false);
        builder.setSupportsSleepWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsMobileLanguageUpdate(true);
        builder.setSupportsFtuLanguageSelection(true);
        builder.setSupportsUsbLanguageUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        builder.setAssistedGpsSupportCapability(DeviceCapabilities.PbAssistedGPSSyncCapability.ASSISTED_GPS_SYNC_SINGLE_DATA_FILE);
        builder.setAssistedGpsUpdateIntervalInDays(1);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(false);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setIsAndroidWearDevice(false);
        builder.setSupports247OpticalHr(true);
        builder.setGpsSettingCapabilityBits(1);
        builder.setSupportsTrainingSounds(false);
        builder.setSupportsTrainingReminder(false);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsPower(true);
        // The value is chosen once instead of being overwritten by a later gate: firmware 3.9.9
        // gets 3 and 4.0.0 gets 7. This check repeats the 4.0.0 comparison made in the
        // version-specific block below.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(4).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setAutomaticLapCapabilityBits(7);
        } else {
            builder.setAutomaticLapCapabilityBits(3);
        }
        builder.setSupportsHeartRateZoneLock(false);
        builder.setSupportsSpeedZoneLock(false);
        builder.setSupportsPowerZoneLock(false);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsHeartRateViewOfReserve(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(false);
        builder.setSupportsTapGesture(false);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsAltitudeMeasuring(false);
        builder.setSupportsOpenWaterSwimmingUnits(true);
        builder.setSupportsPoolSwimmingMetrics(true);
        builder.setSupportsMobileAsGps(false);
        builder.setSupportsMobileInitiatedConnection(true);
        builder.setSportProfileCapability(PbSportProfileCapability.MULTISPORT);
        builder.setSupportsErrorLogging(true);
        builder.setSupportsSecureDeviceIdentification(true);
        builder.setSupportsPerceivedLoad(true);
        builder.setTrainingLoadProCapability(PbTrainingLoadProCapability.TRAINING_LOAD_PRO);
        builder.setSupportsMuscleLoadHistoryWrite(true);
        builder.setSupportsRecoveryPro(false);
        builder.setSupportsEnergyNutrientSummary(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        builder.setUnlocksAdaptiveTrainingProgramStart(true);
        // Lap items are added before the version gates; the gates below only touch the training
        // display list, so these three lap items are the same for all firmware.
        addSupportedLapDisplayItems(builder, SUPPORTED_LAP_DISPLAYS_MACAN_CAYENNE);

        // Version-specific settings
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(2).setMinor(0).setPatch(3).build()) >= 0) {
            // For firmware 2.0.3 and newer the interval and countdown timers follow the base list;
            // 2.0.2 gets neither.
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.INTERVAL_TIMER);
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.COUNTDOWN_TIMER);
        }
        // From 3.0.0 on, notification fields and LOCATION_GUIDE are added, in the same way as in
        // the Bugatti factory.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(3).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setSmartNotificationsCapabilityBits(1);
            builder.setSupportsDoNotDisturb(true);
            builder.setMaxNumberOfSmartNotificationActions(4);
            builder.setMaxLengthOfSmartNotificationAttribute(256);
            builder.addTrainingDisplayItems(PbTrainingDisplayItem.LOCATION_GUIDE);
        }
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(3).setMinor(1).setPatch(0).build()) >= 0) {
            builder.setSupportsOrientalFontUpdate(true);
        }
        // Turns on breathing exercise, fitness test writing and nightly recovery and overwrites
        // the three false zone locks; unlike the Bugatti gate, it appends no display item and
        // leaves automatic lap bits to the earlier if/else.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(4).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setSupportsBreathingExercise(true);
            builder.setSupportsFitnessTestWrite(true);
            builder.setSupportsNightlyRecovery(true);

            builder.setSupportsHeartRateZoneLock(true);
            builder.setSupportsSpeedZoneLock(true);
            builder.setSupportsPowerZoneLock(true);
        }
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(4).setMinor(0).setPatch(2).build()) >= 0) {
            builder.setSupportsSleepScoreWrite(true);
        }
        // For firmware 5.0.0 and newer only race pace is added; route type bits, favourite limit
        // and display items stay as the earlier gates left them.
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(5).setMinor(0).setPatch(0).build()) >= 0) {
            builder.setSupportsRacePace(true);
        }

        // Set after all gates, so every Macan firmware gets zone limit bits 4, as the Bugatti
        // factory does.
        builder.setZoneLimitCalculationCapabilityBits(4);
        builder.addAllDashboardCapability(EnumSet.of(PbDashboardCapability.TIME, PbDashboardCapability.LATEST_TRAINING, PbDashboardCapability.ACTIVITY, PbDashboardCapability.TRAINING_LOAD, PbDashboardCapability.ON_DEMAND, PbDashboardCapability.OHR_247, PbDashboardCapability.NIGHTLY_RECHARGE));

        return builder;
    }

    /**
     * Builds a fixed profile for a device with no display: all day values zero, no display items,
     * no sport profiles, no version gates, and the BLE PFC service flag on.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForOH1() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.NO_DISPLAY);
        builder.setDayFolderDeleteThreshold(0);
        builder.setDayCountToWriteFuture(0);
        builder.setDayCountToWritePast(0);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(false);
        builder.setSupportsOrthostaticTestWrite(false);
        builder.setSupportsNonGpsSpeedMeasuring(false);
        builder.setAllowsTrainingLoadDisplay(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsSportIconWrite(false);
        builder.setSupportsSleepWrite(false);
        builder.setIsActivityTracker(false);
        builder.setSupportsAwards(false);
        builder.setSupportsBlePfcService(true);

        // Location bits 3841 are shared only with the Wolfi factory.
        builder.setDeviceLocationCapabilityBits(3841);

        builder.setSportProfileCapability(PbSportProfileCapability.NONE);
        return builder;
    }

    /**
     * Builds a fixed profile with no firmware parameter; it sets display limits of eight displays
     * of four items but adds no display items, so the list stays empty.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForV650() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();

        // Basic Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.OTHER);

        // File operations
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(false);
        builder.setSupportsFitnessTestWrite(false);
        builder.setSupportsOrthostaticTestWrite(false);
        // Display limits are set among the file-operation fields; the delete threshold a few lines
        // down is -1, the only negative day value in this file, while the write windows stay at 35
        // days.
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);

        // Control
        builder.setDayFolderDeleteThreshold(-1);
        builder.setIsActivityTracker(false);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsBatteryStatusRead(true);
        // Route type bits 3 are used only in this factory.
        builder.setRouteTypeCapabilityBits(3);

        // Settings and GUI
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setSportProfileCapability(PbSportProfileCapability.NONE);
        builder.setDeviceLocationCapabilityBits(4096);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);

        return builder;
    }

    /**
     * Builds the fullest fixed profile, with the V800 array, many feature flags on, and a single
     * firmware gate at 1.5.2 for smart notifications.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForV800(PbVersion sblFirmwareVersion) {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        // Views
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.SIRIUS2);
        // No version gate appends to this list, so for every V800 firmware the training display
        // items are exactly the V800 array.
        addSupportedDisplayItems(builder, SUPPORTED_DISPLAYS_V800);
        builder.setMaxNumberOfTrainingDisplays(8);
        builder.setMaxNumberOfItemsPerDisplay(4);
        // File operations
        builder.setDayCountToWriteFuture(35);
        builder.setDayCountToWritePast(35);
        builder.setDayFolderDeleteThreshold(35);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(true);
        builder.setSupportsFitnessTestWrite(true);
        builder.setSupportsOrthostaticTestWrite(true);
        builder.setSupportsJumpTestWrite(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsSportIconWrite(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setDeviceLocationCapabilityBits(6);
        builder.setSupportsAlarm(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsRecoveryStatus(true);
        // Route type, GPS setting and tap gesture action bits are all 7 in this factory, the
        // highest values used for these fields here.
        builder.setRouteTypeCapabilityBits(7);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsAwards(true);
        builder.setAllowsTrainingLoadDisplay(true);
        builder.setIsActivityTracker(true);
        builder.setGpsSettingCapabilityBits(7);
        builder.setSupportsTrainingSounds(true);
        builder.setSupportsTrainingReminder(true);
        builder.setSupportsHeartRateZones(true);
        builder.setSupportsSpeedPaceZones(true);
        builder.setSupportsPower(true);
        builder.setSupportsPowerZoneLock(true);
        // Automatic lap bits are 7 from the start here, with no version dependence, unlike the
        // Bugatti and Macan factories.
        builder.setAutomaticLapCapabilityBits(7);
        builder.setSupportsHeartRateZoneLock(true);
        builder.setSupportsSpeedZoneLock(true);
        builder.setSupportsHeartRateBroadcasting(true);
        builder.setSupportsHeartRateViewOfReserve(true);
        builder.setSupportsAutomaticPause(true);
        builder.setSupportsSettingAutomaticPauseSpeed(true);
        builder.setSupportsHeartTouch(true);
        builder.setSupportsTapGesture(true);
        builder.setTapGestureActionCapabilityBits(7);
        builder.setSupportsVibrationFeedback(true);
        builder.setSupportsNonGpsAltitudeMeasuring(true);
        builder.setSupportsOpenWaterSwimmingUnits(true);
        builder.setSupportsPoolSwimmingMetrics(true);
        builder.setSportProfileCapability(PbSportProfileCapability.MULTISPORT);
        builder.setSupportsSleepWrite(false);
        builder.setMaxNumberOfFavouriteTrainingTargets(20);
        // Race pace is always on here, while the Bugatti and Macan factories turn it on only for
        // firmware 5.0.0 and newer.
        builder.setSupportsRacePace(true);

        // Version-specific settings
        if (VersionUtils.compareVersions(sblFirmwareVersion, PbVersion.newBuilder().setMajor(1).setMinor(5).setPatch(2).build()) >= 0) {

            // Reached when firmware compares as 1.5.2 or higher; 1.5.1 keeps all three
            // notification fields unset, while 1.5.2 or 2.0.0 get bits 7, two actions and 100
            // characters.
            builder.setSmartNotificationsCapabilityBits(7);
            builder.setMaxNumberOfSmartNotificationActions(2);
            builder.setMaxLengthOfSmartNotificationAttribute(100);


        }

        // Written after the gate and not affected by it, so every V800 firmware gets zone limit
        // bits 1.
        builder.setZoneLimitCalculationCapabilityBits(1);
        return builder;
    }

    /**
     * Builds a fixed profile for a device with no display, close to the OH1 profile, with no
     * firmware parameter and no version gates.
     */
    public static PbDeviceCapabilities.Builder getDefaultBuilderForWolfi() {
        PbDeviceCapabilities.Builder builder = PbDeviceCapabilities.newBuilder();
        builder.setDefaultApplicationView(PbDefaultApplicationView.VIEW_TRAINING);
        builder.setDisplayType(PbDeviceDisplayType.NO_DISPLAY);
        // File operations
        builder.setDayFolderDeleteThreshold(0);
        builder.setDayCountToWriteFuture(0);
        builder.setDayCountToWritePast(0);
        // Functions
        builder.setSupportsTrainingSessionWrite(true);
        builder.setSupportsTrainingTargetWrite(false);
        builder.setSupportsUserDeviceSettingsProto(true);
        builder.setSupportsMobileFirmwareUpdate(true);
        builder.setSupportsMobileFirstTimeUse(true);
        builder.setSupportsUsbFirmwareUpdate(true);
        builder.setSupportsBatteryStatusRead(true);
        builder.setSupportsSportProtoWrite(true);
        builder.setSupportsErrorLogging(true);
        builder.setSupportsHeartRateBroadcasting(true);
        // Manual pool length setting, advertisement-initiated sync and the requirement for
        // mobile-added training session zones are set only in this factory.
        builder.setSupportsManualSwimmingPoolLengthSetting(true);
        builder.setSupportsBlePfcService(true);
        builder.setSupportsAdvertisementDataInitiatedSync(true);
        builder.setIsActivityTracker(false);
        // Uses the same location bits 3841 as the OH1 factory, and sets no sport profiles.
        builder.setDeviceLocationCapabilityBits(3841);
        builder.setSportProfileCapability(PbSportProfileCapability.NONE);
        // Set true only here; every other factory leaves this field unset, so the built message
        // carries it for this model alone.
        builder.setRequiresMobileAddTrainingSessionZones(true);
        return builder;
    }
}
