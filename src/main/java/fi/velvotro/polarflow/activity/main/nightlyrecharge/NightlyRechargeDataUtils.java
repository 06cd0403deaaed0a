/*
 * Maps nightly recharge levels to string and colour resources and chooses which disclaimer
 * scenario applies to a night. Level lookups pass through sanitizeIndicatorLevel into four lists
 * filled once by the static block. The baseline checks count valid measurements in the 28 days
 * ending yesterday, using numberOfNightlyRechargeValidDataIn28DaysHistory. That method fetches the
 * repository through a Hilt entry point, and the checks block until the count arrives.
 * getDisclaimerScenario combines these checks with SleepDataUtils results into a scenario number.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus;
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData;
import fi.velvotro.polarflow.util.ResourceUtils;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;

import org.joda.time.LocalDate;

/**
 * An enum with no constants, so it cannot be instantiated and serves only as a holder for statics.
 */
public enum NightlyRechargeDataUtils {
    ;


    public static final int DISCLAIMER_SCENARIO_10 = 10;
    public static final int DISCLAIMER_SCENARIO_11 = 11;
    public static final int DISCLAIMER_SCENARIO_12 = 12;
    public static final int DISCLAIMER_SCENARIO_13 = 13;
    public static final int DISCLAIMER_SCENARIO_14 = 14;
    public static final int DISCLAIMER_SCENARIO_15 = 15;
    public static final int DISCLAIMER_SCENARIO_16 = 16;
    public static final int DISCLAIMER_SCENARIO_17 = 17;
    public static final int DISCLAIMER_SCENARIO_18 = 18;
    public static final int DISCLAIMER_SCENARIO_19 = 19;
    public static final int DISCLAIMER_SCENARIO_2 = 2;
    public static final int DISCLAIMER_SCENARIO_20 = 20;
    public static final int DISCLAIMER_SCENARIO_21 = 21;
    public static final int DISCLAIMER_SCENARIO_22 = 22;
    public static final int DISCLAIMER_SCENARIO_23 = 23;
    public static final int DISCLAIMER_SCENARIO_24 = 24;
    public static final int DISCLAIMER_SCENARIO_3 = 3;
    public static final int DISCLAIMER_SCENARIO_4 = 4;
    public static final int DISCLAIMER_SCENARIO_5 = 5;
    public static final int DISCLAIMER_SCENARIO_6 = 6;
    public static final int DISCLAIMER_SCENARIO_7 = 7;
    public static final int DISCLAIMER_SCENARIO_8 = 8;
    public static final int DISCLAIMER_SCENARIO_9 = 9;
    /**
     * getDisclaimerScenario returns 0 whenever none of its branches matches.
     */
    public static final int DISCLAIMER_SCENARIO_NOT_VALID = 0;
    public static final int DISCLAIMER_SCENARIO_1 = 1;
    /**
     * The same threshold of 2 that isAnsBaselineValid compares against.
     */
    private static final int VALID_ANS_NIGHTS_TO_DECIDE_BASELINE = 2;
    /**
     * Resource ids indexed by level; index 0 doubles as the fallback for any level out of range.
     */
    private static final ArrayList<Integer> mBatteryIndicatorLevelTextList;
    private static final ArrayList<Integer> mBatteryIndicatorLevelColorList;
    private static final ArrayList<Integer> mRecoveryLevelTextList;
    private static final ArrayList<Integer> mRecoveryLevelColorList;

    /**
     * Levels below 1 or past the end map to 0. With the seven-entry battery text list, level 3
     * stays 3, while levels 7 and -1 both become 0.
     */
    private static int sanitizeIndicatorLevel(int level, int listSize) {
        return (level < 1 || level >= listSize) ? 0 : level;
    }

    public static int getBatteryRecoveryIndicatorText(int indicatorLevel) {
        return mBatteryIndicatorLevelTextList.get(sanitizeIndicatorLevel(indicatorLevel, mBatteryIndicatorLevelTextList.size())).intValue();
    }

