// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.ohr.ppintervaldetection;

public class PPIntervalFilterResult {
    private final int passedInterval;

    public PPIntervalFilterResult(int passedInterval) {
        this.passedInterval = passedInterval;
    }

    /** The interval in ms when it passed the filter, else 0. */
    public int getPassedInterval() {
        return passedInterval;
    }
}
