/*
 * Holds sign-on constants: form parameter names, the grant type, scope, redirect URI, logout path,
 * a retry limit of 2 and a log tag.
 */
package fi.velvotro.polarflow.data.sso;


public final class SingleSignOnManagerKt {
    /**
     * The only public string constant here, so code in other packages can refer to this action
     * name.
     */
    public static final String ACTION_LOG_OUT = "fi.velvotro.polarflow.data.login.ACTION_LOG_OUT";
    private static final String GRANT_TYPE_PASSWORD = "password";
    private static final String LOGOUT_URI = "api/sso/logout";
    private static final int MAX_CONSECUTIVE_TOKEN_REFRESH_FAILURES = 2;
    private static final String PASSWORD_PARAMETER = "password";
    private static final String REDIRECT_URI = "flowapp://authorize";
    private static final String SCOPE = "POLAR_APP_SSO";
    private static final String TAG = "SingleSignOnManager";
    private static final String USERNAME_PARAMETER = "username";

    // Holds the annotations of ACTION_LOG_OUT.
    @Deprecated
    public static void getACTION_LOG_OUT$annotations() {
    }
}
