/*
 * Filters a device's training or lap display items for one sport, sorts the remaining items into
 * eight category lists, and serves those lists and their localized titles to the training display
 * screen. loadDisplayItems is the entry point. It clears every list, runs each item through
 * shouldSkipDisplayItem and its private rule checks, asks getItemCategory where the item belongs,
 * and appends the item once. The lists are instance state filled by loadDisplayItems and read by
 * getItemsForCategory, so category contents are only meaningful after a load. The static skip test
 * needs no instance and can be called on its own.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.content.res.Resources;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sports.SportId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TrainingDisplayHelper {
    /**
     * Each of the eight lists holds distinct items in enum order after loadDisplayItems; no list
     * exists for UNKNOWN.
     */
    private final List<TrainingDisplayItem> mTimeDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mEnvironmentDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mBodyMeasurementDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mDistanceDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mSpeedDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mCadenceDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mPowerDisplays = new ArrayList<>();
    private final List<TrainingDisplayItem> mTrainingPeaksDisplays = new ArrayList<>();
    /**
     * Supplies Resources for the name check in loadDisplayItems and strings for getCategoryTitle.
     */
    private final Context mContext;

    /**
     * Returns true when the item must not be offered for the sport, and any one rule is enough. It
     * skips REST_TIME when the sport has no rest view, left/right balance items outside cycling,
     * items whose display name resolves empty, multisport items without multisport support,
     * altitude items indoors or in swimming, VAM and vertical speed items outside the supported
     * sports, and cycling cadence items on AMPERA or TAYCAN models.
     */
    static boolean shouldSkipDisplayItem(TrainingDisplayItem trainingDisplayItem, boolean isMultiSportSupported, int sportId, Resources context, UserDevice userDevice) {
        boolean showSpeedAsPace = SportProfileLegacyAccess.showSpeedAsPace(sportId);
        SportProfileUtils.SportCadenceType cadenceType = SportProfileUtils.SportCadenceType.getCadenceType(sportId);
        // The checks short-circuit left to right, so the cadence rule reads userDevice only for a
        // cadence item in a cycling sport that passed every earlier check.
        return (((trainingDisplayItem == TrainingDisplayItem.REST_TIME) && !SportProfileUtils.sportSupportsRestView(sportId)) || (isLeftRightPowerBalanceItem(trainingDisplayItem) && !SportId.isCyclingSport(sportId)) || SportProfileUtils.getTrainingDisplayItemName(trainingDisplayItem, showSpeedAsPace, cadenceType, sportId, context, userDevice).isEmpty()) || (isMultiSportItem(trainingDisplayItem) && !isMultiSportSupported) || isAltitudeVariationItemNotNeeded(trainingDisplayItem, sportId) || isVamOrVerticalSpeedItemNotNeeded(trainingDisplayItem, sportId) || isCyclingCadenceNeeded(trainingDisplayItem, sportId, userDevice);
    }

    /**
     * Matches the seven left/right power balance items; shouldSkipDisplayItem keeps them only for
     * cycling sports.
     */
    private static boolean isLeftRightPowerBalanceItem(TrainingDisplayItem item) {
        switch (item) {
            case CURRENT_POWER_LEFT_RIGHT_BALANCE:
            case AVERAGE_POWER_LEFT_RIGHT_BALANCE:
            case CURRENT_LAP_AVERAGE_POWER_LR_BALANCE:
            case PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE:
            case CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE:
            case LD_LAP_AVG_LR_BALANCE:
            case LD_PREVIOUS_LAP_AVG_LR_BALANCE:
                return true;
            default:
                return false;
        }

    }

    /**
     * The six multisport items, hidden unless the device supports multisport and the caller has
     * enabled it.
     */
    private static boolean isMultiSportItem(TrainingDisplayItem item) {
        switch (item) {
            case MULTISPORT_ASCENT:
            case MULTISPORT_DESCENT:
            case MULTISPORT_DISTANCE:
            case MULTISPORT_DURATION:
            case MULTISPORT_CALORIES:
            case MULTISPORT_HEART_RATE_ZONES:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for ascent, descent or inclinometer in an indoor or swimming sport; every other
     * item or sport gives false.
     */
    private static boolean isAltitudeVariationItemNotNeeded(TrainingDisplayItem item, int sportId) {
        if (item == TrainingDisplayItem.ASCENT || item == TrainingDisplayItem.DESCENT || item == TrainingDisplayItem.INCLINOMETER) {
            if (SportId.isIndoorSport(sportId) || SportId.isSwimmingSport(sportId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the eleven cadence items the device rule applies to. This set is narrower than the
     * CADENCE category in getItemCategory, which also covers stride length and the LD_ cadence
     * items, so those are never skipped by the device rule.
     */
    private static boolean isCadenceTrainingDisplayItem(TrainingDisplayItem item) {
        switch (item) {
            case MAXIMUM_CADENCE:
            case CADENCE:
            case AVERAGE_CADENCE:
            case CURRENT_LAP_MAX_CADENCE:
            case CURRENT_LAP_CADENCE:
            case PREVIOUS_LAP_MAX_CADENCE:
            case PREVIOUS_LAP_CADENCE:
            case CURRENT_ALAP_MAX_CADENCE:
            case PREVIOUS_ALAP_AVG_CADENCE:
            case PREVIOUS_ALAP_MAX_CADENCE:
            case CURRENT_ALAP_CADENCE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returning true makes shouldSkipDisplayItem drop the item, and that happens only for a
     * cadence item in a cycling sport on an AMPERA or TAYCAN device. userDevice must be non-null
     * whenever the first two conditions hold.
     */
    private static boolean isCyclingCadenceNeeded(TrainingDisplayItem item, int sportId, UserDevice userDevice) {
        return isCadenceTrainingDisplayItem(item) && SportId.isCyclingSport(sportId) && (userDevice.getDeviceModel() == DeviceModel.AMPERA || userDevice.getDeviceModel() == DeviceModel.TAYCAN);
    }

    /**
     * Two stages: the indoor/swimming exclusion, then the supported-sport list. Example: sport 179
     * with CURRENT_LAP_VAM passes the first stage even when indoor, then is found by
     * isVamSupportedSport, so the result is false and the item stays. Any other indoor sport
     * returns true at the first stage.
     */
    private static boolean isVamOrVerticalSpeedItemNotNeeded(TrainingDisplayItem item, int sportId) {
        if (item == TrainingDisplayItem.VAM_MOVING_AVERAGE || item == TrainingDisplayItem.CURRENT_LAP_VAM || item == TrainingDisplayItem.CURRENT_VERTICAL_SPEED) {
            // Indoor sports are excluded, except sport 179
            if ((SportId.isIndoorSport(sportId) && sportId != 179) || SportId.isSwimmingSport(sportId)) {
                return true;
            }

            // A sport that passes the indoor/swimming test is still dropped unless it is listed in
            // isVamSupportedSport.
            if (!isVamSupportedSport(sportId)) {
                return true;
            }
        }
        return false;
    }

    // Sport ids for which VAM and vertical speed items are offered
    private static boolean isVamSupportedSport(int sportId) {
        switch (sportId) {
            case 2:
            case 5:
            case 7:
            case 11:
            case 22:
            case 27:
            case 38:
            case 77:
            case 79:
            case 80:
            case 81:
            case 86:
            case 92:
            case 112:
            case 113:
            case 116:
            case 179:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps an item to the list it belongs in. An item not named in any case keeps UNKNOWN, and
     * loadDisplayItems then places it in no list, so a new enum constant needs a case here to
     * appear on screen.
     */
    private static TrainingDisplayItemCategory getItemCategory(TrainingDisplayItem trainingDisplayItem) {
        TrainingDisplayItemCategory category = TrainingDisplayItemCategory.UNKNOWN;
        switch (trainingDisplayItem) {
            case MULTISPORT_DURATION:
            case TIME_OF_DAY:
            case STOPWATCH:
            case CURRENT_LAP_TIME:
            case LAST_LAP_TIME:
            case LAST_AUTOMATIC_LAP_TIME:
            case REST_TIME:
            case CURRENT_ALAP_TIME:
            case LD_LAP_NUMBER:
            case LD_LAP_DURATION:
            case LD_TOTAL_DURATION:
            case LD_PREVIOUS_LAP_DURATION:
                category = TrainingDisplayItemCategory.TIME;
                break;
            case ALTITUDE:
            case ASCENT:
            case DESCENT:
            case INCLINOMETER:
            case TEMPERATURE:
            case CURRENT_LAP_DESCENT:
            case CURRENT_LAP_ASCENT:
            case CURRENT_ALAP_ASCENT:
            case CURRENT_ALAP_DESCENT:
            case MULTISPORT_ASCENT:
            case MULTISPORT_DESCENT:
            case LD_LAP_ASCENT:
            case LD_LAP_DESCENT:
            case LD_LAP_VAM:
            case CURRENT_LAP_VAM:
            case VAM_MOVING_AVERAGE:
            case CURRENT_VERTICAL_SPEED:
                category = TrainingDisplayItemCategory.ENVIRONMENT;
                break;
            case CURRENT_HEART_RATE:
            case AVERAGE_HEART_RATE:
            case MAXIMUM_HEART_RATE:
            case CALORIES:
            case ZONE_POINTER:
            case TIME_IN_ZONE:
            case CURRENT_LAP_AVERAGE_HEART_RATE:
            case CURRENT_LAP_MAX_HEART_RATE:
            case PREVIOUS_LAP_AVERAGE_HEART_RATE:
            case PREVIOUS_LAP_MAX_HEART_RATE:
            case CURRENT_ALAP_AVERAGE_HEART_RATE:
            case CURRENT_ALAP_MAX_HEART_RATE:
            case PREVIOUS_ALAP_AVERAGE_HEART_RATE:
            case PREVIOUS_ALAP_MAX_HEART_RATE:
            case MULTISPORT_CALORIES:
            case RR_VARIATION:
            case LD_LAP_AVG_HEART_RATE:
            case LD_PREVIOUS_LAP_AVG_HEART_RATE:
            case LD_LAP_MAX_HEART_RATE:
            case LD_PREVIOUS_LAP_MAX_HEART_RATE:
            case CURRENT_BODY_TEMPERATURE:
            case BODY_TEMPERATURE_AVG:
            case BODY_TEMPERATURE_MAX:
            case BODY_TEMPERATURE_MIN:
                category = TrainingDisplayItemCategory.BODY_MEASUREMENT;
                break;
            case DISTANCE:
            case CURRENT_LAP_DISTANCE:
            case PREVIOUS_LAP_DISTANCE:
            case MULTISPORT_DISTANCE:
            case CURRENT_ALAP_DISTANCE:
            case PREVIOUS_ALAP_DISTANCE:
            case LD_LAP_DISTANCE:
            case LD_TOTAL_DISTANCE:
            case LD_PREVIOUS_LAP_DISTANCE:
                category = TrainingDisplayItemCategory.DISTANCE;
                break;
            case SPEED_OR_PACE:
            case CURRENT_LAP_SPEED_OR_PACE:
            case PREVIOUS_LAP_SPEED_OR_PACE:
            case SPEED_OR_PACE_AVERAGE:
            case SPEED_OR_PACE_MAXIMUM:
            case CURRENT_LAP_MAX_PACE_OR_SPEED:
            case PREVIOUS_LAP_MAX_PACE_OR_SPEED:
            case TIME_IN_SPEED_ZONE:
            case SPEED_ZONE_POINTER:
            case CURRENT_ALAP_SPEED_OR_PACE:
            case PREVIOUS_ALAP_SPEED_OR_PACE:
            case CURRENT_ALAP_MAX_SPEED:
            case PREVIOUS_ALAP_MAX_SPEED:
            // VERTICAL_SPEED_MOVING_AVERAGE is grouped with speed, apart from
            // CURRENT_VERTICAL_SPEED in ENVIRONMENT, and the VAM skip rule does not check it.
            case VERTICAL_SPEED_MOVING_AVERAGE:
            case LD_LAP_AVG_SPEED:
            case LD_PREVIOUS_LAP_AVG_SPEED:
            case LD_LAP_MAX_SPEED:
            case LD_PREVIOUS_LAP_MAX_SPEED:
                category = TrainingDisplayItemCategory.SPEED;
                break;
            case AVERAGE_CADENCE:
            case CADENCE:
            case MAXIMUM_CADENCE:
            case CURRENT_LAP_CADENCE:
            case PREVIOUS_LAP_CADENCE:
            case CURRENT_LAP_MAX_CADENCE:
            case AVERAGE_STRIDE_LENGTH:
            case STRIDE_LENGTH:
            case CURRENT_ALAP_CADENCE:
            case CURRENT_ALAP_MAX_CADENCE:
            case PREVIOUS_ALAP_AVG_CADENCE:
            case PREVIOUS_ALAP_MAX_CADENCE:
            case PREVIOUS_LAP_MAX_CADENCE:
            case LD_LAP_AVG_CADENCE:
            case LD_PREVIOUS_LAP_AVG_CADENCE:
            case LD_LAP_MAX_CADENCE:
            case LD_PREVIOUS_LAP_MAX_CADENCE:
                category = TrainingDisplayItemCategory.CADENCE;
                break;
            case MAXIMUM_FORCE:
            case POWER_ZONE_POINTER:
            case TIME_IN_POWER_ZONE:
            case AVERAGE_POWER:
            case CURRENT_LAP_AVERAGE_POWER:
            case CURRENT_ALAP_AVERAGE_POWER:
            case PREVIOUS_LAP_AVERAGE_POWER:
            case CURRENT_POWER:
            case MAXIMUM_POWER:
            case CURRENT_LAP_MAXIMUM_POWER:
            case CURRENT_ALAP_MAXIMUM_POWER:
            case PREVIOUS_LAP_MAXIMUM_POWER:
            case AVERAGE_POWER_LEFT_RIGHT_BALANCE:
            case PREVIOUS_ALAP_AVG_POWER:
            case PREVIOUS_ALAP_MAX_POWER:
            case CURRENT_POWER_LEFT_RIGHT_BALANCE:
            case CURRENT_LAP_AVERAGE_POWER_LR_BALANCE:
            case CURRENT_ALAP_AVERAGE_POWER_LR_BALANCE:
            case PREVIOUS_LAP_AVERAGE_POWER_LR_BALANCE:
            case LD_LAP_AVG_POWER:
            case LD_PREVIOUS_LAP_AVG_POWER:
            case LD_LAP_MAX_POWER:
            case LD_PREVIOUS_LAP_MAX_POWER:
            case LD_LAP_AVG_LR_BALANCE:
            case LD_PREVIOUS_LAP_AVG_LR_BALANCE:
                category = TrainingDisplayItemCategory.POWER;
                break;
            // Normalized power, intensity factor and training stress score form their own group.
            // loadDisplayItems checks showPower only for the POWER group, so these stay listed
            // even when the capability sport lacks power.
            case CURRENT_NORMALIZED_POWER:
            case CURRENT_POWER_INTENSITY_FACTOR:
            case CURRENT_POWER_TRAINING_STRESS_SCORE:
            case CURRENT_LAP_NORMALIZED_POWER:
            case CURRENT_LAP_POWER_INTENSITY_FACTOR:
            case CURRENT_LAP_POWER_TRAINING_STRESS_SCORE:
            case PREVIOUS_LAP_NORMALIZED_POWER:
            case PREVIOUS_LAP_POWER_INTENSITY_FACTOR:
            case PREVIOUS_LAP_POWER_TRAINING_STRESS_SCORE:
            case CURRENT_ALAP_NORMALIZED_POWER:
            case CURRENT_ALAP_POWER_INTENSITY_FACTOR:
            case CURRENT_ALAP_POWER_TRAINING_STRESS_SCORE:
                category = TrainingDisplayItemCategory.TRAINING_PEAKS;
                break;
        }
        return category;
    }

    TrainingDisplayHelper(Context context) {
        mContext = context;
    }

    /**
     * Empties all eight lists so a reload never keeps items from the previous sport or item
     * source.
     */
    private void clearLists() {
        mTimeDisplays.clear();
        mEnvironmentDisplays.clear();
        mBodyMeasurementDisplays.clear();
        mDistanceDisplays.clear();
        mSpeedDisplays.clear();
        mCadenceDisplays.clear();
        mPowerDisplays.clear();
        mTrainingPeaksDisplays.clear();
    }


    /**
     * Rebuilds the category lists and returns true, or returns false when the chosen source is
     * empty. sportId drives the skip rules, while capabilitySportId decides whether cadence and
     * power items are kept. Example: source [CADENCE, STOPWATCH, CADENCE] with a capability sport
     * lacking cadence gives TIME [STOPWATCH] and an empty CADENCE list; with cadence supported,
     * CADENCE holds a single CADENCE.
     */
    boolean loadDisplayItems(DeviceFeatures features, int sportId, int capabilitySportId, boolean isMultiSportEnabled, boolean useLapDisplays, UserDevice userDevice) {
        // Clearing happens before the empty check, so a false return also discards the results of
        // the previous load.
        clearLists();
        List<TrainingDisplayItem> trainingDisplayItems;

        // Lap displays and training displays come from separate lists on the device features.
        if (useLapDisplays) {
            trainingDisplayItems = features.getLapDisplayItems();
        } else {
            trainingDisplayItems = features.getTrainingDisplayItems();
        }
        if (!trainingDisplayItems.isEmpty()) {
            boolean showPower = SportProfileUtils.sportSupportsPower(capabilitySportId);
            boolean showCadence = SportProfileUtils.sportSupportsCadence(capabilitySportId);
            // Multisport items need all three conditions: profile support, multisport support and
            // the caller's enabled flag.
            boolean isMultiSportSupported =
                    (features.supportsSportProfiles() && features.supportsMultiSport() && isMultiSportEnabled);

            for (TrainingDisplayItem item : trainingDisplayItems) {
                if (shouldSkipDisplayItem(item, isMultiSportSupported, sportId, mContext.getResources(), userDevice)) {
                    continue;
                }
                TrainingDisplayHelper.TrainingDisplayItemCategory itemCategory = getItemCategory(item);

                // Each branch checks contains before adding, so an item repeated in the source
                // appears once per list. The switch has no UNKNOWN case, so uncategorized items
                // fall through unadded.
                switch (itemCategory) {
                    case TIME:
                        if (!mTimeDisplays.contains(item)) {
                            mTimeDisplays.add(item);
                        }
                        break;
                    case ENVIRONMENT:
                        if (!mEnvironmentDisplays.contains(item)) {
                            mEnvironmentDisplays.add(item);
                        }
                        break;
                    case BODY_MEASUREMENT:
                        if (!mBodyMeasurementDisplays.contains(item)) {
                            mBodyMeasurementDisplays.add(item);
                        }
                        break;
                    case DISTANCE:
                        if (!mDistanceDisplays.contains(item)) {
                            mDistanceDisplays.add(item);
                        }
                        break;
                    case SPEED:
                        if (!mSpeedDisplays.contains(item)) {
                            mSpeedDisplays.add(item);
                        }
                        break;
                    case CADENCE:
                        // Cadence and power items that pass the skip rules are still dropped when
                        // the capability sport lacks the feature.
                        if (showCadence && !mCadenceDisplays.contains(item)) {
                            mCadenceDisplays.add(item);
                        }
                        break;
                    case POWER:
                        if (showPower && !mPowerDisplays.contains(item)) {
                            mPowerDisplays.add(item);
                        }
                        break;
                    case TRAINING_PEAKS:
                        if (!mTrainingPeaksDisplays.contains(item)) {
                            mTrainingPeaksDisplays.add(item);
                        }
                        break;
                }
            }

            // Enums sort by declaration order in TrainingDisplayItem, so the display order does
            // not depend on the order of the source list.
            Collections.sort(mTimeDisplays);
            Collections.sort(mEnvironmentDisplays);
            Collections.sort(mBodyMeasurementDisplays);
            Collections.sort(mDistanceDisplays);
            Collections.sort(mSpeedDisplays);
            Collections.sort(mCadenceDisplays);
            Collections.sort(mPowerDisplays);
            Collections.sort(mTrainingPeaksDisplays);

            return true;
        }

        return false;
    }

    /**
     * Copies the matching list into a new one, so callers can change the result without touching
     * helper state. UNKNOWN, or a call before any load, gives an empty list.
     */
    List<TrainingDisplayItem> getItemsForCategory(TrainingDisplayItemCategory itemCategory) {
        List<TrainingDisplayItem> categoryItems = new ArrayList<>();
        switch (itemCategory) {
            case TIME:
                categoryItems.addAll(mTimeDisplays);
                break;
            case ENVIRONMENT:
                categoryItems.addAll(mEnvironmentDisplays);
                break;
            case BODY_MEASUREMENT:
                categoryItems.addAll(mBodyMeasurementDisplays);
                break;
            case DISTANCE:
                categoryItems.addAll(mDistanceDisplays);
                break;
            case SPEED:
                categoryItems.addAll(mSpeedDisplays);
                break;
            case CADENCE:
                categoryItems.addAll(mCadenceDisplays);
                break;
            case POWER:
                categoryItems.addAll(mPowerDisplays);
                break;
            case TRAINING_PEAKS:
                categoryItems.addAll(mTrainingPeaksDisplays);
                break;
        }
        return categoryItems;
    }

    /**
     * Looks up the localized heading for a category; UNKNOWN keeps the initial empty title.
     */
    String getCategoryTitle(TrainingDisplayItemCategory trainingDisplayItemCategory) {
        String title = "";
        switch (trainingDisplayItemCategory) {
            case TIME:
                title = mContext.getString(R.string.training_display_time);
                break;
            case ENVIRONMENT:
                title = mContext.getString(R.string.training_display_environment);
                break;
            case BODY_MEASUREMENT:
                title = mContext.getString(R.string.training_display_body_measurement);
                break;
            case DISTANCE:
                title = mContext.getString(R.string.training_display_distance);
                break;
            case SPEED:
                title = mContext.getString(R.string.training_display_speed);
                break;
            case CADENCE:
                title = mContext.getString(R.string.training_display_cadence);
                break;
            case POWER:
                title = mContext.getString(R.string.training_display_power);
                break;
            case TRAINING_PEAKS:
                title = mContext.getString(R.string.training_display_training_peaks);
                break;
        }
        return title;
    }

    /**
     * UNKNOWN marks items without a group and has no list or title.
     */
    enum TrainingDisplayItemCategory {
        UNKNOWN,
        TIME,
        ENVIRONMENT,
        BODY_MEASUREMENT,
        DISTANCE,
        SPEED,
        CADENCE,
        POWER,
        TRAINING_PEAKS
    }
}
