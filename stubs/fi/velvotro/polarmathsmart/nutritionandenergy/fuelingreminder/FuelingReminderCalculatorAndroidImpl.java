// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the energy-source model is in the missing native library, so no per-minute
// carbohydrate, protein or fat energy is given.
package fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder;

import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.model.EnergyNutrientsResults;
import fi.velvotro.polarmathsmart.types.Gender;

import java.util.ArrayList;
import java.util.List;

public class FuelingReminderCalculatorAndroidImpl implements FuelingReminderCalculator {
    @Override
    public EnergyNutrientsResults calculateCumulativeEnergySourcesAndFuelingReminder(List<? extends Number> heartRates,
            List<Double> mets, Number weightKg, Number heightCm, Number vo2Max, Gender gender, int age, Number restHr, Number maxHr,
            Number aerobicThreshold, Number anaerobicThreshold, Object trainingBackground, Number durationHours,
            List<Boolean> metFromActivity, int reminderInterval) {
        return new EnergyNutrientsResults(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }
}
