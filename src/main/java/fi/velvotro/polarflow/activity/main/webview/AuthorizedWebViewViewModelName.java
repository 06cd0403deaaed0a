/*
 * Holds the same fully qualified view-model class name as AuthorizedWebViewViewModelKey.
 */
package fi.velvotro.polarflow.activity.main.webview;

public abstract class AuthorizedWebViewViewModelName {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.webview.AuthorizedWebViewViewModel";
}
