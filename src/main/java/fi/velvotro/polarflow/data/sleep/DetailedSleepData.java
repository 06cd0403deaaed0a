/*
 * Stores one night of sleep per user and date as a SugarRecord entity, built from a sleep analysis
 * protobuf and optionally enriched with sleep score values. updateWithProto files the result under
 * a night date and copies times and the phase list into raw arrays. It then derives separate UI
 * arrays in which 30-second non-wake phases and repeated neighbouring states are merged, and runs
 * the PMS sleep calculators on the raw arrays to fill continuity, efficiency and stage durations.
 * Sleep score fields are copied from a PbSleepScore either right after that update or later
 * through updateWithSleepScore. The object travels between components as a Parcelable whose read
 * order mirrors its write order.
 */
package fi.velvotro.polarflow.data.sleep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.core.util.Pair;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sleepscore.SleepScore;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.SampleTimeUtils;
import fi.velvotro.polarflow.util.TimeUtils;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepAnalyzerAndroidImpl;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepEvaluationResult;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepQualityRate;
import fi.velvotro.polarmathsmart.sleep.sleepstages.SleepStructureCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.sleep.sleepstages.model.SleepFeedbackInfo;
import fi.velvotro.polarmathsmart.sleep.sleepstages.model.SleepStageTimes;
import fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakePhase;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;

/**
 * Rows are matched by user id and the ISO date string; date is final, so no code here reassigns a
 * row's day after construction.
 */
public class DetailedSleepData extends Entity implements Parcelable {
    private static final String TAG = "DetailedSleepData";
    /**
     * Owner of the record. It is null after the no-arg constructor, and after unparcelling it
     * stays null until the asynchronous user lookup finishes; writeToParcel then falls back to the
     * current user's id.
     */
    private User user = null;
    /**
     * ISO day string as produced by LocalDate.toString, which is the form every query here
     * compares against; it is null only after the no-arg constructor.
     */
    private final String date;
    /**
     * State numbers of the inner sleep-wake phases, meaning every proto phase except the first and
     * the last.
     */
    private int[] phases;
    /**
     * Seconds each entry in phases lasts, taken as the gap to the next proto phase's start.
     */
    private int[] durations;
    /**
     * Seconds from sleep start for every proto phase, so it has two more entries than phases;
     * startTimes[k + 1] is the start of phases[k], and the first entry is forced to 0.
     */
    private double[] startTimes;
    private long sleepStartTime;
    private long sleepEndTime;
    /**
     * Minutes added to the millisecond times by the local-time getters.
     */
    private int timezoneOffsetMinutes;
    /**
     * Seconds between sleepEndTime and sleepStartTime, start and end offsets excluded.
     */
    private int sleepDuration;
    private int sleepGoal;
    /**
     * User rating from the proto, or -1 when no rating was given, which getPMSQualityRate turns
     * into ANSWER_NOT_AVAILABLE.
     */
    private int sleepQualityRate = -1;
    /**
     * Both offsets are seconds, added to the millisecond times by the WithOffset getters.
     */
    private int sleepStartOffset = 0;
    private int sleepEndOffset = 0;
    /**
     * A positive value selects the HR sleep structure path; see isHrSleepSupported.
     */
    private int sleepCyclesCount = 0;
    /**
     * Display copies of the phase arrays. During updateSleepData a merged-away entry gets duration
     * -1 and start time -1, and these markers are later compacted away or skipped by
     * getSleepPhases and getStartTimeList.
     */
    private int[] phasesForUi = null;
    private int[] durationsForUi = null;
    private double[] startTimesForUi = null;
    private double sleepContinuity;
    private int sleepContinuityIndexClass;
    private int sleepFeedbackIndex = 0;
    /**
     * Filled from the evaluation result; which result field lands in which of these two depends on
     * isHrSleepSupported.
     */
    private int timeSleptDuration;
    private int sleepSpan;
    private int interruptionsDuration;
    private double sleepEfficiency;
    private int longInterruptionsDuration;
    /**
     * Stage durations are written only on the HR path of calculatePMSValues.
     */
    private int lightSleepDuration = 0;
    private int remSleepDuration = 0;
    private int deepSleepDuration = 0;
    private int unknownSleepDuration = 0;
    /**
     * Copied unchanged from PbSleepScore by updateSleepScoreData, and 0 until a score has been
     * applied.
     */
    private float sleepScore;
    private float scoreGroupDuration;
    private float scoreTimeLongInterruptions;
    private float scoreContinuity;
    private float scoreEfficiency;
    private float scoreRem;
    private float scoreN3;
    private float scoreGroupSolidity;
    private float scoreGroupRefresh;
    private float scoreRate;
    private float sleepScoreBaseline;
    private float scoreSleepTimeBaseline;
    private float sleepTimeAverage;
    private float scoreGroupSolidityBaseline;
    private float scoreTimeLongInterruptionsBaseline;
    private float sleepTimeLongInterruptionsAverage;
    private float scoreContinuityBaseline;
    private float sleepContinuityAverage;
    private float scoreEfficiencyBaseline;
    private float sleepEfficiencyAverage;
    private float scoreGroupRefreshBaseline;
    private float scoreRemBaseline;
    private float scoreRemPercentAverage;
    private float scoreN3Baseline;
    private float scoreN3PercentAverage;

    public DetailedSleepData() {
        date = null;
    }

