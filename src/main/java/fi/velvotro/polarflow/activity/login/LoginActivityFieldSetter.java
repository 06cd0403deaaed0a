package fi.velvotro.polarflow.activity.login;

import f5.a_2;

import fi.velvotro.polarflow.util.FtuSnackbarHelper;

public abstract class LoginActivityFieldSetter implements a_2 {

    public static void setFtuSnackbarHelper(LoginActivity loginActivity, FtuSnackbarHelper ftuSnackbarHelper) {
        // Sets the package-private field on the activity directly.
        loginActivity.ftuSnackbarHelper = ftuSnackbarHelper;
    }
}
