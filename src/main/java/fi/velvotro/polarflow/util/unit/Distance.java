package fi.velvotro.polarflow.util.unit;

public abstract class Distance {

    public static final double MIN_VALUE = 0;
    /**
     * Both bounds are inclusive in isValidValue, so 0 and exactly 9999000 are accepted.
     */
    public static final double MAX_VALUE = 9999000;

    /**
     * Value must be between min and max
     * @param distanceM distance to be validated
     * @return boolean
     */
    public static boolean isValidValue(double distanceM) {
        return distanceM >= MIN_VALUE && distanceM <= MAX_VALUE;
    }

    /**
     * Distance based rounding is needed, max one decimal.
     * @param distance distance to be rounded
     * @return rounded distance
     */
    public static double round(double distance) {
        // Truncates toward negative infinity, not to nearest: 12.39 becomes 12.3, and -1.25
        // becomes -1.3.
        return Math.floor(distance * 10) / 10;
    }

    /**
     * Converts kilometer distance to mile distance
     * @param distanceKm distance in kilometers
     * @return distance in miles
     */
    public static double kmToMiles(double distanceKm) {
        // Multiplying by miles per kilometre gives miles, so 10 km gives about 6.21 miles;
        // milesToKm divides by the same factor so the two invert each other.
        return distanceKm * 0.621371192;
    }

    /**
     * Converts mile distance to kilometer distance
     * @param distanceMiles distance in miles
     * @return distance in kilometers
     */
    public static double milesToKm(double distanceMiles) {
        return distanceMiles / 0.621371192;
    }
}
