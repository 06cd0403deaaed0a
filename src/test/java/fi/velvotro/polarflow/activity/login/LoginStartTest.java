package fi.velvotro.polarflow.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.useraccount.LoginState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginStartTest {

    @Test
    public void theLauncherIconOpensTheLoginScreenOfASignedOutUser() throws Exception {
        Activity shown = AppLauncher.startApp("", "");
        assertEquals(LoginActivity.class, shown.getClass());
        // Crashlytics came up with the app's Firebase app (google-services values), reporting.
        assertTrue(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

        // The view model's start-up work (both databases, the login status, the version check) runs in the
        // background and ends on the signed-out page.
        LoginViewModel viewModel = new ViewModelProvider((LoginActivity) shown).get(LoginViewModel.class);
        AppLauncher.idleUntil(() -> viewModel.getLoginState().getValue() instanceof LoginState.LoggedOut, 20_000);
        assertTrue(String.valueOf(viewModel.getLoginState().getValue()),
                viewModel.getLoginState().getValue() instanceof LoginState.LoggedOut);
        AppLauncher.stopApp();
    }
}
