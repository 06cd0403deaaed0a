/*
 * Collects a training session's fields into two protobuf builders, one for the session and one for
 * its single exercise, plus a statistics builder, then saves them through the repository adapter.
 * The constructor sets sport, start and duration, each counting only when valid; the public
 * setters add optional values, and createTrainingSession is the final step. Calories, distance,
 * duration, start and heart-rate maximum and average go to both sides; sport, cadence, speed and
 * heart-rate minimum reach only the exercise, while feeling and notes reach only the session.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import com.google.protobuf.UninitializedMessageException;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer;
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.Collections;
import java.util.Locale;

import org.joda.time.DateTime;

import timeutil.DateTimeUtils;

public class TrainingSessionBuilder {
    private static final String MODEL_NAME_STRING = "Example Fitness Android";
    private static final String TAG = "TrainingSessionBuilder";
    private final ExerciseStatistics.PbExerciseStatistics.Builder mStatisticsBuilder;
    private final TrainingSessionRepositoryCoroutineJavaAdapter mTrainingSessionRepositoryAdapter;
    /**
     * May be null or empty; createTrainingSession then replaces it with an encoded empty
     * PbUserPhysData, and the field keeps that value for later calls.
     */
    private byte[] mPhysicalDataBytes;
    /**
     * These flags record whether sport, start and duration passed validation;
     * createTrainingSession refuses to save unless all three are true.
     */
    private boolean mHasSportSet = false;
    private boolean mHasDateSet = false;
    private boolean mHasDurationSet = false;
    private final TrainingSession.PbTrainingSession.Builder mTrainingSessionBuilder = TrainingSession.PbTrainingSession.newBuilder();
    private final Training.PbExerciseBase.Builder mExerciseBuilder = Training.PbExerciseBase.newBuilder();

    /**
     * Invalid inputs never throw here: a null date or non-positive duration is skipped and a
     * non-positive sport is only logged, so the problem shows up later as createTrainingSession
     * returning false.
     */
    public TrainingSessionBuilder(long sport, DateTime dateTime, int duration, byte[] physicalDataBytes, TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryAdapter) {
        this.mStatisticsBuilder = ExerciseStatistics.PbExerciseStatistics.newBuilder();
        this.mPhysicalDataBytes = physicalDataBytes;
        this.mTrainingSessionRepositoryAdapter = trainingSessionRepositoryAdapter;
        setExerciseSportId(sport);
        if (dateTime != null) {
            setStartTime(dateTime);
        }
        if (duration > 0) {
            setDuration(duration);
        }
    }

    private void setDuration(int seconds) {
        Types.PbDuration pbDuration = DateTimeUtils.durationFromMillis(seconds * 1000);
        // The converted duration is rejected unless hours are 0..99 and minutes and seconds 0..59,
        // so a result of 100 hours or more is only logged and leaves mHasDurationSet false.
        if (pbDuration.getHours() < 0 || pbDuration.getHours() > 99 || pbDuration.getMinutes() < 0 || pbDuration.getMinutes() > 59 || pbDuration.getSeconds() < 0 || pbDuration.getSeconds() > 59) {
            Logger.error(TAG, String.format(Locale.US, "Invalid Training session duration: %d:%02d:%02d", Integer.valueOf(pbDuration.getHours()), Integer.valueOf(pbDuration.getMinutes()), Integer.valueOf(pbDuration.getSeconds())));
            return;
        }
        Logger.debug(TAG, String.format(Locale.US, "Building Training with duration %d:%02d:%02d", Integer.valueOf(pbDuration.getHours()), Integer.valueOf(pbDuration.getMinutes()), Integer.valueOf(pbDuration.getSeconds())));
        this.mTrainingSessionBuilder.setDuration(pbDuration);
        this.mExerciseBuilder.setDuration(pbDuration);
        this.mHasDurationSet = true;
    }

    private void setExerciseSportId(long sportId) {
        // Only positive ids are accepted; zero or negative ids are logged and leave mHasSportSet
        // false. The sport is set on the exercise only.
        if (sportId > 0) {
            this.mExerciseBuilder.setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportId));
            this.mHasSportSet = true;
            return;
        }
        Logger.error(TAG, "Invalid sport id given to exercise: " + sportId);
    }

    /**
     * Copies the date and time fields of dateTime as read in its own zone, dropping the seconds:
     * 14:37:52 is stored as 14:37:00. The same start goes to both the session and the exercise.
     */
    private void setStartTime(DateTime dateTime) {
        Types.PbLocalDateTime.Builder dateTimeBuilder = Types.PbLocalDateTime.newBuilder();
        Types.PbDate.Builder dateBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder timeBuilder = Types.PbTime.newBuilder();
        dateBuilder.setDay(dateTime.getDayOfMonth());
        dateBuilder.setMonth(dateTime.getMonthOfYear());
        dateBuilder.setYear(dateTime.getYear());
        timeBuilder.setHour(dateTime.getHourOfDay());
        timeBuilder.setMinute(dateTime.getMinuteOfHour());
        timeBuilder.setSeconds(0);
        dateTimeBuilder.setDate(dateBuilder);
        dateTimeBuilder.setTime(timeBuilder);
        dateTimeBuilder.setOBSOLETETrusted(false);
        this.mTrainingSessionBuilder.setStart(dateTimeBuilder);
        this.mExerciseBuilder.setStart(dateTimeBuilder);
        this.mHasDateSet = true;
    }

    /**
     * Returns false without saving if a mandatory field is missing or the proto fails to build;
     * otherwise it returns the adapter's save result. The builders are left intact, so a second
     * call saves the same session again.
     */
    public boolean createTrainingSession() {
        if (!this.mHasDurationSet || !this.mHasDateSet || !this.mHasSportSet) {
            Logger.error(TAG, "Failed to create training session because mandatory parameter is missing. Duration is set: " + this.mHasDurationSet + " , Date is set: " + this.mHasDateSet + " , Sport is set: " + this.mHasSportSet);
            return false;
        }
        // Derived from the start already on the session builder, which the flag check above
        // guarantees is set.
        String utcIsoString = DateTimeUtils.toUtcIsoString(this.mTrainingSessionBuilder.getStart());
        TrainingSession.PbTrainingSession session;
        try {
            // The session declares exactly one exercise, matching the single
            // ExerciseProtoContainer passed to the save below.
            this.mTrainingSessionBuilder.setExerciseCount(1);
            this.mTrainingSessionBuilder.setModelName(MODEL_NAME_STRING);
            session = this.mTrainingSessionBuilder.build();
        } catch (UninitializedMessageException e) {
            Logger.errorWithException(TAG, "Building trainingSessionProto failed: ", e);
            return false;
        }
        byte[] physicalDataBytes = this.mPhysicalDataBytes;
        if (physicalDataBytes == null || physicalDataBytes.length == 0) {
            this.mPhysicalDataBytes = PhysData.PbUserPhysData.newBuilder().build().toByteArray();
        }
        // The exercise container gets the built exercise and statistics; all its other slots are
        // null.
        return this.mTrainingSessionRepositoryAdapter.saveTrainingResultToDatabase(utcIsoString, new TrainingSessionProtoContainer(session, Collections.singletonList(new ExerciseProtoContainer(this.mExerciseBuilder.build(), this.mStatisticsBuilder.build(), null, null, null, null, null, null, null, null, null, null, null, null))), this.mPhysicalDataBytes);
    }

    /**
     * The maximum is raised to the average when it is non-positive or below it: (0, 85) stores max
     * 85 and (80, 90) stores max 90. The result goes to the exercise statistics only.
     */
    public void setCadenceValues(int maximum, int average) {
        ExerciseStatistics.PbCadenceStatistics.Builder cadenceBuilder = ExerciseStatistics.PbCadenceStatistics.newBuilder();
        if (maximum <= 0 || maximum < average) {
            maximum = average;
        }
        cadenceBuilder.setAverage(average);
        cadenceBuilder.setMaximum(maximum);
        this.mStatisticsBuilder.setCadence(cadenceBuilder);
    }

    public void setCalories(int calories) {
        this.mExerciseBuilder.setCalories(calories);
        this.mTrainingSessionBuilder.setCalories(calories);
    }

    /**
     * The value is multiplied by 1000 before it is stored: 5.2 becomes 5200.
     */
    public void setDistance(float distance) {
        this.mExerciseBuilder.setDistance(1000.0f * distance);
        this.mTrainingSessionBuilder.setDistance(distance * 1000.0f);
    }

    /**
     * -1 means no feeling and leaves the field untouched; any other value is stored on the session
     * only.
     */
    public void setFeeling(float feeling) {
        if (feeling != -1.0f) {
            this.mTrainingSessionBuilder.setFeeling(feeling);
        }
    }

    /**
     * Values are first made consistent, then only positive ones are written. The minimum goes to
     * the exercise statistics only. Both heart-rate builders are attached even when no value was
     * written.
     */
    public void setHrValues(int maximum, int average, int minimum) {
        ExerciseStatistics.PbHeartRateStatistics.Builder heartRateBuilder = ExerciseStatistics.PbHeartRateStatistics.newBuilder();
        TrainingSession.PbSessionHeartRateStatistics.Builder sessionHeartRateBuilder = TrainingSession.PbSessionHeartRateStatistics.newBuilder();
        // Keep the maximum at least the average and minimum, and the minimum not above them
        if (maximum < average || maximum < minimum) {
            maximum = Math.max(average, minimum);
        }
        // If the minimum still exceeds a positive average or maximum, it drops to the smaller of
        // the two when both are positive, otherwise to the larger. For (150, 160, 170), the max
        // becomes 170; the minimum 170 then exceeds the average 160, so it becomes 160.
        if ((minimum > average && average > 0) || (minimum > maximum && maximum > 0)) {
            minimum = (maximum > 0 && average > 0) ? Math.min(average, maximum) : Math.max(average, maximum);
        }
        if (maximum > 0) {
            heartRateBuilder.setMaximum(maximum);
            sessionHeartRateBuilder.setMaximum(maximum);
        }
        if (average > 0) {
            heartRateBuilder.setAverage(average);
            sessionHeartRateBuilder.setAverage(average);
        }
        if (minimum > 0) {
            heartRateBuilder.setMinimum(minimum);
        }
        this.mStatisticsBuilder.setHeartRate(heartRateBuilder);
        this.mTrainingSessionBuilder.setHeartRate(sessionHeartRateBuilder);
    }

    public void setNotes(String message) {
        Structures.PbMultiLineText.Builder noteBuilder = Structures.PbMultiLineText.newBuilder();
        noteBuilder.setText(message);
        this.mTrainingSessionBuilder.setNote(noteBuilder);
    }

    /**
     * Uses the same rule as cadence: (0.0, 3.2) stores max 3.2, and the result goes to the
     * exercise statistics only.
     */
    public void setSpeedValues(float maximum, float average) {
        ExerciseStatistics.PbSpeedStatistics.Builder speedBuilder = ExerciseStatistics.PbSpeedStatistics.newBuilder();
        if (maximum <= 0.0f || maximum < average) {
            maximum = average;
        }
        speedBuilder.setMaximum(maximum);
        speedBuilder.setAverage(average);
        this.mStatisticsBuilder.setSpeed(speedBuilder);
    }
}
