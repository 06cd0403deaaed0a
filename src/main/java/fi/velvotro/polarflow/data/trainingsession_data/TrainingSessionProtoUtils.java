/*
 * Turns performance-test periods and exercise phase lists into phase protobuf data. The three
 * cycling, running and walking builders read warmup, test and cooldown periods and share
 * getPhaseDataList, which makes one labelled phase for each period present.
 * buildPhaseRepetitionsFromPerformanceTest turns three periods into timed repetitions with
 * cumulative split times. parsePhases expands a stored phase list by its repeat and jump settings.
 * PhaseData pairs a phase with an index and can only be created inside this class.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import android.util.SparseIntArray;

import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestPeriod;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhase;
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseGoal;
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseIntensity;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.PbPhaseRepetition;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.PbPhaseRepetitions;
import fi.velvotro.remote.representation.protobuf.Structures.PbOneLineText;

import timeutil.ProtoTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingSessionProtoUtils {
    public static List<PhaseData> buildPhaseDataListFromCyclingTest(CyclingPerformanceTest performanceTest, String warmupLabel, String testLabel, String cooldownLabel) {
        return getPhaseDataList(performanceTest.getWarmupPeriod(), performanceTest.getTestPeriod(), performanceTest.getCooldownPeriod(), warmupLabel, testLabel, cooldownLabel);
    }

    public static List<PhaseData> buildPhaseDataListFromRunningTest(RunningPerformanceTest performanceTest, String warmupLabel, String testLabel, String cooldownLabel) {
        return getPhaseDataList(performanceTest.getWarmupPeriod(), performanceTest.getTestPeriod(), performanceTest.getCooldownPeriod(), warmupLabel, testLabel, cooldownLabel);
    }

    public static List<PhaseData> buildPhaseDataListFromWalkingTest(WalkingPerformanceTest performanceTest, String warmupLabel, String testLabel, String cooldownLabel) {
        return getPhaseDataList(performanceTest.getWarmupPeriod(), performanceTest.getTestPeriod(), performanceTest.getCooldownPeriod(), warmupLabel, testLabel, cooldownLabel);
    }

    /**
     * Works in milliseconds: a repetition's duration is its end minus its start, and its split
     * time is the running total of durations plus any gap since the previous present period ended.
     * Example: warmup 0–600000, test 600000–1800000 and cooldown 1900000–2200000 give splits
     * 600000, 1800000 and 2200000, the last one including the 100000 gap. With all three periods
     * null the result has no phases.
     */
    public static PbPhaseRepetitions buildPhaseRepetitionsFromPerformanceTest(PerformanceTestPeriod warmupPeriod, PerformanceTestPeriod testPeriod, PerformanceTestPeriod cooldownPeriod) {
        long startOfNextPeriod;
        long splitTime;
        long startOfNextPeriod2;
        List<PbPhaseRepetition> phaseRepetitionList = new ArrayList<>();
        long splitTime2 = 0;
        int phaseIndex = 1;
        // Each present period gets a repetition; the first present period has no leading gap
        if (warmupPeriod != null) {
            startOfNextPeriod = warmupPeriod.getEndTime() - warmupPeriod.getStartTime();
            splitTime2 = 0 + startOfNextPeriod;
            phaseRepetitionList.add(PbPhaseRepetition.newBuilder()
                    .setIndex(phaseIndex)
                    .setDuration(ProtoTimeUtils.durationFromMillis(startOfNextPeriod))
                    .setSplitTime(ProtoTimeUtils.durationFromMillis(splitTime2))
                    .build());
            // The warmup end is the reference point from which the gap before the next present
            // period is measured.
            startOfNextPeriod2 = warmupPeriod.getEndTime();
            // Indices are 1-based and consecutive over the periods present, so a missing warmup
            // makes the test index 1.
            phaseIndex = 1 + 1;
        } else {
            // With no warmup the reference is the test start, or else the cooldown start, so the
            // gap computed below is 0; for example, a test from 5000 to 9000 gets split 4000.
            startOfNextPeriod2 = testPeriod != null ? testPeriod.getStartTime() : (cooldownPeriod != null ? cooldownPeriod.getStartTime() : 0);
        }
            if (testPeriod != null) {
                long testDuration = testPeriod.getEndTime() - testPeriod.getStartTime();
                splitTime2 += (testPeriod.getStartTime() - startOfNextPeriod2) + testDuration;
                phaseRepetitionList.add(PbPhaseRepetition.newBuilder()
                        .setIndex(phaseIndex)
                        .setDuration(ProtoTimeUtils.durationFromMillis(testDuration))
                        .setSplitTime(ProtoTimeUtils.durationFromMillis(splitTime2))
                        .build());
                splitTime = testPeriod.getEndTime();
                phaseIndex++;
            } else {
                // If there is no test period, the cooldown gap is measured from the warmup end, or is zero without a warmup.
                splitTime = startOfNextPeriod2;
            }
            if (cooldownPeriod != null) {
                long coolingDuration = cooldownPeriod.getEndTime() - cooldownPeriod.getStartTime();
                // The cooldown start minus the reference adds the pause between periods to the
                // split, but not to the duration.
                splitTime2 += (cooldownPeriod.getStartTime() - splitTime) + coolingDuration;
                phaseRepetitionList.add(PbPhaseRepetition.newBuilder()
                        .setIndex(phaseIndex)
                        .setDuration(ProtoTimeUtils.durationFromMillis(coolingDuration))
                        .setSplitTime(ProtoTimeUtils.durationFromMillis(splitTime2))
                        .build());
            }
        return PbPhaseRepetitions.newBuilder().addAllPhase(phaseRepetitionList).build();
    }

    /**
     * Each present period yields one PbPhase named by its label, with automatic change, goal off
     * and a speed-zone intensity from 0 to 0. Indices count the present periods from 1, so with
     * only a test and a cooldown they get 1 and 2.
     */
    private static List<PhaseData> getPhaseDataList(PerformanceTestPeriod warmupPeriod, PerformanceTestPeriod testPeriod, PerformanceTestPeriod cooldownPeriod, String warmupLabel, String testLabel, String cooldownLabel) {
        int testPhaseIndex;
        PbPhase testPhase;
        List<PhaseData> phaseList = new ArrayList<>();
        int warmupPhaseIndex = 1;
        if (warmupPeriod != null) {
            testPhase = PbPhase.newBuilder().setName(PbOneLineText.newBuilder().setText(warmupLabel).build()).setChange(PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC).setGoal(PbPhaseGoal.newBuilder().setGoalType(PbPhaseGoal.PhaseGoalType.PHASE_GOAL_OFF).build()).setIntensity(PbPhaseIntensity.newBuilder().setIntensityType(PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE).setSpeedZone(PbPhaseIntensity.IntensityZone.newBuilder().setLower(0).setUpper(0).build()).build()).build();
            phaseList.add(new PhaseData(testPhase, warmupPhaseIndex));
            // From here on warmupPhaseIndex holds the next free index for later phases, not the
            // warmup's own index.
            warmupPhaseIndex = 2;
        }
        if (testPeriod != null) {
            testPhaseIndex = warmupPhaseIndex;
            testPhase = PbPhase.newBuilder().setName(PbOneLineText.newBuilder().setText(testLabel).build()).setChange(PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC).setGoal(PbPhaseGoal.newBuilder().setGoalType(PbPhaseGoal.PhaseGoalType.PHASE_GOAL_OFF).build()).setIntensity(PbPhaseIntensity.newBuilder().setIntensityType(PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE).setSpeedZone(PbPhaseIntensity.IntensityZone.newBuilder().setLower(0).setUpper(0).build()).build()).build();
            phaseList.add(new PhaseData(testPhase, testPhaseIndex));
            warmupPhaseIndex++;
        }
        if (cooldownPeriod != null) {
            PbPhase cooldownPhase = PbPhase.newBuilder().setName(PbOneLineText.newBuilder().setText(cooldownLabel).build()).setChange(PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC).setGoal(PbPhaseGoal.newBuilder().setGoalType(PbPhaseGoal.PhaseGoalType.PHASE_GOAL_OFF).build()).setIntensity(PbPhaseIntensity.newBuilder().setIntensityType(PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE).setSpeedZone(PbPhaseIntensity.IntensityZone.newBuilder().setLower(0).setUpper(0).build()).build()).build();
            // The cooldown takes the next free index, 1 to 3 depending on which earlier periods
            // exist.
            phaseList.add(new PhaseData(cooldownPhase, warmupPhaseIndex));
        }
        return phaseList;
    }

    @Deprecated
    public static List<PhaseData> parsePhases(List<PbPhase> exercisePhases) {
        List<PhaseData> phaseDataList = new ArrayList<>();
        SparseIntArray jumpRepeatCounter = new SparseIntArray();
        int i = 0;
        while (i < exercisePhases.size()) {
            PbPhase phase = exercisePhases.get(i);
            int realRepeatCount = phase.hasJumpIndex() ? 1 : phase.getRepeatCount() + 1;
            int repeatIndex = 0;
            while (repeatIndex < realRepeatCount) {
                phaseDataList.add(new PhaseData(PbPhase.newBuilder(phase).build(), i));
                repeatIndex++;
            }
            // Only a positive jump index together with a positive repeat count loops back;
            // otherwise control moves on to the next phase.
            if (phase.getJumpIndex() > 0 && phase.getRepeatCount() > 0) {
                // -1 means this jump phase has not looped yet in the current run through its
                // block.
                int count = jumpRepeatCounter.get(i, -1);
                if (count == -1) {
                    jumpRepeatCounter.put(i, 1);
                    // Setting i to jumpIndex - 2 lets the i++ below land on jumpIndex - 1, the
                    // 0-based start of the block. Example: phases A and B, with B jumping to 1 and
                    // repeatCount 2, yield A, B, A, B, A, B.
                    i = phase.getJumpIndex() - 2;
                } else if (count >= phase.getRepeatCount()) {
                    // Removing the counter resets it, so if an enclosing jump replays this block
                    // later, the inner repeats run again in full.
                    jumpRepeatCounter.delete(i);
                } else {
                    jumpRepeatCounter.put(i, count + 1);
                    i = phase.getJumpIndex() - 2;
                }
            }
            i++;
        }
        return phaseDataList;
    }

    /**
     * Pairs a phase with its index: 1-based when built from test periods, 0-based when built by
     * parsePhases.
     */
    public static class PhaseData {
        public final int mIndex;
        public final PbPhase mPhase;

        private PhaseData(PbPhase phase, int index) {
            this.mPhase = phase;
            this.mIndex = index;
        }
    }
}
