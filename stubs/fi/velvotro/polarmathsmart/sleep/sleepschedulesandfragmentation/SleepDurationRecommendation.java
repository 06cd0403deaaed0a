// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Sleep need by age in whole hours (recommended and still appropriate ranges, and the range a user
// may choose), with the middle of the recommended range as the default goal.
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

public class SleepDurationRecommendation {
    private final int minRecommended;
    private final int maxRecommended;
    private final int minAppropriate;
    private final int maxAppropriate;
    private final int minAllowed;
    private final int maxAllowed;

    public SleepDurationRecommendation(int minRecommended, int maxRecommended, int minAppropriate, int maxAppropriate,
                                       int minAllowed, int maxAllowed) {
        this.minRecommended = minRecommended;
        this.maxRecommended = maxRecommended;
        this.minAppropriate = minAppropriate;
        this.maxAppropriate = maxAppropriate;
        this.minAllowed = minAllowed;
        this.maxAllowed = maxAllowed;
    }

    public int getMinRecommended() {
        return minRecommended;
    }

    public int getMaxRecommended() {
        return maxRecommended;
    }

    public int getMinAppropriate() {
        return minAppropriate;
    }

    public int getMaxAppropriate() {
        return maxAppropriate;
    }

    public int getMinAllowed() {
        return minAllowed;
    }

    public int getMaxAllowed() {
        return maxAllowed;
    }

    public double getDefaultRecommendation() {
        return (minRecommended + maxRecommended) / 2.0;
    }
}
