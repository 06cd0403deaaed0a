// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Uses the textbook definition of the MET (1 MET = 1 kcal per kg per hour) on 30-second samples;
// the vendor's own model is in the missing native library. The exercise part is the energy above
// 1 MET.
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.ArrayList;
import java.util.List;

public class CalorieMetConversionAndroidImpl implements CalorieMetConversion {
    private static final double SAMPLE_HOURS = 30.0 / 3600.0;

    @Override
    public List<Double> calculateCaloriesFromMets(List<Double> mets, int age, Gender gender, float heightCm, float weightKg,
                                                  List<Integer> metSources) {
        List<Double> calories = new ArrayList<>(mets.size());
        for (Double met : mets) {
            calories.add(met * weightKg * SAMPLE_HOURS);
        }
        return calories;
    }

    @Override
    public CaloriesCategories divideMetsToCaloriesCategories(List<Double> mets, int age, Gender gender, double heightCm,
                                                             double weightKg, List<Integer> metSources, List<Integer> durations) {
        List<Double> resting = new ArrayList<>(mets.size());
        List<Double> exercise = new ArrayList<>(mets.size());
        for (int i = 0; i < mets.size(); i++) {
            double hours = durations.get(i) * SAMPLE_HOURS;
            double met = mets.get(i);
            resting.add(Math.min(met, 1.0) * weightKg * hours);
            exercise.add(Math.max(met - 1.0, 0.0) * weightKg * hours);
        }
        return new CaloriesCategories(resting, exercise);
    }
}
