/*
 * Grades ECG quality with an integer code from getValue, from -1 for UNKNOWN through 0 for
 * NO_CONTACT up to 2 for HIGH.
 */
package fi.velvotro.polarflow.models.ecg;

public enum EcgQualityLevel {
    UNKNOWN(-1),
    NO_CONTACT(0),
    LOW(1),
    HIGH(2);

    private final int value;

    EcgQualityLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
