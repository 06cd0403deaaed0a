/*
 * Assigns the FtuSnackbarHelper straight to LoginActivity's ftuSnackbarHelper field, which must be
 * visible from this package.
 */
package fi.velvotro.polarflow.activity.login;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.FtuSnackbarHelper;

public abstract class LoginActivityFieldSetter implements MembersInjector {

    public static void setFtuSnackbarHelper(LoginActivity loginActivity, FtuSnackbarHelper ftuSnackbarHelper) {
        loginActivity.ftuSnackbarHelper = ftuSnackbarHelper;
    }
}
