/*
 * Builds a volume training session target whose goal is calories, distance or duration. Each
 * setTarget overload validates its input, sets the volume target type and value, and marks that a
 * target exists. Invalid input is only logged, which leaves any earlier target in place.
 * buildProto returns null until a valid target has been set, and otherwise attaches the volume
 * target to the exercise target and builds the session.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;

@Deprecated
public class QuickTargetBuilder extends TrainingSessionTargetBuilder {
    private Structures.PbVolumeTarget.Builder mVolumeTargetBuilder;
    /**
     * Becomes true after the first valid setTarget call and is never reset.
     */
    private boolean mTargetSet = false;

    public QuickTargetBuilder(String name, DateTime targetTime) {
        super(name, targetTime);
        mExerciseBuilder.setTargetType(Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME);
        mVolumeTargetBuilder = Structures.PbVolumeTarget.newBuilder();
    }

    public void setTarget(int calories){
        // Accepts 0 to 65535 kcal (0xFFFF).
        if(calories < 0 || calories > 0xFFFF) {
            Logger.error(TAG, "Invalid target goal: " + calories + " kcals");
            return;
        }

        Logger.debug(TAG, "Building target with calories " + calories);
        mVolumeTargetBuilder.setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES);
        mVolumeTargetBuilder.setCalories(calories);
        mTargetSet = true;
    }

    public void setTarget(float meters){
        // Accepts 0 to 9,999,000 meters inclusive.
        if (meters < 0 || meters  > 9.999E06F) {
            Logger.error(TAG, "Invalid target distance: " + meters + " meters");
            return;
        }

        Logger.debug(TAG, "Building target with distance " + meters);
        mVolumeTargetBuilder.setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE);
        mVolumeTargetBuilder.setDistance(meters);
        mTargetSet = true;
    }

    public void setTarget(int hour, int mins, int secs){
        // Hours range from 0 to 99, and minutes and seconds from 0 to 59; for example, 1:75:00 is
        // rejected.
        if (hour < 0 || hour > 99
                        || mins < 0 || mins > 59
                        || secs < 0 || secs > 59) {
            Logger.error(TAG, String.format("Invalid target duration: %d:%02d:%02d", hour, mins, secs));
            return;
        }

        Logger.debug(TAG, String.format("Building target with duration %d:%02d:%02d", hour, mins, secs));

        Types.PbDuration.Builder durationB = Types.PbDuration.newBuilder();
        durationB.setHours(hour);
        durationB.setMinutes(mins);
        durationB.setSeconds(secs);
        durationB.setMillis(0);

        mVolumeTargetBuilder.setTargetType(Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION);
        mVolumeTargetBuilder.setDuration(durationB);

        mTargetSet = true;
    }

    @Override
    public TrainingSessionTarget.PbTrainingSessionTarget buildProto() {
        if (!mTargetSet) {
            Logger.error(TAG, "Creating volume training session without target!");
            return null;
        }

        // The volume target is attached only when no exercise target exists yet, so later builds
        // reuse the exercise target added by the first one.
        if(mTrainingTargetBuilder.getExerciseTargetCount() == 0){
            mExerciseBuilder.setVolumeTarget(mVolumeTargetBuilder);
            mTrainingTargetBuilder.addExerciseTarget(mExerciseBuilder);
        }

        return mTrainingTargetBuilder.build();
    }
}
