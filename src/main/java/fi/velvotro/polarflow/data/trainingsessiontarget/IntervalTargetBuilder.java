/*
 * Builds an interval training session target from four fixed phases: warmup, work, rest and
 * cooldown. Each phase gets either a distance or a duration, and becomes a phase protobuf with a
 * fixed sport-zone intensity. Callers fill the phases through the setters or through the live
 * IntervalPhase objects, and may also change the repetition count and the phase change mode. None
 * of these values is read until a build. buildProto creates every phase in index order, stores
 * them in a phases builder kept across builds, and puts the exercise in the first exercise target
 * slot of the session. A build returns null if any phase lacks a valid goal.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.ExercisePhase;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Interval training session target protobuf builder.
 */
public class IntervalTargetBuilder extends TrainingSessionTargetBuilder {

    /**
     * Indices into mPhases and positions of the phases in the built protobuf; createPhase picks
     * each phase's name, intensity and repeat settings by these values.
     */
    public static final int PHASE_INDEX_WARMUP = 0;
    public static final int PHASE_INDEX_WORK = 1;
    public static final int PHASE_INDEX_REST = 2;

    /**
     * Goal of one phase, which counts as valid only when exactly one of distance or duration is
     * set; each setter clears the other flag first to keep this rule.
     */
    public class IntervalPhase {
        private boolean hasDistance;
        private float distance;

        private boolean hasDuration;
        private int durationHours;
        private int durationMinutes;
        private int durationSeconds;

        /**
         * Starts with neither goal, so a new phase is invalid and every getter returns zero.
         */
        public IntervalPhase() {
            hasDistance = false;
            hasDuration = false;
        }

        /**
         * The getters return zero instead of the stored field when the phase is invalid or holds
         * the other goal type, so a value left by an earlier setter does not leak out.
         */
        public float getDistance() {
            return (isValid() && hasDistance) ? distance : 0;
        }

        public int getHours() {
            return (isValid() && hasDuration) ? durationHours : 0;
        }

        public int getMinutes() {
            return (isValid() && hasDuration) ? durationMinutes : 0;
        }

        public int getSeconds() {
            return (isValid() && hasDuration) ? durationSeconds : 0;
        }

        /**
         * Converts step by step: for 1:02:03, 1 becomes 60, plus 2 gives 62, times 60 gives 3720,
         * plus 3 gives 3723.
         */
        public int getTotalSeconds() {
            if (isValid() && hasDuration) {
                int ret = 0;
                ret = durationHours;
                ret *= 60;
                ret += durationMinutes;
                ret *= 60;
                ret += durationSeconds;
                return ret;
            } else {
                return 0;
            }
        }

        public boolean hasDistance() {
            return hasDistance;
        }

        public boolean hasDuration() {
            return hasDuration;
        }

        /**
         * XOR is true only when one flag is set. Both flags are never true at once because each
         * setter clears the other, so false here means no goal was set successfully.
         */
        public boolean isValid() {
            return (hasDistance ^ hasDuration);
        }

        /**
         * Clears the duration flag before validating, so a rejected distance leaves the phase with
         * no goal at all rather than keeping an older one. The accepted range is 0 to 9,999,000
         * metres inclusive, and the warning uses the base builder's TAG.
         */
        public boolean setDistance(float metres) {
            hasDuration = false;
            if (metres < 0 || metres > 9999000) {
                Logger.logWarning(TAG,
                        String.format("Invalid target distance: %f meters", metres));
                hasDistance = false;
                return false;
            }
            distance = metres;
            hasDistance = true;
            return true;
        }

        /**
         * Follows the same pattern as setDistance: the distance flag is cleared first. Hours must
         * be 0 to 99 and minutes and seconds 0 to 59, so 1:60:00 is rejected rather than
         * normalised.
         */
        public boolean setDuration(int hours, int minutes, int seconds) {
            hasDistance = false;
            if (hours < 0 || hours > 99 || minutes < 0 || minutes > 59 || seconds < 0
                    || seconds > 59) {
                Logger.logWarning(TAG,
                        String.format("Invalid target duration: %d:%02d:%02d", hours, minutes,
                                seconds));
                hasDuration = false;
                return false;
            }
            durationHours = hours;
            durationMinutes = minutes;
            durationSeconds = seconds;
            hasDuration = true;
            return true;
        }

