/*
 * Maps zone numbers 0 to 5 to a pair of lower and upper limits. addZoneLimits checks the zone and
 * stores its Limits, replacing any earlier pair for that zone; the limit getters check the range
 * and then read the stored pair. Limits is an inner class, so each one is created through a
 * ZoneLimits instance, as in zoneLimits.new Limits(100, 120).
 */
package fi.velvotro.polarmathsmart.trainingzones.powerandspeedzones.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;
import fi.velvotro.polarmathsmart.commonutils.comparison.MapComparator;

import java.util.HashMap;
import java.util.Map;

/**
 * ZoneLimits
 *
 * Contains the desired training zone limit data.
 *
 */
public class ZoneLimits {

    private Map<Integer, Limits> zoneLimits;

    public ZoneLimits() {
        zoneLimits = new HashMap<>();
    }

    public void addZoneLimits(int zone, Limits limits) {
        // Six zones are accepted, 0 through 5 inclusive; -1 or 6 throws IllegalArgumentException.
        if (zone < 0 || zone > 5)
            throw new IllegalArgumentException("Invalid zone " + zone);

        zoneLimits.put(zone, limits);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ZoneLimits)) return false;

        ZoneLimits z = (ZoneLimits) obj;

        // Maps with different entry counts are rejected before the entry-by-entry comparison runs.
        if (zoneLimits.size() != z.getZoneLimits().size())
            return false;

        return MapComparator.equals(zoneLimits, z.zoneLimits);
    }

    public double getLowerLimitAtZone(int zone) {
        if (zone < 0 || zone > 5)
            throw new IllegalArgumentException("Invalid zone " + zone);

        // A zone in range that was never added has no entry, so this reads a field of null and
        // throws NullPointerException; the same holds for the upper limit.
        return zoneLimits.get(zone).lowerLimit;
    }

    public double getUpperLimitAtZone(int zone) {
        if (zone < 0 || zone > 5)
            throw new IllegalArgumentException("Invalid zone " + zone);

        return zoneLimits.get(zone).upperLimit;
    }

    public Map<Integer, Limits> getZoneLimits() {
        return zoneLimits;
    }

    @Override
    public int hashCode() {
        // Every Limits hashes to 0, so each map entry contributes just its key's hash, and zones
        // {0, 1, 2} hash to 3.
        return zoneLimits != null ? zoneLimits.hashCode() : 0;
    }

    public void setZoneLimits(Map<Integer, Limits> zoneLimits) {
        // Stores the given map itself rather than a copy, so later changes the caller makes to it
        // show here; its keys are not range-checked as in addZoneLimits.
        this.zoneLimits = zoneLimits;
    }

    @Override
    public String toString() {
        String retValue = "ZoneLimits{\n";

        // Each entry prints as a tab-indented line such as zone-2 [120.0, 140.0].
        for (Integer zone : zoneLimits.keySet())
            retValue += "\tzone-" + zone + " [" + zoneLimits.get(zone).lowerLimit + ", " + zoneLimits.get(zone).upperLimit + "]\n";

        retValue += "}";

        return retValue;
    }

    public class Limits {

        private double lowerLimit;
        private double upperLimit;

        public Limits(double lowerLimit, double upperLimit) {
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Limits)) return false;

            Limits l = (Limits) obj;

            // Both bounds must match under DoubleComparator at its default scale for two Limits to
            // be equal.
            if (!DoubleComparator.isEqual(lowerLimit, l.lowerLimit, DoubleComparator.defaultScale()))
                return false;

            if (!DoubleComparator.isEqual(upperLimit, l.upperLimit, DoubleComparator.defaultScale()))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Limits compare equal within a tolerance, so no hash built from the values can agree
            // with equals; all limits share one hash code.
            return 0;
        }
    }
}
