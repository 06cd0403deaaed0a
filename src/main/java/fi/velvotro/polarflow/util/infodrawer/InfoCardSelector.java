/*
 * Picks which info-drawer card to show for one of six info types, returning the card's enum
 * ordinal, with 0 meaning no card. pickNextInfo maps every candidate's name to its ordinal. It
 * drops those UserDataRepository records as shown and those whose conditions the given
 * InfoDrawerItem does not meet. It then sorts the rest by display order and priority. The
 * repository is the shared state: it holds the last-shown day per info type, the ordinals shown so
 * far and the day each was first shown, and pickNextInfo itself records a card as shown when it
 * finds it expired.
 */
package fi.velvotro.polarflow.util.infodrawer;

import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public abstract class InfoCardSelector {

    /**
     * Maps each enum constant's name to its ordinal for the enum that belongs to infoType; an
     * unknown infoType yields an empty map, which makes pickNextInfo return 0.
     */
    private static Map createTypeMap(int infoType) {
        Map map = new HashMap();
        switch (infoType) {
            case 0:
                for (CLSType type : CLSType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            case 1:
                for (CLBType type : CLBType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            case 2:
                for (TLPType type : TLPType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            case 3:
                for (SLPType type : SLPType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            case 4:
                for (NRType type : NRType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            case 5:
                for (AlertnessType type : AlertnessType.values()) {
                    map.put(type.name(), type.ordinal());
                }
                break;
            default:
        }

        return map;
    }

    /**
     * Looks up the display order of the constant at typeOrdinal; an unknown info type gets
     * Integer.MAX_VALUE, so such entries sort after every known one.
     */
    private static int getDisplayOrder(int typeOrdinal, int infoType) {
        if (infoType == 0) {
            return CLSType.values()[typeOrdinal].getDisplayOrder();
        }
        if (infoType == 1) {
            return CLBType.values()[typeOrdinal].getDisplayOrder();
        }
        if (infoType == 2) {
            return TLPType.values()[typeOrdinal].getDisplayOrder();
        }
        if (infoType == 3) {
            return SLPType.values()[typeOrdinal].getDisplayOrder();
        }
        if (infoType == 4) {
            return NRType.values()[typeOrdinal].getDisplayOrder();
        }
        if (infoType == 5) {
            return AlertnessType.values()[typeOrdinal].getDisplayOrder();
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Only sleep, nightly recharge and alertness cards (types 3, 4 and 5) expire, after 7 days; -1
     * tells isExpired that the other types never expire.
     */
    private static int getCheckIntervalDays(int infoType) {
        switch (infoType) {
            case 3:
            case 4:
            case 5:
                return 7;
        }
        return -1;
    }

    /**
     * Function for picking next card to be shown
     *
     * @param infoType Type of the info: 0 cardio load status, 1 cardio load balance, 2 training load pro,
     *                 3 sleep, 4 nightly recharge, 5 alertness
     * @param object input data
     * @return card to be shown
     */
    public static int pickNextInfo(int infoType, InfoDrawerItem object) {
        // At most one card is picked per info type per day: if the last shown date is today or
        // later, no card is offered.
        LocalDate lastShown = UserDataRepository.getInstance().getLastShownInfoDrawerDate(infoType);
        if (!lastShown.isBefore(LocalDate.now())) {
            return 0;
        }

        // Keys are enum names and values are ordinals, so hidden types from getHiddenTypes can be
        // removed by name.
        Map typeMap = createTypeMap(infoType);

        // Remove hidden info from candidates
        Map hiddenTypes = getHiddenTypes(infoType);
        for (Object key : hiddenTypes.keySet()) {
            typeMap.remove(key);
        }

        // We should have more than one type here
        if (typeMap.size() <= 1) {
            // With zero or one unhidden candidate nothing is picked, even if that one candidate
            // would apply.
            return 0;
        }

        // Non-applicable keys are collected first and removed afterwards, because removing from
        // typeMap while iterating its key set would throw ConcurrentModificationException.
        List<String> keysToBeRemoved = new ArrayList<>();
        for (Object key : typeMap.keySet()) {
            if (!isApplicable(object, (Integer) typeMap.get(key), infoType)) {
                keysToBeRemoved.add((String) key);
            }
        }

        // Remove non-applicable info types
        for (String key : keysToBeRemoved) {
            typeMap.remove(key);
        }

        // Sort applicable types based on display order
        List<Integer> types = new ArrayList<>(typeMap.values());
        // After the next sort the list is in ascending display order, and within equal display
        // order in descending priority. For example, display orders 2, 1, 1 where the two 1s have
        // priorities 5 and 9 end up as the priority-9 entry, then the priority-5 entry, then the
        // display-order-2 entry.
        Collections.sort(types, (o1, o2) -> compareDisplayOrder(infoType, o1, o2));

        // Sort types based on priority in case we have more then one type with same display order
        Collections.sort(types, (o1, o2) -> compareDisplayOrder(infoType, o1, o2) != 0
                ? compareDisplayOrder(infoType, o1, o2) : comparePriority(infoType, o1, o2));

        // Check if we have any applicable info
        int typeOrdinal = types.size() == 0 ? 0 : types.get(0);
        // An ordinal of 0 at the head of the list is handled like an empty list and yields 0, the
        // value meaning no card.
        if (typeOrdinal == 0) {
            return 0;
        }

        // Check if there are repeating info text, mark these as shown
        if (isExpired(infoType, typeOrdinal)) {
            // Recording an expired card as shown lets getHiddenTypes exclude it on later calls,
            // except alertness cards marked permanent. The next candidate in sort order is offered
            // instead, and it is returned without an expiry check of its own.
            UserDataRepository.getInstance().addShownInfoDrawer(typeOrdinal, infoType);
            if (types.size() > 1) {
                return types.get(1);
            } else {
                return 0;
            }
        }
        return typeOrdinal;
    }

    /**
     * Priority of the constant at typeOrdinal, where a larger value sorts first; an unknown info
     * type gets 0.
     */
    private static int getPriority(int typeOrdinal, int infoType) {
        if (infoType == 0) {
            return CLSType.values()[typeOrdinal].getPriority();
        }
        if (infoType == 1) {
            return CLBType.values()[typeOrdinal].getPriority();
        }
        if (infoType == 2) {
            return TLPType.values()[typeOrdinal].getPriority();
        }
        if (infoType == 3) {
            return SLPType.values()[typeOrdinal].getPriority();
        }
        if (infoType == 4) {
            return NRType.values()[typeOrdinal].getPriority();
        }
        if (infoType == 5) {
            return AlertnessType.values()[typeOrdinal].getPriority();
        }

        return 0;
    }

    /**
     * Builds a name-to-ordinal map of the ordinals the repository records as shown for this info
     * type. For alertness, constants whose isPermanent() is true are left out, so they stay
     * candidates however often they were shown. A null array yields an empty map, and each stored
     * ordinal must be within the range of its enum's values().
     */
    private static Map getHiddenTypes(int infoType) {
        Map map = new HashMap();
        int[] types = UserDataRepository.getInstance().getShownInfoDrawers(infoType);
        if (types != null) {
            for (int type : types) {
                if (infoType != 0) {
                    if (infoType != 1) {
                        if (infoType != 2) {
                            if (infoType != 3) {
                                if (infoType != 4) {
                                    if (infoType == 5) {
                                        if (!AlertnessType.values()[type].isPermanent()) {
                                            map.put(AlertnessType.values()[type].name(), AlertnessType.values()[type].ordinal());
                                        }
                                    }
                                } else {
                                    map.put(NRType.values()[type].name(), NRType.values()[type].ordinal());
                                }
                            } else {
                                map.put(SLPType.values()[type].name(), SLPType.values()[type].ordinal());
                            }
                        } else {
                            map.put(TLPType.values()[type].name(), TLPType.values()[type].ordinal());
                        }
                    } else {
                        map.put(CLBType.values()[type].name(), CLBType.values()[type].ordinal());
                    }
                } else {
                    map.put(CLSType.values()[type].name(), CLSType.values()[type].ordinal());
                }
            }
        }

        return map;
    }

    /**
     * Function for checking if the information is not expired. Information can be shown once week for the moment.
     *
     * @param infoType Type of the info
     * @param typeOrdinal type which is studied
     * @return true if information is expired,otherwise false.
     */
    public static boolean isExpired(int infoType, int typeOrdinal) {
        // A card with no first-shown date counts as not expired. Example for infoType 3: first
        // shown 7 days ago gives daysBetween 7, and 7 >= 7 means expired; 6 days ago does not.
        LocalDate localDate = UserDataRepository.getInstance().getFirstShownInfoDrawerDate(infoType, typeOrdinal);
        if (localDate == null) {
            return false;
        }
        int value = getCheckIntervalDays(infoType);
        if (value == -1) {
            return false;
        }

        return Days.daysBetween(localDate, LocalDate.now()).getDays() >= value;
    }

    /**
     * Decides from the input data whether one card fits the user's current state. object must be
     * the subclass matching infoType: TrainingLoadInfo for 0, CardioLoadValidityInfo for 1,
     * TrainingLoadProInfo for 2, SleepInfo for 3, NightlyRechargeInfo for 4 and AlertnessInputData
     * for 5. Any other subclass makes the cast throw ClassCastException. Constants without a case,
     * and any unknown infoType, count as applicable.
     */
    private static boolean isApplicable(InfoDrawerItem object, int typeOrdinal, int infoType) {
        boolean isApplicable = true;

        if (infoType == 0) {
            TrainingLoadInfo inputData = (TrainingLoadInfo) object;
            switch (CLSType.values()[typeOrdinal]) {
                case CAN_I_SEE_THIS_ON_MY_WATCH:
                    isApplicable = inputData.isPermanent();
                    break;
                case WHERE_DOES_MY_STATUS_COME_FROM:
                    // The status explanation fits only when a status exists and the cardio load is
                    // valid.
                    isApplicable = inputData.getTrainingStatus() != TrainingStatus.NOT_AVAILABLE
                            && CardioLoadValidity.VALID.equals(inputData.getCardioLoadValidity());
                    break;
                case HOW_DO_I_KEEP_PRODUCTIVE:
                case SHOULD_I_KEEP_PRODUCTIVE:
                    isApplicable = inputData.getTrainingStatus() == TrainingStatus.PRODUCTIVE;
                    break;
                case AM_I_TRAINING_TOO_MUCH:
                    // The two overreaching cards split on risk: HIGH gets the risk-minimizing
                    // card, any other risk gets the training-too-much card.
                    isApplicable = inputData.getTrainingStatus() == TrainingStatus.OVERREACHING
                            && inputData.getRiskAssessment() != RiskAssessment.HIGH;
                    break;
                case WHAT_CAN_I_DO_TO_MINIMIZE_RISK:
                    isApplicable = inputData.getTrainingStatus() == TrainingStatus.OVERREACHING
                            && inputData.getRiskAssessment() == RiskAssessment.HIGH;
                    break;
                case WHY_AM_I_STILL_SEEING_ESTIMATE:
                    isApplicable = CardioLoadValidity.ESTIMATE.equals(inputData.getCardioLoadValidity());
                    break;
                case WHY_AM_I_NOT_SEEING_MY_STATUS_ANYMORE:
                    isApplicable = CardioLoadValidity.NO_RESULT_OLD_USER.equals(inputData.getCardioLoadValidity());
                    break;
                default:
                    break;
            }
        } else if (infoType == 1) {
            CardioLoadValidityInfo inputData = (CardioLoadValidityInfo) object;
            switch (CLBType.values()[typeOrdinal]) {
                case CAN_I_SEE_THIS_ON_MY_WATCH:
                    isApplicable = inputData.getHasData() && inputData.isReady();
                    break;
                case WHAT_DOES_STRAIN_MEAN:
                    isApplicable = inputData.isAvailable();
                    break;
                case HOW_CAN_I_IMPROVE_TOLERANCE:
                case AM_I_GETTING_FITTER:
                    isApplicable = CardioLoadValidity.VALID.equals(inputData.getCardioLoadValidity());
                    break;
                case WHAT_ARE_THOSE_RED_BARS:
                    isApplicable = inputData.isLoading();
                    break;
                case WHAT_COLORS_STAND_FOR:
                    isApplicable = inputData.isReady();
                    break;
                case WHY_AM_I_NOT_SEEING_MY_STRAIN_AND_TOLERANCE:
                    isApplicable = false;
                    break;
                default:
                    break;

            }
        } else if (infoType == 2) {
            TrainingLoadProInfo inputData = (TrainingLoadProInfo) object;
            // For training load pro nothing applies unless the data is available; only then are
            // the per-card conditions checked.
            isApplicable = inputData.isAvailable();
            if (isApplicable) {
                switch (TLPType.values()[typeOrdinal]) {
                    case CAN_I_SEE_THIS_ON_MY_WATCH:
                        isApplicable = inputData.isVisibleOnWatch();
                        break;
                    case WHEN_IS_BASELINE_AVAILABLE:
                        isApplicable = !inputData.hasBaseline();
                        break;
                    case HOW_DOES_THIS_AFFECT_TRAINING:
                        isApplicable = inputData.hasBaseline();
                        break;
                    case WHY_SHOULD_I_ESTIMATE_SESSION:
                        isApplicable = inputData.shouldEstimateSession();
                    default:
                        break;
                }
            }
        } else if (infoType == 4) {
            NightlyRechargeInfo inputData = (NightlyRechargeInfo) object;
            switch (NRType.values()[typeOrdinal]) {
                case WHAT_CAN_I_LEARN_FROM_ANS_CHARGE:
                case WHAT_DOES_MY_SLEEP_CHARGE_TELL_ME:
                case WHAT_IS_NIGHTLY_RECHARGE_ALL_ABOUT:
                case NONE:
                    isApplicable = inputData.hasData();
                    break;
                case WHAT_IS_MY_BASELINE:
                    isApplicable = inputData.hasBaseline();
                    break;
                case HOW_SHOULD_I_WEAR_MY_WATCH:
                    isApplicable = inputData.isWatchWornCorrectly();
                    break;
                case WHY_IS_MY_ANS_BASELINE_TAKING_LONGER_TO_BUILD:
                    isApplicable = inputData.isBaselineBuilding();
                    break;
                default:
                    break;
            }
        } else if (infoType == 3) {
            SleepInfo inputData = (SleepInfo) object;
            switch (SLPType.values()[typeOrdinal]) {
                case WHAT_IS_GRAY_BLOCK_AMONG_MY_SLEEP_STAGES:
                case HOW_SHOULD_WEAR_MY_WATCH:
                    isApplicable = inputData.hasGrayBlock();
                    break;
                case WHERE_ARE_MY_SLEEP_STAGES:
                    isApplicable = inputData.hasSleepStages();
                    break;
                default:
                    break;
            }
        } else if (infoType == 5) {
            AlertnessInputData inputData = (AlertnessInputData) object;
            switch (AlertnessType.values()[typeOrdinal]) {
                case WHAT_IS_THIS_FORECAST_ALL_ABOUT:
                case WHAT_AFFECTS_MY_FORECAST:
                case WHY_THE_PEAK_AND_DIPS:
                    isApplicable = inputData.isAtleastFirstValidBoostDay();
                    break;
                case WHEN_WILL_MY_FORECAST_BE_VALID:
                    isApplicable = inputData.isFirstBoostDay();
                    break;
                case WHY_IS_MY_FORECAST_NOT_VALID:
                    isApplicable = inputData.isDayAfterGap();
                    break;
                case WHAT_IS_SLEEP_GATE_ALL_ABOUT:
                case WHY_DOES_THE_TIMING_OF_MY_SLEEP_GATE_VARY:
                    isApplicable = inputData.isSleepGateTiming();
                    break;
                case WHAT_MAKES_MY_SLEEP_GATE_CLEARLY_RECOGNIZABLE:
                    isApplicable = inputData.isSleepGateHigh();
                    break;
                case WHAT_MAKES_MY_SLEEP_GATE_DIFFICULT_TO_RECOGNIZE:
                    isApplicable = inputData.isSleepGateLow();
                    break;
                case WHAT_MAKES_MY_BOOST_SCORE_EXCELLENT:
                    isApplicable = inputData.isBoostScoreHigh();
                    break;
                case WHAT_MAKES_MY_BOOST_SCORE_MODEST:
                    isApplicable = inputData.isBoostScoreLow();
                    break;
                default:
                    break;
            }
        }

        return isApplicable;
    }

    /**
     * Ascending, so a lower display order comes first.
     */
    private static int compareDisplayOrder(int infoType, Integer o1, Integer o2) {
        return Integer.compare(getDisplayOrder(o1, infoType), getDisplayOrder(o2, infoType));
    }

    /**
     * The arguments are swapped so that higher priority sorts first; for example, priorities 3 and
     * 7 put 7 ahead.
     */
    private static int comparePriority(int infoType, Integer o1, Integer o2) {
        return Integer.compare(getPriority(o2, infoType), getPriority(o1, infoType));
    }
}
