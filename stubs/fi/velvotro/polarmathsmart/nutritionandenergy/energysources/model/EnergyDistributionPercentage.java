// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Shares of carbohydrate, protein and fat in the energy spent, in percent.
package fi.velvotro.polarmathsmart.nutritionandenergy.energysources.model;

public class EnergyDistributionPercentage {
    private final double carbohydratePercent;
    private final double proteinPercent;
    private final double fatPercent;

    public EnergyDistributionPercentage(Number carbohydratePercent, Number proteinPercent, Number fatPercent) {
        this.carbohydratePercent = carbohydratePercent.doubleValue();
        this.proteinPercent = proteinPercent.doubleValue();
        this.fatPercent = fatPercent.doubleValue();
    }

    public double getCarbohydratePercent() {
        return carbohydratePercent;
    }

    public double getProteinPercent() {
        return proteinPercent;
    }

    public double getFatPercent() {
        return fatPercent;
    }
}
