package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;

/**
 * Training session target protobuf builder.
 */
public abstract class TrainingSessionTargetBuilder {

    protected static final String TAG = "TrainingSessionTargetBuilder";

    /**
     * Package-private so subclasses add their exercise target to it in buildProto.
     */
    TrainingSessionTarget.PbTrainingSessionTarget.Builder mTrainingTargetBuilder;
    TrainingSessionTarget.PbExerciseTarget.Builder mExerciseBuilder;
    /**
     * Only true after setName, which createTrainingTarget requires.
     */
    private boolean mHasNameSet = false;

    /**
     * TrainingSessionTargetBuilder constructor.
     * 
     * @param name Name for training session target, may be null.
     * @param start Training session start time, may be null.
     */
    TrainingSessionTargetBuilder(String name, DateTime start) {
        mTrainingTargetBuilder = TrainingSessionTarget.PbTrainingSessionTarget.newBuilder();
        mExerciseBuilder = TrainingSessionTarget.PbExerciseTarget.newBuilder();
        // A new target always starts as not done.
        mTrainingTargetBuilder.setTargetDone(false);

        if (name != null) {
            setName(name);
        }

        if (start != null) {
            setStartTime(start);
        }
    }

    /**
     * Returns null if no name was set, otherwise whatever buildProto returns, which may also be
     * null.
     */
    public TrainingSessionTarget.PbTrainingSessionTarget createTrainingTarget() {
        // Check if target name has been set
        if (!mHasNameSet) {
            Logger.logWarning(TAG, "Training target is missing name");
            return null;
        } else {
            Logger.logInfo(TAG,
                    String.format("Creating local training session target proto '%s'",
                            mTrainingTargetBuilder.getName().getText()));
            return buildProto();
        }

    }

    /**
     * Build the training session target protobuf.
     * 
     * @return Training session target protobuf
     */
    protected abstract TrainingSessionTarget.PbTrainingSessionTarget buildProto();

    /**
     * Set training session name.
     * 
     * @param name Name for training session target, cannot be null.
     */
    public void setName(String name) {
        // Replaces any earlier name; the name may be an empty string and still counts as set.
        mTrainingTargetBuilder.setName(Structures.PbOneLineText.newBuilder().setText(name));
        mHasNameSet = true;
    }

    /**
     * Set training session target notes. Optional.
     */
    public void setNotes(String notes) {
        mTrainingTargetBuilder
                .setDescription(Structures.PbMultiLineText.newBuilder().setText(notes));

    }

    /**
     * Set training target sport profile ID
     */
    public void setSportProfileId(long sportId) {
        // Stored on the exercise target, which subclasses add to the session target only when
        // building.
        mExerciseBuilder.setSportId(Structures.PbSportIdentifier.newBuilder().setValue(sportId));
    }

    /**
     * Set targets start time.
     */
    public void setStartTime(DateTime start) {
        // Stores the wall-clock fields of start in its own zone; seconds are always 0, so only
        // minute precision is kept.
        Types.PbLocalDateTime.Builder pbStart = Types.PbLocalDateTime.newBuilder();
        Types.PbDate.Builder date = Types.PbDate.newBuilder();
        Types.PbTime.Builder time = Types.PbTime.newBuilder();

        date.setDay(start.getDayOfMonth());
        date.setMonth(start.getMonthOfYear());
        date.setYear(start.getYear());

        time.setHour(start.getHourOfDay());
        time.setMinute(start.getMinuteOfHour());
        time.setSeconds(0);

        pbStart.setDate(date);
        pbStart.setTime(time);
        pbStart.setOBSOLETETrusted(false);

        mTrainingTargetBuilder.setStartTime(pbStart);
    }

}