    /**
     * Parses and re-formats the date, so the stored string matches the LocalDate.toString form
     * used by the queries; a string LocalDate.parse rejects makes the constructor throw.
     */
    public DetailedSleepData(User user, String date) {
        String normalizedDate = LocalDate.parse(date).toString();
        this.user = user;
        this.date = normalizedDate;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to either must be
     * mirrored in the other. The user is resolved asynchronously by id, so user may still be null
     * when this returns, and a lookup error is only logged.
     */
    @SuppressLint("CheckResult")
    protected DetailedSleepData(Parcel in) {
        setId((Long) in.readValue(Long.class.getClassLoader()));
        EntityManager.getUser((Long) in.readValue(Long.class.getClassLoader()))
                .subscribe(
                        mUser -> {
                            user = mUser;
                        },
                        e -> Logger.e(TAG, "Error when loading user", e));
        this.date = in.readString();
        this.phases = in.createIntArray();
        this.durations = in.createIntArray();
        this.startTimes = in.createDoubleArray();
        this.sleepStartTime = in.readLong();
        this.sleepEndTime = in.readLong();
        this.timezoneOffsetMinutes = in.readInt();
        this.sleepDuration = in.readInt();
        this.sleepGoal = in.readInt();
        this.sleepQualityRate = in.readInt();
        this.sleepStartOffset = in.readInt();
        this.sleepEndOffset = in.readInt();
        this.sleepCyclesCount = in.readInt();
        this.phasesForUi = in.createIntArray();
        this.durationsForUi = in.createIntArray();
        this.startTimesForUi = in.createDoubleArray();
        this.sleepContinuity = in.readDouble();
        this.sleepContinuityIndexClass = in.readInt();
        this.sleepFeedbackIndex = in.readInt();
        this.timeSleptDuration = in.readInt();
        this.sleepSpan = in.readInt();
        this.interruptionsDuration = in.readInt();
        this.sleepEfficiency = in.readDouble();
        this.longInterruptionsDuration = in.readInt();
        this.lightSleepDuration = in.readInt();
        this.remSleepDuration = in.readInt();
        this.deepSleepDuration = in.readInt();
        this.unknownSleepDuration = in.readInt();

        this.sleepScore = in.readFloat();
        this.scoreGroupDuration = in.readFloat();
        this.scoreTimeLongInterruptions = in.readFloat();
        this.scoreContinuity = in.readFloat();
        this.scoreEfficiency = in.readFloat();
        this.scoreRem = in.readFloat();
        this.scoreN3 = in.readFloat();
        this.scoreGroupSolidity = in.readFloat();
        this.scoreGroupRefresh = in.readFloat();
        this.scoreRate = in.readFloat();
        this.sleepScoreBaseline = in.readFloat();
        this.scoreSleepTimeBaseline = in.readFloat();
        this.sleepTimeAverage = in.readFloat();
        this.scoreGroupSolidityBaseline = in.readFloat();
        this.scoreTimeLongInterruptionsBaseline = in.readFloat();
        this.sleepTimeLongInterruptionsAverage = in.readFloat();
        this.scoreContinuityBaseline = in.readFloat();
        this.sleepContinuityAverage = in.readFloat();
        this.scoreEfficiencyBaseline = in.readFloat();
        this.sleepEfficiencyAverage = in.readFloat();
        this.scoreGroupRefreshBaseline = in.readFloat();
        this.scoreRemBaseline = in.readFloat();
        this.scoreRemPercentAverage = in.readFloat();
        this.scoreN3Baseline = in.readFloat();
        this.scoreN3PercentAverage = in.readFloat();
    }

    /**
     * Inclusive date range for the given user, oldest first. ISO yyyy-MM-dd strings sort lexically
     * in date order, so the text comparison works; a null user becomes id -1 in the query.
     */
    public static List<DetailedSleepData> getSleepData(LocalDate from, LocalDate to, User user) {
        return SugarRecord.find(
                DetailedSleepData.class,
                "USER = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE ASC",
                Long.toString(user != null ? user.getId() : -1),
                from.toString(),
                to.toString());
    }

    /**
     * The parcelable goes into a Bundle stored under the same key as the extra, so a reader must
     * first get the Bundle and then the parcelable from it.
     */
    public static void addDataToIntent(Intent intent, DetailedSleepData data) {
        Bundle b = new Bundle();
        b.putParcelable("fi.velvotro.polarflow.data.DETAILED_SLEEP_DATA", data);
        intent.putExtra("fi.velvotro.polarflow.data.DETAILED_SLEEP_DATA", b);
    }

    /**
     * Returns the current user's row for the date, first creating and saving an empty one if none
     * exists, so the caller's later save updates that row.
     */
    private static DetailedSleepData getOrCreateSleepData(LocalDate date) {
        DetailedSleepData sleepData = getSleepData(date);
        if (sleepData == null) {
            User user = EntityManager.getCurrentUser();
            sleepData = new DetailedSleepData(user, date.toString());
            sleepData.save();
            Logger.d(TAG, "DetailedSleepData created for date: " + date);
        }
        return sleepData;
    }

    /**
     * Files a night under the day it ends, except that an end hour of 18 or later moves it to the
     * next day. A night ending at 23:10 maps to the following date, one ending at 07:30 stays on
     * its date. Only the local date and hour fields are read, not the zone offset.
     */
    private static LocalDate getSleepDate(Types.PbLocalDateTime sleepEndTime) {
        int nightsHours = sleepEndTime.getTime().getHour();
        Types.PbDate date = sleepEndTime.getDate();
        LocalDate sleepDate = new LocalDate(date.getYear(), date.getMonth(), date.getDay());
        return nightsHours >= 18 ? sleepDate.plusDays(1) : sleepDate;
    }

    /**
     * Unlike the range query, this one always uses the current user. If several rows match, the
     * first returned wins, and null means none.
     */
    public static DetailedSleepData getSleepData(LocalDate date) {
        List<DetailedSleepData> dataList =
                SugarRecord.find(
                        DetailedSleepData.class,
                        "USER = ? AND DATE = ?",
                        Long.toString(EntityManager.getCurrentUser().getId()),
                        date.toString());

        return !dataList.isEmpty() ? dataList.get(0) : null;
    }

    /**
     * Only updates an existing row. With no row for the score's date, or no proto wrapper, it logs
     * and stops; with a null inner proto it returns silently. updateWithProto separately looks up
     * the user's score for its own date.
     */
    public static void updateWithSleepScore(SleepScore sleepScore) {
        LocalDate date = new LocalDate(sleepScore.getDate());
        DetailedSleepData data = DetailedSleepData.getSleepData(date);

        if (data == null || sleepScore.getSleepScoreProto() == null) {
            Logger.e(TAG, "updateWithSleepScore called but sleepData does not exist for date: " + date);
            return;
        }
        PbSleepScore sleepScoreProto = sleepScore.getSleepScoreProto().getProto();
        if (sleepScoreProto == null) {
            return;
        }
        Logger.d(TAG, "updateWithSleepScore date: " + date);
        data.updateSleepScoreData(sleepScoreProto);
        data.save();
        EntityManager.notifyUpdated(data);
    }

    /**
     * Handles a new analysis result: picks the night date, fetches or creates the row, refills it
     * from the proto and saves. It then merges an already stored sleep score for that date and
     * saves again, and notifies listeners once, after both steps.
     */
    static void updateWithProto(PbSleepAnalysisResult sleepAnalysisResultProto) {
        Types.PbLocalDateTime sleepEndTime = sleepAnalysisResultProto.getSleepEndTime();
        final LocalDate sleepDate = getSleepDate(sleepEndTime);
        Logger.d(TAG, "updateWithProto called for date:" + sleepDate);
        DetailedSleepData sleepData = getOrCreateSleepData(sleepDate);
        sleepData.updateSleepData(sleepAnalysisResultProto);
        sleepData.save();

        User user = EntityManager.getCurrentUser();
        // Score lookup goes through the current user's sleep score list, keyed by the same date
        // string the row uses.
        SleepScore sleepScore = user.getSleepScoreList().getSleepScore(sleepDate.toString());
        if (sleepScore != null && sleepScore.getSleepScoreProto() != null) {
            PbSleepScore sleepScoreProto = sleepScore.getSleepScoreProto().getProto();
            if (sleepScoreProto != null) {
                Logger.d(TAG, "updateWithSleepScore");
                sleepData.updateSleepScoreData(sleepScoreProto);
                sleepData.save();
            }
        }
        // Listeners are notified even when no score was merged.
        EntityManager.notifyUpdated(sleepData);
    }

    /**
     * Order matters here. sleepCyclesCount is set before the phase loop because isHrSleepSupported
     * reads it inside the loop, and the raw arrays must be complete before dropFilteredPhasesForUi
     * and calculatePMSValues read them.
     */
    private void updateSleepData(PbSleepAnalysisResult sleepAnalysisResultProto) {
        this.sleepStartTime = TimeUtils.toMillis(sleepAnalysisResultProto.getSleepStartTime());
        this.sleepEndTime = TimeUtils.toMillis(sleepAnalysisResultProto.getSleepEndTime());
        this.timezoneOffsetMinutes = sleepAnalysisResultProto.getSleepStartTime().getTimeZoneOffset();
        if (sleepAnalysisResultProto.hasSleepStartOffsetSeconds()) {
            this.sleepStartOffset = sleepAnalysisResultProto.getSleepStartOffsetSeconds();
        }
        if (sleepAnalysisResultProto.hasSleepEndOffsetSeconds()) {
            this.sleepEndOffset = sleepAnalysisResultProto.getSleepEndOffsetSeconds();
        }
        // Seconds without offsets: a start of 0 ms and an end of 28,800,000 ms give 28,800.
        this.sleepDuration = (int) ((this.sleepEndTime - this.sleepStartTime) / 1000);
        this.sleepCyclesCount = sleepAnalysisResultProto.getSleepCyclesCount();
        // The first and last proto entries only bound the night, so phase arrays get count - 2
        // slots while start time arrays keep all count entries. Fewer than two phases makes the
        // array size negative, and the allocation then throws NegativeArraySizeException.
        final int count = sleepAnalysisResultProto.getSleepwakePhasesCount();
        phases = new int[count - 2];
        durations = new int[count - 2];
        phasesForUi = new int[count - 2];
        durationsForUi = new int[count - 2];
        startTimes = new double[count];
        startTimesForUi = new double[count];
        // Forced to 0 rather than read from the first proto entry.
        startTimes[0] = 0;
        startTimesForUi[0] = 0;
        boolean previousPhaseFiltered = false;
        // Example with phase starts 0, 60, 600, 630, 900, 960 s (count 6): inner phases 1..4 last
        // 540, 30, 270 and 60 s. On the HR path, if phases 1 and 2 are non-wake, the 30 s phase 2
        // is folded back. durationsForUi becomes 570, -1, 270, 60 and startTimesForUi becomes 0,
        // 60, -1, 630, 900, 960.
        for (int i = 1; i < count - 1; i++) {
            boolean filteredPhase = false;
            final PbSleepWakePhase phaseInfo = sleepAnalysisResultProto.getSleepwakePhases(i);
            final PbSleepWakePhase phaseInfoNext = sleepAnalysisResultProto.getSleepwakePhases(i + 1);
            durations[i - 1] = phaseInfoNext.getSecondsFromSleepStart() - phaseInfo.getSecondsFromSleepStart();
            int phaseNumber = phaseInfo.getSleepwakeState().getNumber();
            // isfirstSleepPhaseCorrect exempts only the first inner phase, and only when it is
            // NONREM12. Any other non-wake phase lasting exactly 30 s is a folding candidate; wake
            // phases never are.
            if (isHrSleepSupported()) {
                boolean checkIfFirstPhase = (i == 1);
                boolean isfirstSleepPhaseCorrect =
                        (checkIfFirstPhase && (phaseNumber == PbSleepWakeState.PB_NONREM12.getNumber()));
                if (!isfirstSleepPhaseCorrect && phaseNumber != PbSleepWakeState.PB_WAKE.getNumber() && durations[i - 1] == 30) {
                    /*
                     * A 30 second non-wake phase is folded into the previous phase, or else into the next one,
                     * in the UI arrays
                     */
                    if (i > 1 && phases[i - 2] != PbSleepWakeState.PB_WAKE.getNumber() && durationsForUi[i - 2] != -1) {
                        // Folding back needs the previous phase to be non-wake and not already
                        // folded away (-1), so a 30 s phase never merges into a wake phase or into
                        // a removed slot.
                        filteredPhase = true;
                        durationsForUi[i - 2] += durations[i - 1];
                        durationsForUi[i - 1] = -1;
                    } else if (phaseInfoNext.getSleepwakeState().getNumber() != PbSleepWakeState.PB_WAKE.getNumber()
                            && count > i + 2
                            && sleepAnalysisResultProto.getSleepwakePhases(i + 2).getSecondsFromSleepStart() - phaseInfoNext.getSecondsFromSleepStart()
                            > 30) {
                        // Folding forward needs a non-wake next phase, a later boundary after it,
                        // and a next phase longer than 30 s. Its UI duration is written now as 30
                        // plus its own length (300 s becomes 330), and previousPhaseFiltered stops
                        // the next iteration from overwriting it. When neither branch applies, the
                        // 30 s phase is kept as it is.
                        filteredPhase = true;
                        previousPhaseFiltered = true;
                        durationsForUi[i - 1] = -1;
                        durationsForUi[i] =
                                durations[i - 1]
                                        + sleepAnalysisResultProto.getSleepwakePhases(i + 2).getSecondsFromSleepStart()
                                        - phaseInfoNext.getSecondsFromSleepStart();
                    }
                }
            }
            // Raw arrays are written for every phase, folded or not, so the calculator input is
            // not affected by the UI merging.
            phases[i - 1] = phaseNumber;
            startTimes[i] = phaseInfo.getSecondsFromSleepStart();
            startTimesForUi[i] = startTimes[i];
            // A folded phase leaves its phasesForUi slot at 0 and its start time at -1; both
            // disappear later because its duration is -1.
            if (!filteredPhase) {
                phasesForUi[i - 1] = phases[i - 1];
                if (!previousPhaseFiltered) {
                    durationsForUi[i - 1] = durations[i - 1];
                } else {
                    previousPhaseFiltered = false;
                }
            } else {
                startTimesForUi[i] = -1;
            }
        }
        // The last proto entry only supplies the closing boundary of the start time list.
        startTimes[count - 1] = sleepAnalysisResultProto.getSleepwakePhases(count - 1).getSecondsFromSleepStart();
        startTimesForUi[count - 1] = startTimes[count - 1];

        // Compaction runs before merging because mergeDuplicatePhasesForUi compares adjacent
        // indices, which only line up once the -1 slots are gone.
        if (isHrSleepSupported()) {
            dropFilteredPhasesForUi();
            mergeDuplicatePhasesForUi();
        }
        this.sleepGoal = sleepAnalysisResultProto.getSleepGoalMinutes();
        // The proto rating number is stored directly; a missing rating is recorded as -1.
        if (sleepAnalysisResultProto.hasUserSleepRating()) {
            this.sleepQualityRate = sleepAnalysisResultProto.getUserSleepRating().getNumber();
        } else {
            this.sleepQualityRate = -1;
        }
        // Runs last because it reads sleepGoal, sleepQualityRate, the offsets and the raw arrays
        // set above.
        calculatePMSValues();
    }

    /**
     * Plain field-by-field copy with no scaling; getScoreFlowerArray later divides six of these by
     * 100.
     */
    private void updateSleepScoreData(PbSleepScore sleepScoreProto) {
        sleepScore = sleepScoreProto.getSleepScore();
        scoreGroupDuration = sleepScoreProto.getScoreGroupDuration();
        scoreTimeLongInterruptions = sleepScoreProto.getScoreTimeLongInterruptions();
        scoreContinuity = sleepScoreProto.getScoreContinuity();
        scoreEfficiency = sleepScoreProto.getScoreEfficiency();
        scoreRem = sleepScoreProto.getScoreRem();
        scoreN3 = sleepScoreProto.getScoreN3();
        scoreGroupSolidity = sleepScoreProto.getScoreGroupSolidity();
        scoreGroupRefresh = sleepScoreProto.getScoreGroupRefresh();
        scoreRate = sleepScoreProto.getScoreRate();
        sleepScoreBaseline = sleepScoreProto.getSleepScoreBaseline();
        scoreSleepTimeBaseline = sleepScoreProto.getScoreSleepTimeBaseline();
        sleepTimeAverage = sleepScoreProto.getSleepTimeAverage();
        scoreGroupSolidityBaseline = sleepScoreProto.getScoreGroupSolidityBaseline();
        scoreTimeLongInterruptionsBaseline = sleepScoreProto.getScoreTimeLongInterruptionsBaseline();
        sleepTimeLongInterruptionsAverage = sleepScoreProto.getSleepTimeLongInterruptionsAverage();
        scoreContinuityBaseline = sleepScoreProto.getScoreContinuityBaseline();
        sleepContinuityAverage = sleepScoreProto.getSleepContinuityAverage();
        scoreEfficiencyBaseline = sleepScoreProto.getScoreEfficiencyBaseline();
        sleepEfficiencyAverage = sleepScoreProto.getSleepEfficiencyAverage();
        scoreGroupRefreshBaseline = sleepScoreProto.getScoreGroupRefreshBaseline();
        scoreRemBaseline = sleepScoreProto.getScoreRemBaseline();
        scoreRemPercentAverage = sleepScoreProto.getScoreRemPercentAverage();
        scoreN3Baseline = sleepScoreProto.getScoreN3Baseline();
        scoreN3PercentAverage = sleepScoreProto.getScoreN3PercentAverage();
    }

    /**
     * Both paths get the raw start times, the wake-bracketed phase list, the user's age at the
     * sleep date, the goal in seconds and the mapped rating; only the non-HR analyzer also gets
     * the start and end offsets. Any exception is printed and swallowed, and the evaluation fields
     * keep their previous values.
     */
    private void calculatePMSValues() {
        double userAgeInYearsWhenSlept = getUserAgeInYearsWhenSlept();
        SleepEvaluationResult sleepEvaluationResult = null;

        try {
            if (isHrSleepSupported()) {
                SleepStructureCalculatorAndroidImpl sleepStructureCalculator =
                        new SleepStructureCalculatorAndroidImpl();
                // This is the library's Hypnogram, not the one used in setSleepQualityRate, hence
                // the fully qualified name.
                fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.Hypnogram hypnogram =
                        new fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.Hypnogram(
                                getStartTimeListForPms(), getPhaseList());

                SleepFeedbackInfo sleepFeedbackInfo =
                        sleepStructureCalculator.sleepStructureFeedbackMain(
                                hypnogram,
                                userAgeInYearsWhenSlept,
                                getSleepGoalSeconds(),
                                getPMSQualityRate());
                sleepEvaluationResult =
                        sleepFeedbackInfo.getSleepEvaluationResult();
                setSleepStageTimes(sleepFeedbackInfo.getSleepStageTimes());
            } else {
                SleepAnalyzerAndroidImpl sleepAnalyzer = new SleepAnalyzerAndroidImpl();
                sleepEvaluationResult =
                        sleepAnalyzer.evaluateSleepWithSleepPhases(
                                getStartTimeListForPms(),
                                getPhaseList(),
                                sleepStartOffset,
                                sleepEndOffset,
                                userAgeInYearsWhenSlept,
                                getSleepGoalSeconds(),
                                getPMSQualityRate());
            }
            // On the HR path the stage times are already stored before this, so a failure here
            // still leaves them updated.
            setSleepEvaluationResult(sleepEvaluationResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw startTimes and skips negative entries. With count entries it lines up with
     * getPhaseList, which also has count entries.
     */
    private List<Double> getStartTimeListForPms() {
        List<Double> filtered = new ArrayList<>();
        if (startTimes != null) {
            for (double startTime : startTimes) {
                if (startTime >= 0) {
                    filtered.add(startTime);
                }
            }
        }
        return filtered;
    }

    /**
     * Rebuilds the UI arrays without the marked slots: getStartTimeList keeps non-negative start
     * times and getSleepPhases keeps positive durations. In the earlier example the start times
     * become 0, 60, 630, 900, 960 and the durations 570, 270, 60, so each kept duration still has
     * its start at index + 1.
     */
    private void dropFilteredPhasesForUi() {
        List<Double> originalStartTimeList = getStartTimeList();
        startTimesForUi = new double[originalStartTimeList.size()];
        for (int i = 0; i < originalStartTimeList.size(); i++) {
            startTimesForUi[i] = originalStartTimeList.get(i);
        }
        List<Pair<Integer, Integer>> originalSleepPhaseList = getSleepPhases();
        durationsForUi = new int[originalSleepPhaseList.size()];
        phasesForUi = new int[originalSleepPhaseList.size()];
        for (int i = 0; i < originalSleepPhaseList.size(); i++) {
            if (originalSleepPhaseList.get(i).first == null
                    || originalSleepPhaseList.get(i).second == null) {
                continue;
            }
            durationsForUi[i] = originalSleepPhaseList.get(i).first;
            phasesForUi[i] = originalSleepPhaseList.get(i).second;
        }
    }

    /**
     * Walks from the end and folds each run of equal non-wake states into the run's lowest slot,
     * marking the rest -1 along with the matching start at index j + 1. States X, X, X in slots
     * 2..4 lasting 100, 200 and 300 s end up as 600, -1, -1, with startTimesForUi[4] and [5] set
     * to -1.
     */
    private void mergeDuplicatePhasesForUi() {
        for (int i = phasesForUi.length - 1; i > 1; i--) {
            if (durationsForUi[i] != -1
                    && phasesForUi[i] != PbSleepWakeState.PB_WAKE.getNumber()) {
                if (phasesForUi[i] == phasesForUi[i - 1]) {
                    /*
                     * clean out all previous phases that are the same and add the phase durations to the first
                     * previous
                     */
                    int instance = phasesForUi[i];
                    int j = i;
                    // The j > 2 bound means slots 0 and 1 never absorb a run. Nothing is compacted
                    // afterwards, so readers skip the -1 entries through getSleepPhases and
                    // getStartTimeList.
                    while (j > 2 && phasesForUi[j - 1] == instance) {
                        durationsForUi[j - 1] += durationsForUi[j];
                        durationsForUi[j] = -1;
                        startTimesForUi[j + 1] = -1;
                        j--;
                    }
                }
            }
        }
    }

    private void setSleepEvaluationResult(SleepEvaluationResult sleepEvaluationResult) {
        sleepContinuity = sleepEvaluationResult.getContinuityIndex();
        sleepFeedbackIndex = sleepEvaluationResult.getOneNightFeedback();
        // Span and duration are mapped the other way round for results without HR sleep structure
        if (!isHrSleepSupported()) {
            timeSleptDuration = (int) sleepEvaluationResult.getSleepSpan();
            sleepSpan = (int) sleepEvaluationResult.getDuration();
        } else {
            sleepSpan = (int) sleepEvaluationResult.getSleepSpan();
            timeSleptDuration = (int) sleepEvaluationResult.getDuration();
        }
        // The int casts drop any fractional part of the library's values.
        interruptionsDuration = (int) sleepEvaluationResult.getTotalInterruptionDuration();
        sleepEfficiency = sleepEvaluationResult.getEfficiency();
        sleepContinuityIndexClass = (int) sleepEvaluationResult.getContinuityIndexClass();
        longInterruptionsDuration = (int) sleepEvaluationResult.getLongInterruptionDuration();
    }

    /**
     * Called only on the HR path, so non-HR nights keep whatever stage values the object already
     * had.
     */
    private void setSleepStageTimes(SleepStageTimes sleepStageTimes) {
        deepSleepDuration = (int) sleepStageTimes.getDeepSleepTime();
        lightSleepDuration = (int) sleepStageTimes.getLightSleepTime();
        remSleepDuration = (int) sleepStageTimes.getRemSleepTime();
        unknownSleepDuration = (int) sleepStageTimes.getUnknownSleepTime();
    }

    /**
     * Maps the stored 0..4 rating onto the library enum; -1 and any other value mean no answer.
     */
    private SleepQualityRate getPMSQualityRate() {
        switch (sleepQualityRate) {
            case 0:
                return SleepQualityRate.SLEEP_POORLY;
            case 1:
                return SleepQualityRate.SLEEP_RATHER_POORLY;
            case 2:
                return SleepQualityRate.SLEEP_NOT_POORLY_NOR_WELL;
            case 3:
                return SleepQualityRate.SLEEP_RATHER_WELL;
            case 4:
                return SleepQualityRate.SLEEP_WELL;
            default:
                break;
        }
        return SleepQualityRate.ANSWER_NOT_AVAILABLE;
    }

    /**
     * Parses on every call, while the next two getters return the stored string unchanged.
     */
    public LocalDate getDate() {
        return LocalDate.parse(date);
    }

    public String getUniqueDayId() {
        return date;
    }

    public String getDateString() {
        return date;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    long getSleepStartTime() {
        return this.sleepStartTime;
    }

    /**
     * The offset is in seconds, so a 90 s start offset moves the result 90,000 ms later.
     */
    public long getSleepStartTimeWithOffset() {
        return this.sleepStartTime + this.sleepStartOffset * 1000L;
    }

    /**
     * Adds both the recorded zone offset and the start offset: 120 minutes and 90 s add 7,200,000
     * + 90,000 ms.
     */
    public long getSleepStartLocalTimeWithOffset() {
        return sleepStartTime + timezoneOffsetMinutes * DateUtils.MINUTE_IN_MILLIS +
                sleepStartOffset * DateUtils.SECOND_IN_MILLIS;
    }

    public long getSleepStartTimeLocal() {
        return this.sleepStartTime + this.timezoneOffsetMinutes * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * Subtracts the zone offset that SampleTimeUtils returns for the local-with-offset timestamp
     * before wrapping the result in a DateTime.
     */
    public DateTime getSleepStartDateTime() {
        long timestamp = getSleepStartLocalTimeWithOffset();
        return new DateTime(timestamp - SampleTimeUtils.getTimeZoneOffsetMillis(new Date(timestamp)));
    }

    long getSleepEndTime() {
        return this.sleepEndTime;
    }

    public long getSleepEndTimeWithOffset() {
        return this.sleepEndTime + this.sleepEndOffset * DateUtils.SECOND_IN_MILLIS;
    }

    public long getSleepEndLocalTimeWithOffset() {
        return sleepEndTime + timezoneOffsetMinutes * DateUtils.MINUTE_IN_MILLIS +
                sleepEndOffset * DateUtils.SECOND_IN_MILLIS;
    }

    public long getSleepEndTimeLocal() {
        return this.sleepEndTime + this.timezoneOffsetMinutes * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * Same conversion as getSleepStartDateTime, applied to the end time.
     */
    public DateTime getSleepEndDateTime() {
        long timestamp = getSleepEndLocalTimeWithOffset();
        return new DateTime(timestamp - SampleTimeUtils.getTimeZoneOffsetMillis(new Date(timestamp)));
    }

    public int getSleepQualityRate() {
        return this.sleepQualityRate;
    }

    /**
     * Does not assign the field here. A changed value is passed to the current user's Hypnogram
     * for the same date, and a missing Hypnogram is only logged as a warning.
     */
    public void setSleepQualityRate(int sleepQualityRate) {
        if (sleepQualityRate == this.sleepQualityRate) {
            return; // No update needed.
        }

        final Hypnogram hypnogram = EntityManager.getCurrentUser().getHypnogramList().getHypnogram(getDateString());

        if (hypnogram == null) {
            Logger.w(TAG, "setSleepQualityRate Hypnogram for date: " + getDateString() + " is null!");
        } else {
            hypnogram.updateSleepQualityRate(sleepQualityRate);
        }
    }

    /**
     * Pairs are (duration in seconds, state number), keeping only positive durations, which drops
     * -1 markers and zero-length entries. If either UI array is missing, both are pointed at the
     * raw arrays, so this getter can change the object.
     */
    public List<Pair<Integer, Integer>> getSleepPhases() {
        final List<Pair<Integer, Integer>> filteredPhases = new ArrayList<>();
        if (this.durationsForUi == null || this.phasesForUi == null) {
            this.durationsForUi = this.durations;
            phasesForUi = this.phases;
        }
        if (this.durationsForUi != null) {
            for (int i = 0; i < durationsForUi.length; i++) {
                if (durationsForUi[i] > 0) {
                    filteredPhases.add(Pair.create(durationsForUi[i], phasesForUi[i]));
                }
            }
        }
        return filteredPhases;
    }

    /**
     * Same fallback as getSleepPhases, for start times: a missing UI array is replaced by the raw
     * one, and negative markers are skipped.
     */
    public List<Double> getStartTimeList() {
        List<Double> filteredStartTimes = new ArrayList<>();
        if (this.startTimesForUi == null) {
            this.startTimesForUi = this.startTimes;
        }
        if (this.startTimesForUi != null) {
            for (double startTime : startTimesForUi) {
                if (startTime >= 0) {
                    filteredStartTimes.add(startTime);
                }
            }
        }
        return filteredStartTimes;
    }

    /**
     * Adds a wake state before and after the inner phases so the list has as many entries as
     * startTimes; an object without phases yields an empty list.
     */
    public List<Double> getPhaseList() {
        List<Double> sleepPhases = new ArrayList<>();
        if (phases != null) {
            sleepPhases.add(Double.valueOf(PbSleepWakeState.PB_WAKE.getNumber()));
            for (int sleepPhase : phases) {
                sleepPhases.add(Double.valueOf(sleepPhase));
            }
            sleepPhases.add(Double.valueOf(PbSleepWakeState.PB_WAKE.getNumber()));
        }
        return sleepPhases;
    }

    /**
     * Offsets are seconds and the times millis. A start of 0 ms and an end of 28,800,000 ms with
     * offsets of 600 s and 300 s give (28,800,000 + 300,000 - 600,000) / 1000 = 28,500 s.
     */
    int getSleepDurationWithOffsets() {
        return (int)
                ((this.sleepEndTime + this.sleepEndOffset * DateUtils.SECOND_IN_MILLIS
                        - (sleepStartTime + sleepStartOffset * DateUtils.SECOND_IN_MILLIS))/1000);
    }

    /**
     * Offsets are not included; compare getSleepDurationWithOffsets.
     */
    public int getSleepDuration() {
        return this.sleepDuration;
    }

    public int getSleepCyclesCount() {
        return this.sleepCyclesCount;
    }

    public double getSleepContinuity() {
        return this.sleepContinuity;
    }

    int getSleepContinuityIndexClass() {
        return this.sleepContinuityIndexClass;
    }

    public int getSleepFeedbackIndex() {
        return this.sleepFeedbackIndex;
    }

    public int getTimeSleptDuration() {
        return this.timeSleptDuration;
    }

    public int getSleepSpan() {
        return this.sleepSpan;
    }

    public int getInterruptionsDuration() {
        return this.interruptionsDuration;
    }

    double getSleepEfficiency() {
        return this.sleepEfficiency;
    }

    public int getLongInterruptionsDuration() {
        return this.longInterruptionsDuration;
    }

    public int getRemSleepDuration() {
        return this.remSleepDuration;
    }

    public int getDeepSleepDuration() {
        return this.deepSleepDuration;
    }

    public int getLightSleepDuration() {
        return this.lightSleepDuration;
    }

    public int getUnknownSleepDuration() {
        return this.unknownSleepDuration;
    }

    public int getSleepStartOffset() {
        return this.sleepStartOffset;
    }

    public int getSleepEndOffset() {
        return this.sleepEndOffset;
    }

    public float getSleepScore() {
        return this.sleepScore;
    }

    public float getScoreGroupDuration() {
        return this.scoreGroupDuration;
    }

    public float getScoreTimeLongInterruptions() {
        return this.scoreTimeLongInterruptions;
    }

    public float getScoreContinuity() {
        return this.scoreContinuity;
    }

    public float getScoreEfficiency() {
        return this.scoreEfficiency;
    }

    public float getScoreRem() {
        return this.scoreRem;
    }

    public float getScoreN3() {
        return this.scoreN3;
    }

    public float getScoreGroupSolidity() {
        return this.scoreGroupSolidity;
    }

    public float getScoreGroupRefresh() {
        return this.scoreGroupRefresh;
    }

    public float getScoreRate() {
        return this.scoreRate;
    }

    public float getSleepScoreBaseline() {
        return this.sleepScoreBaseline;
    }

    public float getScoreSleepTimeBaseline() {
        return this.scoreSleepTimeBaseline;
    }

    public float getSleepTimeAverage() {
        return this.sleepTimeAverage;
    }

    public float getScoreGroupSolidityBaseline() {
        return this.scoreGroupSolidityBaseline;
    }

    public float getScoreTimeLongInterruptionsBaseline() {
        return this.scoreTimeLongInterruptionsBaseline;
    }

    public float getSleepTimeLongInterruptionsAverage() {
        return this.sleepTimeLongInterruptionsAverage;
    }

    public float getScoreContinuityBaseline() {
        return this.scoreContinuityBaseline;
    }

    public float getSleepContinuityAverage() {
        return this.sleepContinuityAverage;
    }

    public float getScoreEfficiencyBaseline() {
        return this.scoreEfficiencyBaseline;
    }

    public float getSleepEfficiencyAverage() {
        return this.sleepEfficiencyAverage;
    }

    public float getScoreGroupRefreshBaseline() {
        return this.scoreGroupRefreshBaseline;
    }

    public float getScoreRemBaseline() {
        return this.scoreRemBaseline;
    }

    public float getScoreRemPercentAverage() {
        return this.scoreRemPercentAverage;
    }

    public float getScoreN3Baseline() {
        return this.scoreN3Baseline;
    }

    public float getScoreN3PercentAverage() {
        return this.scoreN3PercentAverage;
    }

    /**
     * True only when all three durations are positive, so a freshly created row that was never
     * evaluated, with all three at 0, counts as empty.
     */
    public boolean isNotEmpty() {
        return this.timeSleptDuration > 0 && this.sleepSpan > 0 && this.sleepDuration > 0;
    }

    /**
     * A night with sleep cycles counts as having HR sleep stages. This flag switches the UI phase
     * folding, the calculator choice and the span/duration mapping.
     */
    public boolean isHrSleepSupported() {
        return this.sleepCyclesCount > 0;
    }

    /**
     * Uses the current user's birth date rather than the user field, and the default-zone local
     * date of sleepEndTime. Years.yearsBetween counts whole years, so sleep ending one day before
     * a 30th birthday gives 29.
     */
    public double getUserAgeInYearsWhenSlept() {
        User user = EntityManager.getCurrentUser();
        LocalDate birthDate = user.userPhysicalInformation.getBirthDate();
        LocalDate sleepDate = new LocalDate(sleepEndTime);
        return Years.yearsBetween(birthDate, sleepDate).getYears();
    }

    int getSleepGoal() {
        return this.sleepGoal;
    }

    /**
     * The goal is stored in minutes: 480 give 28,800 seconds.
     */
    public double getSleepGoalSeconds() {
        return this.sleepGoal * 60;
    }

    /**
     * Six component scores in fixed order, each divided by 100, so a stored 85 becomes 0.85.
     */
    public final float[] getScoreFlowerArray() {
        return new float[]{
                this.scoreGroupDuration / 100,
                this.scoreTimeLongInterruptions / 100,
                this.scoreContinuity / 100,
                this.scoreEfficiency / 100,
                this.scoreRem / 100,
                this.scoreN3 / 100,
        };
    }

    @Override
    public String toString() {
        return "DetailedSleepData{" + getId() + ", " + date + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor. When user is null, the current
     * user's id is written in its place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        if (this.user == null) {
            dest.writeValue(EntityManager.getCurrentUser().getId());
        } else {
            dest.writeValue(this.user.getId());
        }
        dest.writeString(this.date);
        dest.writeIntArray(this.phases);
        dest.writeIntArray(this.durations);
        dest.writeDoubleArray(this.startTimes);
        dest.writeLong(this.sleepStartTime);
        dest.writeLong(this.sleepEndTime);
        dest.writeInt(this.timezoneOffsetMinutes);
        dest.writeInt(this.sleepDuration);
        dest.writeInt(this.sleepGoal);
        dest.writeInt(this.sleepQualityRate);
        dest.writeInt(this.sleepStartOffset);
        dest.writeInt(this.sleepEndOffset);
        dest.writeInt(this.sleepCyclesCount);
        dest.writeIntArray(this.phasesForUi);
        dest.writeIntArray(this.durationsForUi);
        dest.writeDoubleArray(this.startTimesForUi);
        dest.writeDouble(this.sleepContinuity);
        dest.writeInt(this.sleepContinuityIndexClass);
        dest.writeInt(this.sleepFeedbackIndex);
        dest.writeInt(this.timeSleptDuration);
        dest.writeInt(this.sleepSpan);
        dest.writeInt(this.interruptionsDuration);
        dest.writeDouble(this.sleepEfficiency);
        dest.writeInt(this.longInterruptionsDuration);
        dest.writeInt(this.lightSleepDuration);
        dest.writeInt(this.remSleepDuration);
        dest.writeInt(this.deepSleepDuration);
        dest.writeInt(this.unknownSleepDuration);
        dest.writeFloat(this.sleepScore);
        dest.writeFloat(this.scoreGroupDuration);
        dest.writeFloat(this.scoreTimeLongInterruptions);
        dest.writeFloat(this.scoreContinuity);
        dest.writeFloat(this.scoreEfficiency);
        dest.writeFloat(this.scoreRem);
        dest.writeFloat(this.scoreN3);
        dest.writeFloat(this.scoreGroupSolidity);
        dest.writeFloat(this.scoreGroupRefresh);
        dest.writeFloat(this.scoreRate);
        dest.writeFloat(this.sleepScoreBaseline);
        dest.writeFloat(this.scoreSleepTimeBaseline);
        dest.writeFloat(this.sleepTimeAverage);
        dest.writeFloat(this.scoreGroupSolidityBaseline);
        dest.writeFloat(this.scoreTimeLongInterruptionsBaseline);
        dest.writeFloat(this.sleepTimeLongInterruptionsAverage);
        dest.writeFloat(this.scoreContinuityBaseline);
        dest.writeFloat(this.sleepContinuityAverage);
        dest.writeFloat(this.scoreEfficiencyBaseline);
        dest.writeFloat(this.sleepEfficiencyAverage);
        dest.writeFloat(this.scoreGroupRefreshBaseline);
        dest.writeFloat(this.scoreRemBaseline);
        dest.writeFloat(this.scoreRemPercentAverage);
        dest.writeFloat(this.scoreN3Baseline);
        dest.writeFloat(this.scoreN3PercentAverage);
    }

    /**
     * Rebuilds instances through the Parcel constructor, for example when a reader takes the
     * parcelable out of the Bundle made by addDataToIntent.
     */
    public static final Parcelable.Creator<DetailedSleepData> CREATOR =
            new Parcelable.Creator<DetailedSleepData>() {
                public DetailedSleepData createFromParcel(Parcel source) {
                    return new DetailedSleepData(source);
                }

                public DetailedSleepData[] newArray(int size) {
                    return new DetailedSleepData[size];
                }
            };
}
