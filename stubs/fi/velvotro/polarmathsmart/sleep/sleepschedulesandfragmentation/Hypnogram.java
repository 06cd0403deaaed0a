// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Sleep phases with the start time of each.
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

import java.util.List;

public class Hypnogram {
    private final List<Double> startTimes;
    private final List<Double> phases;

    public Hypnogram(List<Double> startTimes, List<Double> phases) {
        this.startTimes = startTimes;
        this.phases = phases;
    }

    public List<Double> getStartTimes() {
        return startTimes;
    }

    public List<Double> getPhases() {
        return phases;
    }
}
