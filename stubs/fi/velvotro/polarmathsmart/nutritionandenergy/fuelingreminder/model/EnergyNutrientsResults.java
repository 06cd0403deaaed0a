// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Energy from carbohydrate, protein and fat per minute of an exercise, in kcal.
package fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.model;

import java.util.List;

public class EnergyNutrientsResults {
    private final List<Double> carbohydrateKcalPerMin;
    private final List<Double> proteinKcalPerMin;
    private final List<Double> fatKcalPerMin;

    public EnergyNutrientsResults(List<Double> carbohydrateKcalPerMin, List<Double> proteinKcalPerMin, List<Double> fatKcalPerMin) {
        this.carbohydrateKcalPerMin = carbohydrateKcalPerMin;
        this.proteinKcalPerMin = proteinKcalPerMin;
        this.fatKcalPerMin = fatKcalPerMin;
    }

    public List<Double> getCarbohydrateKcalPerMin() {
        return carbohydrateKcalPerMin;
    }

    public List<Double> getProteinKcalPerMin() {
        return proteinKcalPerMin;
    }

    public List<Double> getFatKcalPerMin() {
        return fatKcalPerMin;
    }
}
