// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the load models live in the missing native library, so each day gets loads of
// 0 marked NOT_VALID, and risk and status are NOT_AVAILABLE.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.AcuteToChronicTlResult;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatusResult;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.Collections;
import java.util.List;

public class AcuteToChronicLoadRatioCalculatorAndroidImpl {

    public AcuteToChronicTlResult calculateAcuteToChronicTl(List<Double> dailyLoads) {
        List<Double> zeros = Collections.nCopies(dailyLoads.size(), 0.0);
        return new AcuteToChronicTlResult(zeros, zeros, zeros, Collections.nCopies(dailyLoads.size(), Validity.NOT_VALID));
    }

    public RiskAssessment calculateAToCInjuryAndIllnessRisk(double acuteLoad, double chronicLoad, double third) {
        return RiskAssessment.NOT_AVAILABLE;
    }

    public TrainingStatus calculateCardioTrainingLoadStatus(double acuteToChronicRatio) {
        return TrainingStatus.NOT_AVAILABLE;
    }

    public TrainingStatusResult calculateCardioTrainingLoadStatus(double previousDayAcuteLoad, double previousDayChronicLoad,
                                                                  double todayLoad, List<Integer> historicLoads) {
        return new TrainingStatusResult(TrainingStatus.NOT_AVAILABLE);
    }
}
