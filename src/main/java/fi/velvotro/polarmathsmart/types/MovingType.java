/*
 * Standstill, walking and running, decoded by ordinal 0 to 2 through convertFromInt.
 */
package fi.velvotro.polarmathsmart.types;

public enum MovingType {
    STANDSTILL,
    WALKING,
    RUNNING;

    public static MovingType convertFromInt(int value) {
        return MovingType.values()[value];
    }

}
