/*
 * Holds accumulated distance-or-work and time for each training zone, keyed by zone number,
 * together with a list of the zones. The constructor copies the given list and maps into new
 * collections, but the getters return those internal collections themselves, so changes made
 * through a getter alter this object. Equality compares the zone list and both maps through
 * MapComparator. The hash is built only from the zone list and the map keys, so it stays
 * consistent with that comparison.
 */
package fi.velvotro.polarmathsmart.trainingzones.powerandspeedzones.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.MapComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ZoneAccumulation
 *
 * Contains training zone specific accumulated data for duration and speed/power.
 *
 */

public class ZoneAccumulation {

    private List<Integer> zones;
    private Map<Integer, Double> distanceOrWorkAtZones;
    private Map<Integer, Double> timeAtZones;

    public ZoneAccumulation(List<Integer> zones,
                            Map<Integer, Double> distanceOrWorkAtZones,
                            Map<Integer, Double> timeAtZones) {
        // A null list or map throws NullPointerException here; the copies are shallow and share
        // the Integer and Double elements with the caller's collections.
        this.zones = new ArrayList<>(zones);
        this.distanceOrWorkAtZones = new HashMap<>(distanceOrWorkAtZones);
        this.timeAtZones = new HashMap<>(timeAtZones);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ZoneAccumulation)) return false;

        ZoneAccumulation z = (ZoneAccumulation) obj;

        // List equality depends on order, so zones [1, 2] and [2, 1] are not equal.
        if (!zones.equals(z.zones)) return false;

        // Distance or work at zones
        if (!MapComparator.equals(distanceOrWorkAtZones, z.distanceOrWorkAtZones)) return false;

        // Time at zones
        if (!MapComparator.equals(timeAtZones, z.timeAtZones)) return false;

        return true;
    }

    public Map<Integer, Double> getDistanceOrWorkAtZones() {
        return distanceOrWorkAtZones;
    }

    public Map<Integer, Double> getTimeAtZones() {
        return timeAtZones;
    }

    public List<Integer> getZones() {
        return zones;
    }

    @Override
    public int hashCode() {
        // The map values compare equal within a tolerance, so only their zone keys are hashed.
        int result = zones != null ? zones.hashCode() : 0;
        // A key set's hash is the sum of its Integer keys' hashes, so keys {1, 2, 3} add 6 here.
        result = 31 * result + (distanceOrWorkAtZones != null ? distanceOrWorkAtZones.keySet().hashCode() : 0);
        result = 31 * result + (timeAtZones != null ? timeAtZones.keySet().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        String retValue = "ZoneAccumulation{"
                + "zones=" + zones
                + ", distanceOrWorkAtZones=" + distanceOrWorkAtZones
                + ", timeAtZones=" + timeAtZones
                + "}";

        return retValue;
    }
}
