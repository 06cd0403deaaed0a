// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Minutes of light, moderate or vigorous activity (each alone) that spend a given energy.
package fi.velvotro.polarmathsmart.weightmanagement;

public class ActivityGuidance {
    private final int amountOfLightActivity;
    private final int amountOfModerateActivity;
    private final int amountOfVigorousActivity;

    public ActivityGuidance(int amountOfLightActivity, int amountOfModerateActivity, int amountOfVigorousActivity) {
        this.amountOfLightActivity = amountOfLightActivity;
        this.amountOfModerateActivity = amountOfModerateActivity;
        this.amountOfVigorousActivity = amountOfVigorousActivity;
    }

    public int getAmountOfLightActivity() {
        return amountOfLightActivity;
    }

    public int getAmountOfModerateActivity() {
        return amountOfModerateActivity;
    }

    public int getAmountOfVigorousActivity() {
        return amountOfVigorousActivity;
    }
}
