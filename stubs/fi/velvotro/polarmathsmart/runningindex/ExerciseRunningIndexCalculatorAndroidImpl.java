// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the running index model is in the missing native library, so the index is 0
// (callers report no index below 25) and the performance level is NONE.
package fi.velvotro.polarmathsmart.runningindex;

import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.polarmathsmart.types.RunningPerformanceLevel;

import java.util.List;

public class ExerciseRunningIndexCalculatorAndroidImpl {

    public RunningIndexResult calculateRunningIndex(int mode, Number maxHr, Number restHr, List<? extends Number> heartRates,
                                                    List<? extends Number> speeds, List<? extends Number> gradients) {
        return new RunningIndexResult(0);
    }

    public RunningPerformanceLevel getPerformanceLevel(int runningIndex, int age, Gender gender) {
        return RunningPerformanceLevel.NONE;
    }
}
