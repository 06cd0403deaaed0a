/*
 * Enumerates sign-in state changes, using code 1 for signed in and 2 for signed out.
 */
package fi.velvotro.polarflow.data.login;

public enum LoginStatusChange {
    SIGNED_IN(1),
    SIGNED_OUT(2);

    private final int value;

    LoginStatusChange(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
