package fi.velvotro.polarmathsmart.commonutils.math;

/**
 * Class providing useful math operations.
 */
public class MathUtils {
    private MathUtils() {
    }

    /**
     * Calculates the modulo of the division a by b .. result is between 0 and b.
     */
    public static double modulus(double a, double b) {
        // Adding b maps a negative remainder into [0, b). For example, modulus(-1, 5) = 4. A
        // negative b gives a result in (b, 0].
        return ((a % b) + b) % b;
    }
}