        /**
         * Shows only the goal that is in effect; an invalid phase prints just valid=false.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("valid=%s", (isValid() ? "true" : "false")));
            if (isValid()) {
                if (hasDuration) {
                    sb.append(String.format(", duration=%d:%02d:%02d", durationHours,
                            durationMinutes, durationSeconds));
                } else {
                    sb.append(String.format(", distance=%f", distance));
                }
            }
            return String.format("IntervalPhase [%s]", sb.toString());
        }
    }

    /**
     * Lower and upper sport zone bounds for each phase; the work phase is pinned to zone 4 at both
     * ends.
     */
    private static final int INTENSITY_WARMUP_MIN = 1;
    private static final int INTENSITY_WARMUP_MAX = 2;
    private static final int INTENSITY_WORK_MIN = 4;
    private static final int INTENSITY_WORK_MAX = 4;
    private static final int INTENSITY_REST_MIN = 1;
    private static final int INTENSITY_REST_MAX = 3;
    private static final int INTENSITY_COOLDOWN_MIN = 1;
    private static final int INTENSITY_COOLDOWN_MAX = 2;

    // Workout has 4 phases.
    public static final int PHASE_INDEX_COOLDOWN = 3;
    /**
     * Size of mPhases and bound of the build loop; every method that takes an index rejects values
     * at or above it.
     */
    public static final int PHASE_INDEX_COUNT = 4;

    // 0: Warmup
    // 1 and 2: Start of rep loop. 1) Work 2) Rest
    // 3: Cooldown
    private final List<IntervalPhase> mPhases;

    /**
     * Applied to every phase when that phase is built, so a change affects only later builds; the
     * default is automatic.
     */
    private ExercisePhase.PbPhase.PbPhaseChangeType mPhaseChangeType =
            ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC;
    /**
     * Kept across builds. buildProto overwrites existing slots instead of appending, so repeated
     * builds still hold four phases.
     */
    private ExercisePhase.PbPhases.Builder mPhasesBuilder;

    private static final int DEFAULT_REPETITIONS = 4;
    /**
     * Read only when the rest phase is built; the default is 4.
     */
    private int mWorkRestRepetitions;

    /**
     * Sets no name, so createTrainingTarget returns null until setName is called.
     */
    public IntervalTargetBuilder() {
        this(null, null);
    }

    public IntervalTargetBuilder(String name, DateTime start) {
        super(name, start);

        mWorkRestRepetitions = DEFAULT_REPETITIONS;

        mExerciseBuilder.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED);
        mPhasesBuilder = ExercisePhase.PbPhases.newBuilder();

        // All four phases start invalid, so a build fails until each one receives a distance or a
        // duration.
        mPhases = new ArrayList<IntervalPhase>(PHASE_INDEX_COUNT);
        for (int i = 0; i < PHASE_INDEX_COUNT; ++i) {
            mPhases.add(new IntervalPhase());
        }
    }

