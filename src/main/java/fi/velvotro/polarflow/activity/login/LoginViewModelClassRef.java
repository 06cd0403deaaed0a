/*
 * Holds LoginViewModel's fully qualified class name in a public, non-final static field.
 */
package fi.velvotro.polarflow.activity.login;

public abstract class LoginViewModelClassRef {
    public static String loginViewModelClassName = "fi.velvotro.polarflow.activity.login.LoginViewModel";
}
