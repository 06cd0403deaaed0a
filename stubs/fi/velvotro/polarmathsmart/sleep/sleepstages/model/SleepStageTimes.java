// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.sleep.sleepstages.model;

public class SleepStageTimes {
    private final double deepSleepTime;
    private final double lightSleepTime;
    private final double remSleepTime;
    private final double unknownSleepTime;

    public SleepStageTimes(double deepSleepTime, double lightSleepTime, double remSleepTime, double unknownSleepTime) {
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.remSleepTime = remSleepTime;
        this.unknownSleepTime = unknownSleepTime;
    }

    public double getDeepSleepTime() {
        return deepSleepTime;
    }

    public double getLightSleepTime() {
        return lightSleepTime;
    }

    public double getRemSleepTime() {
        return remSleepTime;
    }

    public double getUnknownSleepTime() {
        return unknownSleepTime;
    }
}
