/*
 * Holds auth-server constants: a client id, query parameter names, a path segment, and the
 * custom-scheme sign-in redirect URI.
 */
package fi.velvotro.polarflow.data.sso;

public final class AuthServerUtilsKt {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CHANGE_PASSWORD_URI = "change-password";
    private static final String CLIENT_ID_PARAMETER = "client_id";
    public static final String MOBILE_PARAMETER = "mobile";
    public static final String SIGN_IN_REDIRECT_URI = "flowapp://authorize-sign-in";
    private static final String SIGN_IN_REDIRECT_URI_PARAMETER = "sign_in_uri";
}