    /**
     * Returns a fresh builder for one phase, or null if the index is out of range or the phase has
     * no valid goal. The localized phase name comes from the application context.
     */
    private ExercisePhase.PbPhase.Builder createPhase(int phaseIndex) {

        if (phaseIndex < 0 || phaseIndex >= PHASE_INDEX_COUNT) {
            Logger.logWarning(TAG, "Invalid phaseIndex: " + phaseIndex);
            return null;
        }

        IntervalPhase phaseConfig = mPhases.get(phaseIndex);

        if (!phaseConfig.isValid()) {
            Logger.logWarning(TAG, "Phase " + phaseIndex + " has no valid duration or distance");
            return null;
        }

        int intensityZoneLower = 0;
        int intensityZoneUpper = 0;
        String name;
        ExercisePhase.PbPhase.Builder pbPhase = ExercisePhase.PbPhase.newBuilder();

        switch (phaseIndex) {
            case PHASE_INDEX_WARMUP:
                name =
                        BaseApplication.context.getString(R.string.create_target_interval_warmup_name);
                intensityZoneLower = INTENSITY_WARMUP_MIN;
                intensityZoneUpper = INTENSITY_WARMUP_MAX;
                break;
            case PHASE_INDEX_WORK:
                name = BaseApplication.context.getString(R.string.create_target_interval_work_name);
                intensityZoneLower = INTENSITY_WORK_MIN;
                intensityZoneUpper = INTENSITY_WORK_MAX;
                break;
            case PHASE_INDEX_REST:
                name = BaseApplication.context.getString(R.string.create_target_interval_rest_name);
                intensityZoneLower = INTENSITY_REST_MIN;
                intensityZoneUpper = INTENSITY_REST_MAX;
                // The rest phase carries the loop settings: with the default 4 repetitions the
                // repeat count is 3, and the jump index is set to PHASE_INDEX_REST (2).
                pbPhase.setRepeatCount(mWorkRestRepetitions - 1);
                pbPhase.setJumpIndex(PHASE_INDEX_REST);
                break;
            case PHASE_INDEX_COOLDOWN:
                name =
                        BaseApplication.context
                                .getString(R.string.create_target_interval_cooldown_name);
                intensityZoneLower = INTENSITY_COOLDOWN_MIN;
                intensityZoneUpper = INTENSITY_COOLDOWN_MAX;
                break;
            default:
                Logger.logWarning(TAG, "Unknown phase index " + phaseIndex);
                return null;
        }

        // Name.
        pbPhase.setName(Structures.PbOneLineText.newBuilder().setText(name));

        // Intensity
        setGoalIntensity(pbPhase, intensityZoneLower, intensityZoneUpper);
        // Goal

        if (phaseConfig.hasDuration()) {
            // isValid passed above, so exactly one goal is set, and the else branch always has a
            // distance.
            setGoalDuration(pbPhase, phaseConfig.getHours(), phaseConfig.getMinutes(),
                    phaseConfig.getSeconds());
        } else {
            setGoalDistance(pbPhase, phaseConfig.getDistance());
        }

        // Uses the change type current at build time.
        pbPhase.setChange(mPhaseChangeType);

        return pbPhase;
    }

    /**
     * Stops at the first invalid phase and returns null. Phases already created earlier in that
     * loop stay in mPhasesBuilder and are replaced on the next successful build. A successful
     * result is the whole session from the base builder, including any name, notes and start time
     * set there.
     */
    @Override
    protected TrainingSessionTarget.PbTrainingSessionTarget buildProto() {
        // Create protos for phases.
        for (int i = 0; i < PHASE_INDEX_COUNT; ++i) {
            ExercisePhase.PbPhase.Builder phase = createPhase(i);
            if (phase == null) {
                Logger.logWarning(TAG, "Failed to create phase " + i);
                return null;
            } else if (mPhasesBuilder.getPhaseCount() > i) {
                mPhasesBuilder.setPhase(i, phase);
            } else {
                mPhasesBuilder.addPhase(phase);
            }
        }

        mExerciseBuilder.setPhases(mPhasesBuilder);

        // Add to target.
        if (mTrainingTargetBuilder.getExerciseTargetCount() == 0) {
            // Exercise slot 0 is added on the first build and overwritten on later ones, so the
            // session keeps a single exercise target.
            mTrainingTargetBuilder.addExerciseTarget(mExerciseBuilder);
        } else {
            mTrainingTargetBuilder.setExerciseTarget(0, mExerciseBuilder);
        }

        return mTrainingTargetBuilder.build();
    }

    /**
     * Returns the live phase object, so changes made through it are used by later builds; an
     * out-of-range index gives null.
     */
    public IntervalPhase getIntervalPhase(int phaseIndex) {
        return (phaseIndex >= 0 && phaseIndex < PHASE_INDEX_COUNT) ? mPhases.get(phaseIndex) : null;
    }

    /**
     * Builds one phase without touching mPhasesBuilder or the session; returns null under the same
     * conditions as createPhase.
     */
    public ExercisePhase.PbPhase getPhaseProtobuf(int phaseIndex) {
        ExercisePhase.PbPhase.Builder phase = createPhase(phaseIndex);
        return (phase != null) ? phase.build() : null;
    }

