/*
 * Reports the web-view feature as enabled: isEnabled always returns true.
 */
package fi.velvotro.polarflow.activity.main.webview;

public abstract class WebViewFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
