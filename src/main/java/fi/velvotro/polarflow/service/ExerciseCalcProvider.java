/*
 * Feeds recorded exercise heart-rate samples into an exercise calculator built from the current
 * user's physical data. It then exposes training benefit, training load, running index category
 * and training load category from that calculator. The constructor does all the feeding. Each
 * getter falls back to 0 or null with an error log when no calculator was created because user
 * data was missing.
 */
package fi.velvotro.polarflow.service;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.polarmathadt.types.TrainingLoadCategory;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.List;

public class ExerciseCalcProvider {
    final static String TAG = ExerciseCalcProvider.class.getSimpleName();

    private ExerciseDataCalculator exerciseCalculator;

    public ExerciseCalcProvider(List<ExerciseSamples.PbExerciseSamples> exerciseSamplesList,
            List<Training.PbExerciseBase> exerciseBaseList) {
        setupCalculator(exerciseSamplesList, exerciseBaseList);
    }

    /**
     * The samples and base lists are parallel by index: each usable samples entry reads its sport
     * from exerciseBaseList at the same position, so the base list must reach every usable samples
     * index. Null or uninitialized samples entries are skipped.
     */
    protected void setupCalculator(List<ExerciseSamples.PbExerciseSamples> exerciseSamplesList,
            List<Training.PbExerciseBase> exerciseBaseList) {

        UserData userData =
                ProtoUtils.userDataFromPhysdata(EntityManager.getCurrentUser().userPhysicalInformation.getProto());

        if (userData != null) {
            exerciseCalculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData);
            for (int i = 0; i < exerciseSamplesList.size(); i++) {
                ExerciseSamples.PbExerciseSamples exerciseSamples = exerciseSamplesList.get(i);
                if (exerciseSamples != null && exerciseSamples.isInitialized()) {
                    Types.PbDuration duration = exerciseSamples.getRecordingInterval();
                    // Recording interval in seconds, so 0 h 0 min 5 s gives 5; the cast to short
                    // holds values up to 32767.
                    short interval = (short) (duration.getHours() * 3600 + duration.getMinutes() * 60 + duration.getSeconds());

                    List<Integer> heartRateList = exerciseSamples.getHeartRateSamplesList();
                    short[] heartRates = new short[heartRateList.size()];
                    for (int j = 0; j < heartRateList.size(); j++) {
                        heartRates[j] = heartRateList.get(j).shortValue();
                    }

                    // The sport value is treated as an index into Sport.values(), and anything
                    // past the last constant maps to NO_SPORT_INFORMATION.
                    int sportValue = (int) exerciseBaseList.get(i).getSport().getValue();

                    Sport sport =
                            sportValue > Sport.values().length - 1 ? Sport.NO_SPORT_INFORMATION : Sport.values()[sportValue];
                    // A session is set up for each usable entry before its heart rates are passed
                    // in.
                    exerciseCalculator.setupTrainingSession(sport, interval, true, true, true, true);
                    exerciseCalculator.updateTrainingSessionWithHeartRateSamples(heartRates);
                }
            }
        } else {
            FlowLog.e(TAG, "Cannot setup ExerciseDataCalculator. UserData is null.");
        }
    }

    public int getTrainingBenefit() {

        if(exerciseCalculator != null) {
            return exerciseCalculator.trainingSessionTrainingBenefit();
        } else {
            FlowLog.e(TAG, "Cannot load training benefit. ExerciseDataCalculator is null.");
        }

        return 0;
    }

    public double getTrainingLoad() {

        if(exerciseCalculator != null) {
            return exerciseCalculator.trainingSessionTrainingLoad();
        } else {
            FlowLog.e(TAG, "Cannot load training load. ExerciseDataCalculator is null.");
        }
        return 0;
    }

    public int getRunningIndexCategory(int ownIndexValue){

        if(exerciseCalculator != null) {
            return exerciseCalculator.getOwnindexClassForOwnindexValue(ownIndexValue);
        } else {
            FlowLog.e(TAG, "Cannot load running index cat. ExerciseDataCalculator is null.");

        }

        return 0;
    }

    /**
     * Returns null rather than a default category when the calculator is missing, so callers must
     * check for null.
     */
    public TrainingLoadCategory getTrainingLoadCategory(double trainingLoadValue){

        if(exerciseCalculator != null){
            return exerciseCalculator.getTrainingLoadCategory(trainingLoadValue);
        } else {
            FlowLog.e(TAG, "Cannot load training load. ExerciseDataCalculator is null.");

        }
        return null;
    }
}
