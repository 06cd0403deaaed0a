// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Passes a pulse-to-pulse interval only with skin contact, no movement and a length of a heart beat
// between 30 and 200 bpm (300-2000 ms); the vendor's own filter is in the missing native library.
package fi.velvotro.polarmathsmart.ohr.ppintervaldetection;

public class PPIntervalPreFilterAndroidImpl {
    public PPIntervalFilterResult filterPpiForFitnessTest(int ppInMs, boolean presenceOfMovement, int ppErrorEstimate,
                                                          boolean contactIsValid) {
        boolean passed = contactIsValid && !presenceOfMovement && ppInMs >= 300 && ppInMs <= 2000;
        return new PPIntervalFilterResult(passed ? ppInMs : 0);
    }
}
