/*
 * Builds an ExerciseDataCalculator from the user's physical information and replays recorded
 * heart-rate sessions into it. It then exposes the calculator's running index class, training
 * benefit, training load and load category. Setup runs once in the constructor. If no user data
 * can be derived, the calculator stays null and every query logs an error and returns 0, 0.0 or
 * null.
 */
package providers;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.polarmathadt.types.TrainingLoadCategory;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;
import fi.velvotro.remote.representation.protobuf.Types.PbDuration;

import java.util.List;

public class ExerciseCalcProvider {
    private ExerciseDataCalculator calculator;

    public ExerciseCalcProvider(List<PbExerciseSamples> samples, List<PbExerciseBase> exerciseBase, PhysicalInformation physicalInfo) { this.setupCalculator(samples, exerciseBase, physicalInfo); }

    public int ownIndexClassForValue(int ownIndexValue) {
        int ret = 0;
        if (this.calculator != null) {
            ret = this.calculator.getOwnindexClassForOwnindexValue(ownIndexValue);
        } else {
            Logger.error("ExerciseCalcProvider", "Cannot load running index cat. ExerciseDataCalculator is null.");
        }
        return ret;
    }

    public int trainingBenefit() {
        int ret = 0;
        if (this.calculator != null) {
            ret = this.calculator.trainingSessionTrainingBenefit();
        } else {
            Logger.error("ExerciseCalcProvider", "Cannot load training benefit. ExerciseDataCalculator is null.");
        }
        return ret;
    }

    public double trainingLoad() {
        double ret = 0.0;
        if (this.calculator != null) {
            ret = this.calculator.trainingSessionTrainingLoad();
        } else {
            Logger.error("ExerciseCalcProvider", "Cannot load training load. ExerciseDataCalculator is null.");
        }
        return ret;
    }

    /**
     * The calculator maps the given load to a category; with no calculator the result is null, so
     * callers must handle null.
     */
    public TrainingLoadCategory trainingLoadCategory(double trainingLoad) {
        TrainingLoadCategory ret = null;
        if (this.calculator != null) {
            ret = this.calculator.getTrainingLoadCategory(trainingLoad);
        } else {
            Logger.error("ExerciseCalcProvider", "Cannot load training load. ExerciseDataCalculator is null.");
        }
        return ret;
    }

    /**
     * Pairs samples and exerciseBase by index, so exerciseBase needs at least as many elements as
     * samples. A pair is skipped when either side is null or not initialized. Each kept pair sets
     * up a session and then feeds its heart rates into the same calculator.
     */
    protected void setupCalculator(List<PbExerciseSamples> samples, List<PbExerciseBase> exerciseBase, PhysicalInformation physicalInfo) {
        UserData uData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInfo);
        if (uData != null) {
            this.calculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(uData);
            for (int i = 0; i < samples.size(); i++) {
                PbExerciseSamples hrSamples = samples.get(i);
                PbExerciseBase base = exerciseBase.get(i);
                if ((hrSamples != null) && (hrSamples.isInitialized()) && (base != null) && (base.isInitialized())) {
                    PbDuration duration = hrSamples.getRecordingInterval();
                    // Gives the interval in seconds, so 1h 2m 3s gives 3723; the short cast wraps
                    // totals above 32767.
                    short samplingIntervalSeconds = (short)(duration.getHours() * 60 * 60 + duration.getMinutes() * 60 + duration.getSeconds());

                    List<Integer> samplesList = hrSamples.getHeartRateSamplesList();
                    short[] hrs = new short[samplesList.size()];

                    for (int j = 0; j < samplesList.size(); j++) { hrs[j] = (short) samplesList.get(j).intValue(); }

                    Sport sport = Sport.NO_SPORT_INFORMATION;
                    int value = (int) base.getSport().getValue();
                    // Uses the sport value as an ordinal into Sport; values past the last constant
                    // keep NO_SPORT_INFORMATION.
                    if (value <= Sport.values().length - 1) { sport = Sport.values()[value]; }

                    this.calculator.setupTrainingSession(sport, samplingIntervalSeconds, true, true, true, true);
                    this.calculator.updateTrainingSessionWithHeartRateSamples(hrs);
                }
            }
        } else {
            Logger.error("ExerciseCalcProvider", "Cannot setup ExerciseDataCalculator. UserData is null.");
        }
    }
}
