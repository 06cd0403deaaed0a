// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The vendor's load models are in the missing native library. This stand-in gives the acute:chronic workload ratio of
// Williams et al. (2017): acute and chronic load are exponentially weighted moving averages of the daily loads (7 and 28
// days, weight 2 / (N + 1)) of the daily loads from the first training on (the days before it come as negative loads). A
// day is VALID once 28 days have passed since the first training, an ESTIMATE before that, and NOT_VALID (no result)
// before it. Status and risk come from the ratio with the
// bounds of Gabbett (2016): below 0.8 detraining and a raised risk, 0.8 to 1.3 the low-risk range, above 1.5 the
// high-risk range (overreaching); up to 1.0 maintaining, above it productive. No ratio (0) gives NOT_AVAILABLE.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.AcuteToChronicTlResult;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatusResult;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.ArrayList;
import java.util.List;

public class AcuteToChronicLoadRatioCalculatorAndroidImpl {

    public AcuteToChronicTlResult calculateAcuteToChronicTl(List<Double> dailyLoads) {
        List<Double> acute = new ArrayList<>(), chronic = new ArrayList<>(), ratios = new ArrayList<>();
        List<Validity> validities = new ArrayList<>();
        double a = 0, c = 0;
        int firstLoad = -1;
        for (int day = 0; day < dailyLoads.size(); day++) {
            double load = dailyLoads.get(day);
            if (load >= 0) {
                firstLoad = firstLoad < 0 ? day : firstLoad;
                a += (load - a) * 2 / 8;
                c += (load - c) * 2 / 29;
            }
            acute.add(a);
            chronic.add(c);
            ratios.add(c > 0 ? a / c : 0.0);
            validities.add(firstLoad < 0 ? Validity.NOT_VALID : day - firstLoad >= 27 ? Validity.VALID : Validity.ESTIMATE);
        }
        return new AcuteToChronicTlResult(acute, chronic, ratios, validities);
    }

    public RiskAssessment calculateAToCInjuryAndIllnessRisk(double acuteToChronicRatio, double acuteLoad, double chronicLoad) {
        return acuteToChronicRatio <= 0 ? RiskAssessment.NOT_AVAILABLE : acuteToChronicRatio > 1.5 ? RiskAssessment.HIGH
                : acuteToChronicRatio < 0.8 || acuteToChronicRatio > 1.3 ? RiskAssessment.MODERATE : RiskAssessment.LOW;
    }

    public TrainingStatusResult calculateCardioTrainingLoadStatus(double acuteToChronicRatio, double acuteLoad,
                                                                  double chronicLoad, List<Integer> historicStatuses) {
        TrainingStatus status = acuteToChronicRatio <= 0 ? TrainingStatus.NOT_AVAILABLE
                : acuteToChronicRatio < 0.8 ? TrainingStatus.DETRAINING : acuteToChronicRatio <= 1.0 ? TrainingStatus.MAINTAINING
                : acuteToChronicRatio <= 1.5 ? TrainingStatus.PRODUCTIVE : TrainingStatus.OVERREACHING;
        return new TrainingStatusResult(status);
    }
}