    public static int getBatteryRecoveryIndicatorLevelColor(Context context, int indicatorLevel) {
        int res = mBatteryIndicatorLevelColorList.get(sanitizeIndicatorLevel(indicatorLevel, mBatteryIndicatorLevelColorList.size())).intValue();
        return ContextCompat.getColor(context, res);
    }

    /**
     * Blocks the caller until the count query finishes. Two or more valid nights means the
     * baseline is valid, exactly one means it is building, and zero means neither.
     */
    public static boolean isAnsBaselineValid(Context context) {
        return numberOfNightlyRechargeValidDataIn28DaysHistory(context, LocalDate.now().minusDays(1)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().intValue() >= 2;
    }

    public static boolean isAnsBaselineBuilding(Context context) {
        return numberOfNightlyRechargeValidDataIn28DaysHistory(context, LocalDate.now().minusDays(1)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().intValue() == 1;
    }

    /**
     * A status counts as valid only when it is non-null and its RMSSD, respiration interval and
     * RRI means are all positive.
     */
    public static boolean isValidAnsMeasurementResult(NightlyRecoveryStatus recoveryStatus) {
        return (recoveryStatus == null || recoveryStatus.getMeanNightlyRechargeRmssd() <= 0 || recoveryStatus.getMeanNightlyRechargeRespirationInterval() <= 0 || recoveryStatus.getMeanNightlyRechargeRri() <= 0) ? false : true;
    }

    /**
     * Each baseline check re-runs a blocking count query, so one call may run several queries.
     * When sleep is valid but ANS is not, and the ANS baseline is not building, sleep-baseline
     * building is checked before sleep-baseline valid. Valid sleep with valid ANS and a building
     * ANS baseline, but neither sleep baseline state, falls through to 0.
     */
    public static int getDisclaimerScenario(Context context, NightlyRecoveryStatus recoveryStatus, SleepScoreData sleepScoreData, DetailedSleepData detailedSleepData) {
        boolean validSleepAndAns = SleepDataUtils.isValidSleepMeasurementResult(sleepScoreData);
        boolean validAns = isValidAnsMeasurementResult(recoveryStatus);
        if (validSleepAndAns) {
            if (validAns) {
                // When both baselines are valid, scenario 1 applies and the remaining checks are
                // skipped.
                if (isAnsBaselineValid(context) && SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    return 1;
                }
                if (!isAnsBaselineBuilding(context)) {
                    return SleepDataUtils.isSleepScoreBaselineValid(context) ? 4
                            : SleepDataUtils.isSleepScoreBaselineBuilding(context) ? 14 : 15;
                }
                if (SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    return 3;
                }
                if (SleepDataUtils.isSleepScoreBaselineBuilding(context)) {
                    return 13;
                }
            } else if (isAnsBaselineValid(context)) {
                if (SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    return 2;
                }
            } else {
                if (!isAnsBaselineBuilding(context)) {
                    return SleepDataUtils.isSleepScoreBaselineBuilding(context) ? 17
                            : SleepDataUtils.isSleepScoreBaselineValid(context) ? 6 : 18;
                }
                if (SleepDataUtils.isSleepScoreBaselineBuilding(context)) {
                    return 16;
                }
                if (SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    return 5;
                }
            }
        } else if (!validAns) {
            if (isAnsBaselineValid(context)) {
                if (SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    // When both results are invalid, every returned scenario also depends on
                    // isOnlySleepPlus, giving a pair of numbers per baseline case.
                    return SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 7 : 10;
                }
            } else {
                if (!isAnsBaselineBuilding(context)) {
                    return SleepDataUtils.isSleepScoreBaselineValid(context)
                            ? SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 9 : 12
                            : SleepDataUtils.isSleepScoreBaselineBuilding(context)
                            ? SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 20 : 23
                            : SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 21 : 24;
                }
                if (SleepDataUtils.isSleepScoreBaselineValid(context)) {
                    return SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 8 : 11;
                }
                if (SleepDataUtils.isSleepScoreBaselineBuilding(context)) {
                    return SleepDataUtils.isOnlySleepPlus(detailedSleepData) ? 19 : 22;
                }
            }
        }
        return 0;
    }

    /**
     * The count is deferred until subscription. The repository is looked up from the application
     * each time, then every status in the 28 days up to the given date is checked with
     * isValidAnsMeasurementResult.
     */
    public static Single<Integer> numberOfNightlyRechargeValidDataIn28DaysHistory(Context context, LocalDate latestNightlyRechargeDate) {
        return Single.fromCallable(() -> {
                    int validNightlyRechargeNumber = 0;
                    for (NightlyRecoveryStatus ans : EntryPointAccessors.fromApplication(context, NightlyRechargeRepositoryProvider.class).getNightlyRechargeRepository().getNightlyRecoveryStatusInRange((latestNightlyRechargeDate.minusDays(28)), latestNightlyRechargeDate)) {
                        if (isValidAnsMeasurementResult(ans)) {
                            validNightlyRechargeNumber++;
                        }
                    }
                    return validNightlyRechargeNumber;
                });
    }

    public static int getRecoveryText(int recoveryLevel) {
        return mRecoveryLevelTextList.get(sanitizeIndicatorLevel(recoveryLevel, mRecoveryLevelTextList.size())).intValue();
    }

    /**
     * When the chosen id is the same one stored at index 0, the colour comes from a theme
     * attribute rather than getColor, so the fallback level follows the current theme.
     */
    public static int getRecoveryColor(final Context context, int recoveryLevel) {
        int recoveryLevelColorResId = mRecoveryLevelColorList.get(sanitizeIndicatorLevel(recoveryLevel, mRecoveryLevelColorList.size())).intValue();
        if (recoveryLevelColorResId == 2131099834) {
            recoveryLevelColorResId = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        } else {
            recoveryLevelColorResId = ContextCompat.getColor(context, recoveryLevelColorResId);
        }
        return recoveryLevelColorResId;
    }

    static {
        // The battery lists get seven entries and the recovery lists six. Several colour slots
        // repeat one id, so higher levels share a colour: battery indexes 4 to 6, and recovery
        // indexes 3 to 5.
        mBatteryIndicatorLevelTextList = new ArrayList<>();
        mBatteryIndicatorLevelColorList = new ArrayList<>();
        mRecoveryLevelTextList = new ArrayList<>();
        mRecoveryLevelColorList = new ArrayList<>();
        mBatteryIndicatorLevelTextList.add(2131953496);
        mBatteryIndicatorLevelTextList.add(2131954055);
        mBatteryIndicatorLevelTextList.add(2131954052);
        mBatteryIndicatorLevelTextList.add(2131954050);
        mBatteryIndicatorLevelTextList.add(2131954053);
        mBatteryIndicatorLevelTextList.add(2131954051);
        mBatteryIndicatorLevelTextList.add(2131954054);
        mRecoveryLevelTextList.add(2131954044);
        mRecoveryLevelTextList.add(2131952320);
        mRecoveryLevelTextList.add(2131952316);
        mRecoveryLevelTextList.add(2131952322);
        mRecoveryLevelTextList.add(2131952314);
        mRecoveryLevelTextList.add(2131952318);
        mBatteryIndicatorLevelColorList.add(2131099834);
        mBatteryIndicatorLevelColorList.add(2131100647);
        mBatteryIndicatorLevelColorList.add(2131100926);
        mBatteryIndicatorLevelColorList.add(2131099822);
        mBatteryIndicatorLevelColorList.add(2131099754);
        mBatteryIndicatorLevelColorList.add(2131099754);
        mBatteryIndicatorLevelColorList.add(2131099754);
        mRecoveryLevelColorList.add(2131099834);
        mRecoveryLevelColorList.add(2131100647);
        mRecoveryLevelColorList.add(2131100926);
        mRecoveryLevelColorList.add(2131099754);
        mRecoveryLevelColorList.add(2131099754);
        mRecoveryLevelColorList.add(2131099754);
    }

    // Gives access to the repository from a plain context
    public interface NightlyRechargeRepositoryProvider {
        /**
         * Looked up with EntryPointAccessors.fromApplication, so these static helpers can get the
         * repository from any Context without field injection.
         */
        NightlyRechargeRepositoryCoroutineJavaAdapter getNightlyRechargeRepository();
    }
}
