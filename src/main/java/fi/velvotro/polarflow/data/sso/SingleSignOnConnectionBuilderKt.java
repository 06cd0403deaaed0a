/*
 * Declares private connection constants: a 10 s connect timeout and a 30 s read timeout in
 * milliseconds, plus a scheme name.
 */
package fi.velvotro.polarflow.data.sso;

public final class SingleSignOnConnectionBuilderKt {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final String HTTPS_SCHEME = "https";
    private static final int READ_TIMEOUT_MS = 30000;
}
