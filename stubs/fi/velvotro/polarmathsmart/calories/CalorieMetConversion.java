// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

public interface CalorieMetConversion {
    /** Calories of each 30-second MET sample. */
    List<Double> calculateCaloriesFromMets(List<Double> mets, int age, Gender gender, float heightCm, float weightKg,
                                           List<Integer> metSources);

    /** Splits the calories of MET samples (each lasting the given number of 30-second slots) into resting and exercise parts. */
    CaloriesCategories divideMetsToCaloriesCategories(List<Double> mets, int age, Gender gender, double heightCm, double weightKg,
                                                      List<Integer> metSources, List<Integer> durations);
}
