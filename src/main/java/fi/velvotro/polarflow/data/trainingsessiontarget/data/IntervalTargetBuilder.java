/*
 * Builds a phased interval training session target from four fixed phases: warm-up, work, rest and
 * cool-down. Each phase holds either a duration or a distance, set through the public setters.
 * buildProto turns each phase into a PbPhase with a localized label, a sport-zone intensity range,
 * a goal and the chosen change type, then stores them in the inherited exercise and session
 * builders. The rest phase carries the repeat count and jump index that drive the work-rest
 * cycles. All four phases must hold a valid goal before building, or buildProto returns null.
 * createTrainingTarget in the base class also requires a name.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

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

@Deprecated
public class IntervalTargetBuilder extends TrainingSessionTargetBuilder {
    /**
     * Index of each phase in mPhases and in the built phase list. The methods below use literal
     * indices that match these values.
     */
    public static final int PHASE_INDEX_COOLDOWN = 3;
    public static final int PHASE_INDEX_COUNT = 4;
    public static final int PHASE_INDEX_REST = 2;
    public static final int PHASE_INDEX_WARMUP = 0;
    public static final int PHASE_INDEX_WORK = 1;
    private static final int DEFAULT_REPETITIONS = 4;
    private static final int INTENSITY_COOLDOWN_MAX = 2;
    private static final int INTENSITY_COOLDOWN_MIN = 1;
    private static final int INTENSITY_REST_MAX = 3;
    private static final int INTENSITY_REST_MIN = 1;
    private static final int INTENSITY_WARMUP_MAX = 2;
    private static final int INTENSITY_WARMUP_MIN = 1;
    private static final int INTENSITY_WORK_MAX = 4;
    private static final int INTENSITY_WORK_MIN = 4;
    /**
     * Holds exactly four IntervalPhase objects, created in the constructor and never replaced,
     * ordered by the phase index constants.
     */
    private final List<IntervalPhase> mPhases;
    /**
     * Reused across buildProto calls, so existing entries are overwritten by index rather than
     * appended.
     */
    private ExercisePhase.PbPhases.Builder mPhasesBuilder;
    /**
     * Applied to every phase when it is built, so changing it affects only later builds.
     */
    private ExercisePhase.PbPhase.PbPhaseChangeType mPhaseChangeType = ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC;
    /**
     * Total work-rest cycles; the rest phase is built with a repeat count of this value minus one.
     */
    private int mWorkRestRepetitions = 4;

    /**
     * Class for storing information for a single interval phase.
     */
    public class IntervalPhase {
        /**
         * Distance in meters, meaningful only while hasDistance is true.
         */
        private float distance;
        private int durationHours;
        private int durationMinutes;
        private int durationSeconds;
        /**
         * After any setter call at most one of these flags is true, because each setter clears the
         * other flag first. A new phase has both false and is invalid.
         */
        private boolean hasDistance = false;
        private boolean hasDuration = false;

        public float getDistance() {
            // The getters return zero unless the phase is valid and holds that kind of goal, so a
            // duration phase reports distance 0.0.
            return isValid() && hasDistance ? distance : 0.0f;
        }

        public int getHours() {
            return isValid() && hasDuration ? durationHours : 0;
        }

        public int getMinutes() {
            return isValid() && hasDuration ? durationMinutes : 0;
        }

        public int getSeconds() {
            return isValid() && hasDuration ? durationSeconds : 0;
        }

        public int getTotalSeconds() {
            if (!isValid() || !hasDuration) {
                return 0;
            }
            // Converts to seconds; for example 1:30:15 gives (1*60 + 30)*60 + 15 = 5415.
            return ((durationHours * 60) + durationMinutes) * 60 + durationSeconds;
        }

        public boolean hasDistance() {
            return hasDistance;
        }

        public boolean hasDuration() {
            return hasDuration;
        }

        public boolean isValid() {
            // Valid only when exactly one of duration or distance is set.
            return hasDistance ^ hasDuration;
        }

        public boolean setDistance(float meters) {
            // Clearing the duration before validating means a rejected distance leaves the phase
            // with neither goal, so it becomes invalid.
            hasDuration = false;

            // Accepts 0 to 9,999,000 meters inclusive.
            if (meters < 0 || meters > 9.999E06F) {
                Logger.error(TAG, String.format("Invalid target distance: %f meters", meters));
                hasDistance = false;
                return false;
            }

            distance = meters;
            hasDistance = true;
            return true;
        }

        public boolean setDuration(int hours, int minutes, int seconds) {
            hasDistance = false;

            // Hours range from 0 to 99, and minutes and seconds from 0 to 59. For example, 0:60:00
            // is rejected and clears both goals.
            if (hours < 0 || hours > 99
                            || minutes < 0 || minutes > 59
                            || seconds < 0 || seconds > 59) {
                Logger.error(TAG, String.format("Invalid target duration: %d:%02d:%02d", hours, minutes, seconds));
                hasDuration = false;
                return false;
            }

            durationHours = hours;
            durationMinutes = minutes;
            durationSeconds = seconds;
            hasDuration = true;
            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(String.format("valid=%s", isValid() ? "true" : "false"));
            if (isValid()) {
                if (hasDuration) {
                    sb.append(String.format(", duration=%d:%02d:%02d",
                            durationHours, durationMinutes, durationSeconds));
                } else {
                    sb.append(String.format(", distance=%f", distance));
                }
            }

            return String.format("IntervalPhase [%s]", sb.toString());
        }
    }

    public IntervalTargetBuilder() {
        // Null name and time make the base constructor skip setting them, so setName must be
        // called before createTrainingTarget succeeds.
        this(null, null);
    }

    public IntervalTargetBuilder(String name, DateTime targetTime) {
        super(name, targetTime);
        mExerciseBuilder.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED);
        mPhasesBuilder = ExercisePhase.PbPhases.newBuilder();
        // The capacity and the loop bound both evaluate to 1 + 3 = 4, which gives one
        // IntervalPhase per phase index.
        mPhases = new ArrayList<>(INTENSITY_REST_MIN + 3);
        for (int i = 0; i < INTENSITY_REST_MIN + 3; i++) {
            mPhases.add(new IntervalPhase());
        }
    }

    /**
     * The named setters map cool-down, rest, warm-up and work to indices 3, 2, 0 and 1.
     */
    public boolean setCoolDown(int hours, int minutes, int seconds) {
        return mPhases.get(3).setDuration(hours, minutes, seconds);
    }

    public boolean setRest(int hours, int minutes, int seconds) {
        return mPhases.get(2).setDuration(hours, minutes, seconds);
    }

    public boolean setWarmUp(int hours, int minutes, int seconds) {
        return mPhases.get(0).setDuration(hours, minutes, seconds);
    }

    public boolean setWork(int hours, int minutes, int seconds) {
        return mPhases.get(1).setDuration(hours, minutes, seconds);
    }

    public boolean setCoolDown(float targetDistance) {
        return mPhases.get(3).setDistance(targetDistance);
    }

    public boolean setRest(float targetDistance) {
        return mPhases.get(2).setDistance(targetDistance);
    }

    public boolean setWarmUp(float targetDistance) {
        return mPhases.get(0).setDistance(targetDistance);
    }

    public boolean setWork(float targetDistance) {
        return mPhases.get(1).setDistance(targetDistance);
    }

    /**
     * Returns null for an index outside 0..3 or for a phase without exactly one goal. Otherwise it
     * returns a builder with the name, intensity, goal and change type filled in.
     */
    private ExercisePhase.PbPhase.Builder createPhase(int phaseIndex) {
        if (phaseIndex < 0 || phaseIndex >= 4) {
            Logger.error(TAG, "Invalid phaseIndex: " + phaseIndex);
            return null;
        }

        IntervalPhase phase = mPhases.get(phaseIndex);
        if (!phase.isValid()) {
            Logger.error(TAG, "Phase " + phaseIndex + " has no valid duration or distance");
            return null;
        }

        ExercisePhase.PbPhase.Builder phaseBuilder = ExercisePhase.PbPhase.newBuilder();

        String label;
        int intensityMin;
        int intensityMax;
        if (phaseIndex == 0) {
            label = BaseApplication.r.getString(R.string.label_warmup);
            intensityMin = 1;
            intensityMax = 2;
        } else if (phaseIndex == 1) {
            label = BaseApplication.r.getString(R.string.label_work);
            intensityMin = 4;
            intensityMax = 4;
        } else if (phaseIndex == 2) {
            label = BaseApplication.r.getString(R.string.label_rest);
            intensityMin = 1;
            intensityMax = 3;

            // With the default 4 repetitions the rest phase gets repeat count 3 and jump index 2.
            phaseBuilder.setRepeatCount(mWorkRestRepetitions - 1);
            phaseBuilder.setJumpIndex(2);
        } else if (phaseIndex == 3) {
            label = BaseApplication.r.getString(R.string.label_cooldown);
            intensityMin = 1;
            intensityMax = 2;
        } else {
            Logger.error(TAG, "Unknown phase index " + phaseIndex);
            return null;
        }

        phaseBuilder.setName(Structures.PbOneLineText.newBuilder().setText(label));

        setGoalIntensity(phaseBuilder, intensityMin, intensityMax);

        // The phase is known to be valid here, so exactly one of these goal kinds is present.
        if (phase.hasDuration()) {
            setGoalDuration(phaseBuilder, phase.getHours(),
                            phase.getMinutes(), phase.getSeconds());
        } else {
            // Distance must be valid!
            setGoalDistance(phaseBuilder, phase.getDistance());
        }

        phaseBuilder.setChange(mPhaseChangeType);
        return phaseBuilder;
    }

    /**
     * Wraps the distance in meters as a distance-type goal on the phase.
     */
    private void setGoalDistance(ExercisePhase.PbPhase.Builder phase, float distance) {
        ExercisePhase.PbPhaseGoal.Builder goalB = ExercisePhase.PbPhaseGoal.newBuilder();
        goalB.setGoalType(ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE);
        goalB.setDistance(distance);
        phase.setGoal(goalB);
    }

    /**
     * Wraps hours, minutes and seconds as a time-type goal on the phase.
     */
    private void setGoalDuration(ExercisePhase.PbPhase.Builder phase, int hours, int minutes, int seconds) {
        fi.velvotro.remote.representation.protobuf.Types.PbDuration.Builder durationB =
                                      Types.PbDuration.newBuilder();
        durationB.setHours(hours);
        durationB.setMinutes(minutes);
        durationB.setSeconds(seconds);

        ExercisePhase.PbPhaseGoal.Builder goalB = ExercisePhase.PbPhaseGoal.newBuilder();
        goalB.setGoalType(ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME);
        goalB.setDuration(durationB);
        phase.setGoal(goalB);
    }

    /**
     * Marks the intensity as a sport-zone range and stores the bounds in the heart-rate zone
     * field. For example, the work phase gets lower 4 and upper 4.
     */
    private void setGoalIntensity(ExercisePhase.PbPhase.Builder phase, int zoneMin, int zoneMax) {
        fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseIntensity.Builder intensityB =
                                                                         ExercisePhase.PbPhaseIntensity.newBuilder();
        intensityB.setIntensityType(ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE);

        fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseIntensity.IntensityZone.Builder zoneB =
                         fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder();
        zoneB.setLower(zoneMin);
        zoneB.setUpper(zoneMax);
        intensityB.setHeartRateZone(zoneB);
        phase.setIntensity(intensityB);
    }

    /**
     * Build the proto for the intervals. Returns null if any of the phases are invalid.
     */
    @Override
    public TrainingSessionTarget.PbTrainingSessionTarget buildProto() {
        // Builds phases in index order. On the first failure it returns null, but phases built
        // earlier in this call remain stored in mPhasesBuilder.
        for (int i = 0; i < 4; i++) {
            ExercisePhase.PbPhase.Builder phase = createPhase(i);
            if (phase == null) {
                Logger.error(TAG, "Failed to create phase " + i);
                return null;
            }
            // Replacing the existing entry keeps repeated buildProto calls at four phases instead
            // of appending more.
            if (mPhasesBuilder.getPhaseCount() > i) {
                mPhasesBuilder.setPhase(i, phase);
            } else {
                mPhasesBuilder.addPhase(phase);
            }
        }
        mExerciseBuilder.setPhases(mPhasesBuilder);

        // The exercise target is added once and replaced at index 0 on later builds, so the
        // session holds a single exercise target.
        if (mTrainingTargetBuilder.getExerciseTargetCount() == 0) {
            mTrainingTargetBuilder.addExerciseTarget(mExerciseBuilder);
        } else {
            mTrainingTargetBuilder.setExerciseTarget(0, mExerciseBuilder);
        }
        return mTrainingTargetBuilder.build();
    }

    /**
     * Get an interval phase.
     */
    public IntervalPhase getIntervalPhase(int phaseIndex) {
        // Returns the live phase object, so changes made through it affect the next build.
        if (phaseIndex < 0 || phaseIndex >= 4) {
            return null;
        }

        IntervalPhase phase = mPhases.get(phaseIndex);
        return phase;
    }

    /**
     * Get one phase protobuf.
     */
    public ExercisePhase.PbPhase getPhaseProtobuf(int phaseIndex) {
        // Builds one phase on its own without touching mPhasesBuilder, and returns null when
        // createPhase rejects the index or the phase.
        ExercisePhase.PbPhase.Builder phase = createPhase(phaseIndex);
        if (phase != null) {
            return phase.build();
        }

        return null;
    }

    /**
     * Out-of-range indices return false without changing any phase.
     */
    public boolean setDistance(int phaseIndex, float targetDistance) {
        if (phaseIndex < 0 || phaseIndex >= 4) {
            return false;
        }

        return mPhases.get(phaseIndex).setDistance(targetDistance);
    }

    public boolean setDuration(int phaseIndex, int hour, int mins, int seconds) {
        if (phaseIndex < 0 || phaseIndex >= 4) {
            return false;
        }

        return mPhases.get(phaseIndex).setDuration(hour, mins, seconds);
    }

    /**
     * Phase change will be automatic (from one phase to another) if set to true.
     * If set to false, phase change must be done manually.
     *
     * Default: automatic
     */
    public void setPhaseChangeAutomatic(boolean automatic) {
        mPhaseChangeType = automatic
                        ? ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC
                        : ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_MANUAL;
    }

    /**
     * Set number of work-rest repetitions.
     *
     * Default: 4
     */
    public void setWorkRestRepetition(int count) {
        // Stored without checks and read only when the rest phase is built.
        mWorkRestRepetitions = count;
    }
}
