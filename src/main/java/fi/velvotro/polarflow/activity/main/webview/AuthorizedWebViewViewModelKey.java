/*
 * Holds the view-model's fully qualified class name in a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.webview;

public abstract class AuthorizedWebViewViewModelKey {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.webview.AuthorizedWebViewViewModel";
}
