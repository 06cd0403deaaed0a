/*
 * Assembles a manually entered training session with one exercise as protobuf messages and saves
 * it through the repository adapter. The constructor applies sport, start time and duration, each
 * only when valid, and raises a flag for each one it accepts. Optional setters then add calories,
 * distance, feeling, notes, and cadence, speed and heart rate statistics to the shared session,
 * exercise and statistics builders. createTrainingSession must be called last: it refuses to save
 * unless all three flags are set, builds the messages, substitutes empty physical data when none
 * was given, and returns the adapter's save result.
 */
package fi.velvotro.polarflow.data.trainingsession;

import com.google.protobuf.UninitializedMessageException;

import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseProtoContainer;
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.Collections;
import java.util.Locale;

import org.joda.time.DateTime;

public class TrainingSessionBuilder {
    private static final String TAG = "TrainingSessionBuilder";
    /**
     * Written into the session's model name field by createTrainingSession.
     */
    private static final String MODEL_NAME_STRING = "Polar Flow Android";

    /**
     * Each flag is set only when its constructor value passes validation, and
     * createTrainingSession requires all three.
     */
    private boolean mHasSportSet = false;
    private boolean mHasDateSet = false;
    private boolean mHasDurationSet = false;

    /**
     * Session-level and exercise-level builders both receive start, duration, calories and
     * distance, so the saved session and its single exercise agree.
     */
    private final TrainingSession.PbTrainingSession.Builder mTrainingSessionBuilder = TrainingSession.PbTrainingSession.newBuilder();
    private final Training.PbExerciseBase.Builder mExerciseBuilder = Training.PbExerciseBase.newBuilder();
    /**
     * Collects cadence, speed and heart rate statistics for the single exercise; it stays empty if
     * no statistics setter is called.
     */
    private final ExerciseStatistics.PbExerciseStatistics.Builder mStatisticsBuilder = ExerciseStatistics.PbExerciseStatistics.newBuilder();
    private final TrainingSessionRepositoryCoroutineJavaAdapter mTrainingSessionRepositoryAdapter;
    /**
     * Not final because createTrainingSession replaces it with serialized empty physical data when
     * it is null or empty.
     */
    private byte[] mPhysicalDataBytes;

    /**
     * A null dateTime or a non-positive duration is skipped, leaving its flag false, so
     * createTrainingSession later returns false instead of saving.
     */
    public TrainingSessionBuilder(long sportId, DateTime dateTime, int durationInSeconds, byte[] physicalDataBytes,
                                  TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryAdapter) {
        mPhysicalDataBytes = physicalDataBytes;
        mTrainingSessionRepositoryAdapter = trainingSessionRepositoryAdapter;
        setExerciseSportId(sportId);
        if (dateTime != null) {
            setStartTime(dateTime);
        }
        if (durationInSeconds > 0) {
            setDuration(durationInSeconds);
        }
    }

    private void setDuration(int durationInSeconds) {
        // Seconds are turned into milliseconds before building the protobuf duration; for example,
        // 90 s becomes 90000 ms.
        Types.PbDuration builderDuration = DateTimeUtils.millisToDuration(durationInSeconds * 1000);
        // The accepted range is 0:00:00 to 99:59:59; a component outside it is only logged, and
        // the duration flag stays false.
        if (builderDuration.getHours() >= 0 && builderDuration.getHours() <= 99 && builderDuration.getMinutes() >= 0 && builderDuration.getMinutes() <= 59 && builderDuration.getSeconds() >= 0 && builderDuration.getSeconds() <= 59) {
            AppLogger.i("TrainingSessionBuilder", String.format(Locale.US,
                    "Building Training with duration %d:%02d:%02d", builderDuration.getHours(), builderDuration.getMinutes(), builderDuration.getSeconds()));

            // Duration goes to both session and exercise, and only this branch raises the flag.
            mTrainingSessionBuilder.setDuration(builderDuration);
            mExerciseBuilder.setDuration(builderDuration);
            mHasDurationSet = true;
        } else {
            AppLogger.w("TrainingSessionBuilder", String.format(Locale.US, "Invalid Training session duration: %d:%02d:%02d", builderDuration.getHours(), builderDuration.getMinutes(), builderDuration.getSeconds()));
        }

    }

