/*
 * Holds LoginViewModel's fully qualified class name in a public, non-final static field.
 */
package fi.velvotro.polarflow.activity.login;

public abstract class LoginViewModelClassAlias {
    public static String loginViewModelClassAlias = "fi.velvotro.polarflow.activity.login.LoginViewModel";
}
