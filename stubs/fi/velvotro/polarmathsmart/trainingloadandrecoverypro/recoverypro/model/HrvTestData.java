// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The HRV test values of the days looked at, oldest first.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

import java.util.ArrayList;
import java.util.List;

public class HrvTestData<T> {
    private List<T> hrvTestData = new ArrayList<>();

    public HrvTestData() {
    }

    public HrvTestData(List<T> hrvTestData) {
        this.hrvTestData = hrvTestData;
    }

    public List<T> getHrvTestData() {
        return hrvTestData;
    }

    /** Takes the values of each day; callers hand the per-day lists in as they hold them. */
    @SuppressWarnings("unchecked")
    public void setHrvTestData(List<?> hrvTestData) {
        this.hrvTestData = (List<T>) hrvTestData;
    }
}