    private void setExerciseSportId(long sportId) {
        // Sport ids of zero or below are rejected with a warning and leave the sport flag false.
        if (sportId > 0) {
            mExerciseBuilder.setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportId));
            mHasSportSet = true;
        } else {
            AppLogger.w("TrainingSessionBuilder", "Invalid sport id given to exercise: " + sportId);
        }
    }

    private void setStartTime(DateTime startTime) {

        // Builds a local date-time from the DateTime's own fields, so its zone offset is dropped
        // and seconds are always zero; for example, 14:37:52 is stored as 14:37:00.
        Types.PbLocalDateTime.Builder builderDate = Types.PbLocalDateTime.newBuilder();
        Types.PbDate.Builder builderDate1 = Types.PbDate.newBuilder();
        Types.PbTime.Builder builderDate2 = Types.PbTime.newBuilder();

        builderDate1.setDay(startTime.getDayOfMonth());
        builderDate1.setMonth(startTime.getMonthOfYear());
        builderDate1.setYear(startTime.getYear());
        builderDate2.setHour(startTime.getHourOfDay());
        builderDate2.setMinute(startTime.getMinuteOfHour());
        builderDate2.setSeconds(0);
        builderDate.setDate(builderDate1);
        builderDate.setTime(builderDate2);
        builderDate.setOBSOLETETrusted(false);

        // The same start value is placed in both session and exercise.
        mTrainingSessionBuilder.setStart(builderDate);
        mExerciseBuilder.setStart(builderDate);
        mHasDateSet = true;
    }

    public boolean createTrainingSession() {
        // Any missing mandatory value aborts before anything is built, and the state of each flag
        // is logged.
        if (!mHasDurationSet || !mHasDateSet || !mHasSportSet) {
            AppLogger.w(TAG, "Failed to create training session because mandatory parameter is missing." +
                    " Duration is set: " + mHasDurationSet + " , Date is set: " + mHasDateSet + " , Sport is set: " + mHasSportSet);
            return false;
        }
        TrainingSession.PbTrainingSession mBuiltTrainingSession;
        // The start is formatted before building and passed as the first argument to
        // saveTrainingResultToDatabase.
        String dateTime = DateTimeUtils.formatLocalDateTime(mTrainingSessionBuilder.getStart());

        try {
            // Exactly one exercise is declared, matching the single-element exercise list created
            // below.
            mTrainingSessionBuilder.setExerciseCount(1);
            mTrainingSessionBuilder.setModelName(MODEL_NAME_STRING);
            // build throws UninitializedMessageException when required protobuf fields are
            // missing; that is logged and reported as false.
            mBuiltTrainingSession = mTrainingSessionBuilder.build();
        } catch (UninitializedMessageException ex) {
            AppLogger.e(TAG, "Building trainingSessionProto failed: ", ex);
            return false;
        }

        // If no physical data bytes to save, build PbPhysicalData with empty values so user can save the training session
        if (mPhysicalDataBytes == null || mPhysicalDataBytes.length == 0) {
            mPhysicalDataBytes = PhysData.PbUserPhysData.newBuilder().build().toByteArray();
        }
        // Wraps the session with one exercise container holding the exercise base and statistics;
        // every other exercise part is null.
        TrainingSessionProtoContainer trainingSessionProtoContainer = new TrainingSessionProtoContainer(mBuiltTrainingSession,
                Collections.singletonList(
                        new ExerciseProtoContainer
                                (mExerciseBuilder.build(), mStatisticsBuilder.build(), null, null, null, null,
                                        null, null, null, null, null,
                                        null, null, null)));
        // The adapter's boolean is returned unchanged as this method's result.
        return mTrainingSessionRepositoryAdapter.saveTrainingResultToDatabase(dateTime, trainingSessionProtoContainer, mPhysicalDataBytes);
    }

    /**
     * A non-positive maximum falls back to the average, and a maximum below the average is raised
     * to it; for example, (0, 80) and (70, 80) both store maximum 80.
     */
    public void setCadenceValues(int cadenceMax, int cadenceAverage) {
        ExerciseStatistics.PbCadenceStatistics.Builder cadenceStatsBuilder = ExerciseStatistics.PbCadenceStatistics.newBuilder();
        int cadenceMaxValue = cadenceMax <= 0 ? cadenceAverage : cadenceMax;
        cadenceMaxValue = cadenceMaxValue < cadenceAverage ? cadenceAverage : cadenceMaxValue;
        cadenceStatsBuilder.setAverage(cadenceAverage);
        cadenceStatsBuilder.setMaximum(cadenceMaxValue);

        // Replaces any cadence statistics set by an earlier call.
        mStatisticsBuilder.setCadence(cadenceStatsBuilder);
    }

    public void setCalories(int calories) {
        // Stored on both exercise and session with no range check.
        mExerciseBuilder.setCalories(calories);
        mTrainingSessionBuilder.setCalories(calories);
    }

    // Gets distances in kilometers, converts to meters
    public void setDistance(float distance) {
        // For example, 5.2 km becomes 5200 m on both exercise and session.
        mExerciseBuilder.setDistance(distance * 1000f);
        mTrainingSessionBuilder.setDistance(distance * 1000f);
    }

    public void setFeeling(float feeling) {
        // -1 means no feeling was given; the comparison is exact, so any other value, including
        // other negatives, is stored.
        if (feeling != -1f) {
            mTrainingSessionBuilder.setFeeling(feeling);
        }
    }

    /**
     * Corrects inconsistent inputs before storing, and writes only positive results. The session
     * receives maximum and average only, while the minimum goes to the exercise statistics alone.
     */
    public void setHrValues(int maxHeartRate, int averageHeartRate, int minHeartRate) {
        int hrMax = maxHeartRate;
        ExerciseStatistics.PbHeartRateStatistics.Builder heartRateStatsBuilder = ExerciseStatistics.PbHeartRateStatistics.newBuilder();
        TrainingSession.PbSessionHeartRateStatistics.Builder trainingSessionHeartRate = TrainingSession.PbSessionHeartRateStatistics.newBuilder();
        // Max HR must not be lower than average or min HR
        if (hrMax < averageHeartRate || hrMax < minHeartRate) {
            // For example, max 150, avg 160, min 120 gives max 160.
            hrMax = Math.max(averageHeartRate, minHeartRate);
        }

        int hrMin = minHeartRate;
        // Min HR must not be higher than a set average or max HR
        if ((hrMin > averageHeartRate && averageHeartRate > 0) || (hrMin > hrMax && hrMax > 0)) {
            if (hrMax > 0 && averageHeartRate > 0) {
                // For example, max 170, avg 140, min 150 keeps max 170 and lowers min to 140.
                hrMin = Math.min(averageHeartRate, hrMax);
            } else {
                hrMin = Math.max(averageHeartRate, hrMax);
            }
        }

        // Zero or negative values are left unset rather than stored.
        if (hrMax > 0) {
            heartRateStatsBuilder.setMaximum(hrMax);
            trainingSessionHeartRate.setMaximum(hrMax);
        }
        if (averageHeartRate > 0) {
            heartRateStatsBuilder.setAverage(averageHeartRate);
            trainingSessionHeartRate.setAverage(averageHeartRate);
        }
        if (hrMin > 0) {
            heartRateStatsBuilder.setMinimum(hrMin);
        }
        // The builders are set even when no field was filled, replacing any heart rate statistics
        // from an earlier call.
        mStatisticsBuilder.setHeartRate(heartRateStatsBuilder);
        mTrainingSessionBuilder.setHeartRate(trainingSessionHeartRate);
    }

    public void setNotes(String notes) {
        Structures.PbMultiLineText.Builder multiLineBuilder = Structures.PbMultiLineText.newBuilder();
        // A null notes value makes the generated protobuf setter throw NullPointerException.
        multiLineBuilder.setText(notes);
        mTrainingSessionBuilder.setNote(multiLineBuilder);
    }

    public void setSpeedValues(float speedMax, float speedAverage) {
        ExerciseStatistics.PbSpeedStatistics.Builder speedStatsBuilder = ExerciseStatistics.PbSpeedStatistics.newBuilder();

        // Same rule as cadence: a non-positive maximum falls back to the average and is never
        // stored below it; for example, (12.5, 10.0) stays 12.5 and (0, 10.0) becomes 10.0.
        float speedMaxValue = speedMax <= 0 ? speedAverage : speedMax;
        speedMaxValue = speedMaxValue < speedAverage ? speedAverage : speedMaxValue;

        speedStatsBuilder.setMaximum(speedMaxValue);
        speedStatsBuilder.setAverage(speedAverage);

        mStatisticsBuilder.setSpeed(speedStatsBuilder);
    }
}
