/*
 * Declares the hook a Hilt component uses to field-inject AuthorizedWebViewActivity.
 */
package fi.velvotro.polarflow.activity.main.webview;

public interface AuthorizedWebViewActivityInjector {
    void inject(AuthorizedWebViewActivity authorizedWebViewActivity);
}
