/*
 * Workout kinds by data source, with codes 0 to 3. needsBluetooth is true for HR_AND_GPS and HR,
 * and needsGps is true for HR_AND_GPS and GPS.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum WorkoutType {
    HR_AND_GPS(0),
    HR(1),
    GPS(2),
    NO_HR_OR_GPS(3);

    private final int value;

    WorkoutType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final boolean needsBluetooth() {
        return this == HR_AND_GPS || this == HR;
    }

    public final boolean needsGps() {
        return this == HR_AND_GPS || this == GPS;
    }
}
