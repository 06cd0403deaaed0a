/*
 * Registration error kinds, each tied to a fixed integer code from 1 to 6 that getValue returns.
 */
package fi.velvotro.polarflow.data.registration;

public enum RegistrationEvent {
    TIMEOUT(1),
    ERROR_SERVICE_BREAK(2),
    ERROR(3),
    CONFLICT(4),
    BAD_REQUEST(5),
    NO_CONNECTION(6);

    private final int value;

    RegistrationEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
