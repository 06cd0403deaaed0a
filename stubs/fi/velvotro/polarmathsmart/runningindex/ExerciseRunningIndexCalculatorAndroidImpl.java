// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The running index model is in the missing native library. This stand-in estimates VO2max (ml/kg/min) from the run's
// mean speed (km/h), grade (a fraction) and heart rate over the samples in motion: the ACSM running equation
// VO2 = 0.2 * v + 0.9 * v * grade + 3.5 (v in m/min), scaled up to the maximum by %HRR = %VO2R,
// VO2max = 3.5 + (VO2 - 3.5) * (HRmax - HRrest) / (HR - HRrest). With no such samples the index is 0, which callers
// report as no index (below 25). The performance level is the age and gender class of the fitness test's norms.
package fi.velvotro.polarmathsmart.runningindex;

import fi.velvotro.polarmathsmart.fitnesstest.FitnessTestCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.polarmathsmart.types.RunningPerformanceLevel;

import java.util.List;

public class ExerciseRunningIndexCalculatorAndroidImpl {

    public RunningIndexResult calculateRunningIndex(int mode, Number maxHr, Number restHr, List<? extends Number> heartRates,
                                                    List<? extends Number> speeds, List<? extends Number> gradients) {
        double hr = 0, speed = 0, grade = 0;
        int count = 0;
        for (int i = 0; i < Math.min(heartRates.size(), speeds.size()); i++) {
            if (speeds.get(i).doubleValue() > 0) {
                hr += heartRates.get(i).doubleValue();
                speed += speeds.get(i).doubleValue() * 1000 / 60;
                grade += i < gradients.size() ? gradients.get(i).doubleValue() : 0;
                count++;
            }
        }
        double reserve = count == 0 ? 0 : (hr / count - restHr.doubleValue()) / (maxHr.doubleValue() - restHr.doubleValue());
        double vo2 = count == 0 ? 0 : 0.2 * speed / count + 0.9 * speed * grade / count / count + 3.5;
        return new RunningIndexResult(reserve > 0 ? (int) Math.round(3.5 + (vo2 - 3.5) / reserve) : 0);
    }

    public RunningPerformanceLevel getPerformanceLevel(int runningIndex, int age, Gender gender) {
        return RunningPerformanceLevel.values()[
                new FitnessTestCalculatorAndroidImpl().convertIntResultToResult(age, gender, runningIndex).getFitnessClass()];
    }
}
