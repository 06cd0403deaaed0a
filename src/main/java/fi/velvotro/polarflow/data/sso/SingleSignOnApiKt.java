/*
 * Declares one private constant naming the refresh_token form field.
 */
package fi.velvotro.polarflow.data.sso;

public final class SingleSignOnApiKt {
    private static final String REFRESH_TOKEN_PARAM = "refresh_token";
}
