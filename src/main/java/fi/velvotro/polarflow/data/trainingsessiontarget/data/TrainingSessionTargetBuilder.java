/*
 * Shared base for the training session target builders. It holds a session-level builder and an
 * exercise-level builder that subclasses fill and combine in buildProto. The constructor sets the
 * done flag to false and applies the name and start time when they are non-null.
 * createTrainingTarget is the entry point: it requires a name and then delegates to the subclass's
 * buildProto. Setters for notes, sport and start time may be called in any order before building.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;

@Deprecated
public abstract class TrainingSessionTargetBuilder {
    /**
     * Log tag shared by this class and its subclasses.
     */
    protected static final String TAG = "TrainingSessionTargetBuilder";
    /**
     * Package-private so subclasses can set the target type and attach the exercise target to the
     * session in buildProto.
     */
    TrainingSessionTarget.PbExerciseTarget.Builder mExerciseBuilder;
    TrainingSessionTarget.PbTrainingSessionTarget.Builder mTrainingTargetBuilder;
    /**
     * Set only by setName; createTrainingTarget refuses to build without it.
     */
    private boolean mHasNameSet = false;

    TrainingSessionTargetBuilder(String name, DateTime startTime) {
        mTrainingTargetBuilder = TrainingSessionTarget.PbTrainingSessionTarget.newBuilder();
        mExerciseBuilder = TrainingSessionTarget.PbExerciseTarget.newBuilder();

        // Default set to false
        mTrainingTargetBuilder.setTargetDone(false);

        // Null checks keep the constructor from writing an unset name or dereferencing a null
        // time, so both can be supplied later.
        if (name != null) {
            setName(name);
        }
        if (startTime != null) {
            setStartTime(startTime);
        }
    }

    protected abstract TrainingSessionTarget.PbTrainingSessionTarget buildProto();

    /**
     * Returns null when no name has been set; otherwise returns the result of buildProto, which
     * may also be null.
     */
    public TrainingSessionTarget.PbTrainingSessionTarget createTrainingTarget() {
        if (!mHasNameSet) {
            Logger.error(TAG, "Training target is missing name");
            return null;
        }

        Logger.debug(TAG, String.format("Creating local training session target proto '%s'", mTrainingTargetBuilder.getName().getText()));

        return buildProto();
    }

    /**
     * Set the name of this target.
     */
    public void setName(String name) {
        mTrainingTargetBuilder.setName(Structures.PbOneLineText.newBuilder().setText(name));
        mHasNameSet = true;
    }

    /**
     * Set the target's description / notes.
     */
    public void setNotes(String notes) {
        mTrainingTargetBuilder.setDescription(Structures.PbMultiLineText.newBuilder().setText(notes));
    }

    /**
     * Stored on the exercise builder, so it reaches the session only once a subclass attaches that
     * builder in buildProto.
     */
    public void setSportProfileId(long sportId) {
        mExerciseBuilder.setSportId(Structures.PbSportIdentifier.newBuilder().setValue(sportId));
    }

    /**
     * Set the target's start time.
     */
    public void setStartTime(DateTime targetTime) {
        // Copies the date, hour and minute as read from the DateTime in its own time zone, and
        // forces seconds to zero; for example, 14:37:52 is stored as 14:37:00. The parameter must
        // be non-null.
        fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder
                        startTimeB = Types.PbLocalDateTime.newBuilder();
        fi.velvotro.remote.representation.protobuf.Types.PbDate.Builder dateB = Types.PbDate.newBuilder();
        fi.velvotro.remote.representation.protobuf.Types.PbTime.Builder timeB = Types.PbTime.newBuilder();

        dateB.setDay(targetTime.getDayOfMonth());
        dateB.setMonth(targetTime.getMonthOfYear());
        dateB.setYear(targetTime.getYear());

        timeB.setHour(targetTime.getHourOfDay());
        timeB.setMinute(targetTime.getMinuteOfHour());
        timeB.setSeconds(0);

        startTimeB.setDate(dateB);
        startTimeB.setTime(timeB);
        startTimeB.setOBSOLETETrusted(false);

        mTrainingTargetBuilder.setStartTime(startTimeB);
    }
}
