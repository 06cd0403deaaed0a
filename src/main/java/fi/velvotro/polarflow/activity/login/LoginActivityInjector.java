/*
 * Declares the injection entry point that LoginActivityHiltBase calls on the generated component.
 */
package fi.velvotro.polarflow.activity.login;

public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
