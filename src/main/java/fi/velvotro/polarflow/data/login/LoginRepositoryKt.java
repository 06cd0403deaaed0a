/*
 * Holds a public action-name string constant and a private log tag.
 */
package fi.velvotro.polarflow.data.login;

public final class LoginRepositoryKt {
    public static final String ACTION_LOG_OUT = "fi.velvotro.polarflow.data.login.ACTION_LOG_OUT";
    private static final String TAG = "LoginRepository";
}
