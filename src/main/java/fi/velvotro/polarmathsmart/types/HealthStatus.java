/*
 * Health states carry explicit integer codes, 1 to 5 plus -1 for undefined. A static map built
 * once when the enum loads links each code to its constant. nameOf looks a code up there and falls
 * back to UNDEFINED for unknown codes such as 0 or 6.
 */
package fi.velvotro.polarmathsmart.types;

import java.util.HashMap;
import java.util.Map;

public enum HealthStatus {
    SICK(1),
    RECOVERING_FROM_SICKNESS(2),
    SLIGHTLY_SICK(3),
    INJURED_OR_SLIGHTLY_INJURED(4),
    HEALTHY(5),
    UNDEFINED(-1);

    /**
     * The map is sized to the number of constants, six.
     */
    private static final Map<Integer, HealthStatus> status =
            new HashMap<>(HealthStatus.values().length);

    static {
        for (HealthStatus e : HealthStatus.values()) {
            status.put(e.getValue(), e);
        }
    }

    private final int value;

    HealthStatus(int value) {
        this.value = value;
    }

    public static HealthStatus nameOf(int i) {
        return status.get(i) != null ? status.get(i) : UNDEFINED;
    }

    public int getValue() {
        return value;
    }

}
