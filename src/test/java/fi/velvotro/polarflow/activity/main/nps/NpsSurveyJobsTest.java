package fi.velvotro.polarflow.activity.main.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NpsSurveyJobsTest {

    @Test
    public void aChosenScoreGoesOnToTheTextFeedbackScreen() throws Exception {
        signIn();
        NpsScoreActivity shown = (NpsScoreActivity) AppLauncher.startApp(NpsScoreActivity.class.getName(), "");

        shown.findViewById(R.id.speed_text).performClick(); // the score 7 cell
        shown.findViewById(R.id.action_button).performClick();

        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(NpsTextFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", String.valueOf(next.getCharSequenceExtra(
                "fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_NPS_SCORE")));
        assertTrue(shown.isFinishing());
        AppLauncher.stopApp();
    }

    /** A user signs in on the login screen, which they then leave (the test opens its own screen, not the main one). */
    static void signIn() throws Exception {
        fi.velvotro.polarflow.activity.login.LoginActivity login = (fi.velvotro.polarflow.activity.login.LoginActivity)
                AppLauncher.startApp("fi.velvotro.polarflow.activity.login.LoginActivity", "");
        fi.velvotro.polarflow.activity.login.LoginViewModel viewModel =
                new androidx.lifecycle.ViewModelProvider(login).get(fi.velvotro.polarflow.activity.login.LoginViewModel.class);
        AppLauncher.idleUntil(() -> viewModel.getLoginState().getValue() instanceof fi.velvotro.polarflow.models.useraccount.LoginState.LoggedOut, 20_000);
        AppLauncher.signIn(7L);
        AppLauncher.stopApp();
    }
}
