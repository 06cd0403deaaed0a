// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Compares maps key by key; double values are compared with DoubleComparator's default tolerance.
package fi.velvotro.polarmathsmart.commonutils.comparison;

import java.util.Map;
import java.util.Objects;

public final class MapComparator {
    private MapComparator() {
    }

    public static <K, V> boolean equals(Map<K, V> first, Map<K, V> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (!first.keySet().equals(second.keySet())) {
            return false;
        }
        for (Map.Entry<K, V> entry : first.entrySet()) {
            V value = entry.getValue();
            V other = second.get(entry.getKey());
            if (value instanceof Double && other instanceof Double) {
                if (DoubleComparator.compare((Double) value, (Double) other, DoubleComparator.defaultScale()) != 0) {
                    return false;
                }
            } else if (!Objects.equals(value, other)) {
                return false;
            }
        }
        return true;
    }
}
