// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder;

import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.model.EnergyNutrientsResults;
import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

public interface FuelingReminderCalculator {
    EnergyNutrientsResults calculateCumulativeEnergySourcesAndFuelingReminder(List<? extends Number> heartRates, List<Double> mets,
            Number weightKg, Number heightCm, Number vo2Max, Gender gender, int age, Number restHr, Number maxHr,
            Number aerobicThreshold, Number anaerobicThreshold, Object trainingBackground, Number durationHours,
            List<Boolean> metFromActivity, int reminderInterval);
}
