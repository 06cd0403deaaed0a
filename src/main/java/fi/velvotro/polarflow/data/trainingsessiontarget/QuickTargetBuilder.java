/*
 * Builds a volume training session target holding a single goal: calories, distance or duration.
 * Each setTarget overload validates its value, sets the volume target type and marks that a target
 * exists. A later valid call switches the type, while an invalid one only logs a warning.
 * buildProto returns null until some target has been set, then attaches the volume target to the
 * exercise and the exercise to the session.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;

/**
 * PbVolumeTarget builder class
 */
public class QuickTargetBuilder extends TrainingSessionTargetBuilder {

    private Structures.PbVolumeTarget.Builder mVolumeTargetBuilder;
    /**
     * Gate for buildProto; only a successful setTarget call sets it, and nothing here clears it.
     */
    private boolean mTargetSet;

    public QuickTargetBuilder(String name, DateTime start) {
        super(name, start);
        mTargetSet = false;
        mExerciseBuilder.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME);
        mVolumeTargetBuilder = Structures.PbVolumeTarget.newBuilder();
    }

    @Override
    protected TrainingSessionTarget.PbTrainingSessionTarget buildProto() {
        // A session with a name but no goal still yields null here.
        if (!mTargetSet) {
            Logger.logWarning(TAG, "Creating volume training session without target!");
            return null;
        } else {

            // The volume target and the exercise are attached only while the session has no
            // exercise target yet; later builds return the session with the existing entry as it
            // is.
            if (mTrainingTargetBuilder.getExerciseTargetCount() == 0) {
                mExerciseBuilder.setVolumeTarget(mVolumeTargetBuilder);
                mTrainingTargetBuilder.addExerciseTarget(mExerciseBuilder);
            }

            return mTrainingTargetBuilder.build();
        }
    }

    /**
     * Set quick target calories
     */
    public void setTarget(int kcal) {
        // Calories must fall within 0 to 65535 inclusive; an out-of-range value leaves the
        // previous target and mTargetSet untouched.
        if (kcal >= 0 && kcal <= 65535) {
            Logger.logInfo(TAG, "Building target with calories " + kcal);
            mVolumeTargetBuilder
                    .setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES);
            mVolumeTargetBuilder.setCalories(kcal);
            mTargetSet = true;
        } else {
            Logger.logWarning(TAG, "Invalid target goal: " + kcal + " kcals");
        }
    }

    /**
     * Set quick target distance
     */
    public void setTarget(float metres) {
        // Accepts 0 to 9,999,000 metres inclusive, the same range as interval phase distances.
        if (!(metres < 0) && !(metres > 9999000)) {
            Logger.logInfo(TAG, "Building target with distance " + metres);
            mVolumeTargetBuilder
                    .setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE);
            mVolumeTargetBuilder.setDistance(metres);
            mTargetSet = true;
        } else {
            Logger.logWarning(TAG, "Invalid target distance: " + metres + " meters");
        }
    }

    /**
     * Set quick target duration
     */
    public void setTarget(int hours, int minutes, int seconds) {
        // Hours must be 0 to 99 and minutes and seconds 0 to 59; for example 0:45:00 is accepted,
        // while 0:60:00 is rejected rather than carried into hours.
        if (hours >= 0 && hours <= 99 && minutes >= 0 && minutes <= 59 && seconds >= 0
                && seconds <= 59) {
            Logger.logInfo(TAG, String.format("Building target with duration %d:%02d:%02d", hours,
                    minutes, seconds));

            Types.PbDuration.Builder duration = Types.PbDuration.newBuilder();
            duration.setHours(hours);
            duration.setMinutes(minutes);
            duration.setSeconds(seconds);
            // Milliseconds are set explicitly to zero.
            duration.setMillis(0);

            mVolumeTargetBuilder
                    .setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION);
            mVolumeTargetBuilder.setDuration(duration);
            mTargetSet = true;
        } else {
            Logger.logWarning(TAG, String.format("Invalid target duration: %d:%02d:%02d", hours,
                    minutes, seconds));
        }
    }

}
