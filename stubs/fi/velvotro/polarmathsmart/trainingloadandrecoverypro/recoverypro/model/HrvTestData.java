// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The HRV test values of the days looked at, oldest first.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

import java.util.List;

public class HrvTestData<T> {
    private final List<T> hrvTestData;

    public HrvTestData(List<T> hrvTestData) {
        this.hrvTestData = hrvTestData;
    }

    public List<T> getHrvTestData() {
        return hrvTestData;
    }
}