    /**
     * This and the other fixed-index setters need no range check. Each returns false and clears
     * the phase's goal when the value is out of range.
     */
    public boolean setCoolDown(int hours, int minutes, int seconds) {
        return mPhases.get(PHASE_INDEX_COOLDOWN).setDuration(hours, minutes, seconds);
    }

    /**
     * An out-of-range index returns false without changing any phase.
     */
    public boolean setDistance(int phaseIndex, float metres) {
        if (phaseIndex >= 0 && phaseIndex < PHASE_INDEX_COUNT) {
            return mPhases.get(phaseIndex).setDistance(metres);
        }
        return false;
    }

    /**
     * Writes a distance-typed goal, replacing any goal already on the phase builder.
     */
    private void setGoalDistance(ExercisePhase.PbPhase.Builder phase, float metres) {

        ExercisePhase.PbPhaseGoal.Builder goal = ExercisePhase.PbPhaseGoal.newBuilder();
        goal.setGoalType(ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE);
        goal.setDistance(metres);
        phase.setGoal(goal);
    }

    /**
     * Builds the goal from separate hour, minute and second fields; no milliseconds are set.
     */
    private void setGoalDuration(ExercisePhase.PbPhase.Builder phase, int hours, int minutes, int seconds) {

        Types.PbDuration.Builder duration = Types.PbDuration.newBuilder();
        duration.setHours(hours);
        duration.setMinutes(minutes);
        duration.setSeconds(seconds);

        ExercisePhase.PbPhaseGoal.Builder goal = ExercisePhase.PbPhaseGoal.newBuilder();
        goal.setGoalType(ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME);
        goal.setDuration(duration);

        phase.setGoal(goal);
    }

    public boolean setDuration(int phaseIndex, int hours, int minutes, int seconds) {
        if (phaseIndex >= 0 && phaseIndex < PHASE_INDEX_COUNT) {
            return mPhases.get(phaseIndex).setDuration(hours, minutes, seconds);
        }
        return false;
    }

    /**
     * The bounds are sport zone numbers, written into the heart rate zone field under the
     * sport-zone intensity type.
     */
    private void setGoalIntensity(ExercisePhase.PbPhase.Builder phase, int lowerZone, int upperzone) {
        ExercisePhase.PbPhaseIntensity.Builder intensity = ExercisePhase.PbPhaseIntensity.newBuilder();

        intensity.setIntensityType(ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE);

        ExercisePhase.PbPhaseIntensity.IntensityZone.Builder hrZones =
                ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder();
        hrZones.setLower(lowerZone);
        hrZones.setUpper(upperzone);

        intensity.setHeartRateZone(hrZones);
        phase.setIntensity(intensity);
    }

    /**
     * Set phase change to be automatic or manual.
     * 
     * @param automatic True for automatic, false for manual.
     */
    public void setPhaseChangeAutomatic(boolean automatic) {
        // Takes effect only for phases built afterwards.
        mPhaseChangeType =
                automatic ? ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC
                        : ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_MANUAL;
    }

    public boolean setRest(int hours, int minutes, int seconds) {
        return mPhases.get(PHASE_INDEX_REST).setDuration(hours, minutes, seconds);
    }

    public boolean setWarmUp(int hours, int minutes, int seconds) {
        return mPhases.get(PHASE_INDEX_WARMUP).setDuration(hours, minutes, seconds);
    }

    public boolean setWork(int hours, int minutes, int seconds) {
        return mPhases.get(PHASE_INDEX_WORK).setDuration(hours, minutes, seconds);
    }

    /**
     * Stored as given. The rest phase's repeat count becomes this value minus one, so 1 gives a
     * count of 0.
     */
    public void setWorkRestRepetition(int repetitions) {
        mWorkRestRepetitions = repetitions;
    }

    public boolean setCoolDown(float metres) {
        return mPhases.get(PHASE_INDEX_COOLDOWN).setDistance(metres);
    }

    public boolean setRest(float metres) {
        return mPhases.get(PHASE_INDEX_REST).setDistance(metres);
    }

    public boolean setWarmUp(float metres) {
        return mPhases.get(PHASE_INDEX_WARMUP).setDistance(metres);
    }

    public boolean setWork(float metres) {
        return mPhases.get(PHASE_INDEX_WORK).setDistance(metres);
    }
}
