// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.calories;

import java.util.List;

public class CaloriesCategories {
    private final List<Double> resting;
    private final List<Double> exercise;

    public CaloriesCategories(List<Double> resting, List<Double> exercise) {
        this.resting = resting;
        this.exercise = exercise;
    }

    public List<Double> getResting() {
        return resting;
    }

    public List<Double> getExercise() {
        return exercise;
    }
}
