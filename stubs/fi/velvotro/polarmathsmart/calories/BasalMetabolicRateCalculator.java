// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.Gender;

public interface BasalMetabolicRateCalculator {
    BmrRmrSmr calculateBmrRmrSmr(int age, double heightCm, double weightKg, Gender gender);
}
