/*
 * Enumerates login outcomes, each with a fixed integer code from 1 to 6.
 */
package fi.velvotro.polarflow.data.login;

public enum LoginEvent {
    LOGIN_TIMEOUT(1),
    LOGIN_ERROR(2),
    LOGIN_SERVICE_BREAK(3),
    LOGIN_ACCOUNT_BLOCKED(4),
    LOGIN_SUCCESS(5),
    LOGIN_FAILED(6);

    private final int value;

    LoginEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
