/*
 * Opens the NPS score screen for a signed-in user and checks its two ways out. A chosen score plus
 * the action button start the text-feedback screen with that score. The dismiss word finishes the
 * screen and stores the survey as put off.
 */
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
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        NpsScoreActivity shown = (NpsScoreActivity) AppLauncher.startApp(NpsScoreActivity.class.getName(), "");

        // The question, the eleven scores and the feedback button lie apart on the screen.
        fi.velvotro.polarflow.host.Apart.check(shown, R.id.footer_subtext, R.id.title_text, R.id.subtitle_text, R.id.date_text,
                R.id.duration_text, R.id.distance_text, R.id.calories_text, R.id.heart_rate_text, R.id.speed_text, R.id.pace_text,
                R.id.altitude_text, R.id.footer_text, R.id.action_button);
        shown.findViewById(R.id.speed_text).performClick(); // the score 7 cell
        // The action button goes on with the chosen score.
        shown.findViewById(R.id.action_button).performClick();

        // The next intent Robolectric recorded from the score screen.
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(NpsTextFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The score travels as a CharSequence extra under the text-feedback activity's full key;
        // String.valueOf gives "null" rather than throwing if the extra is missing.
        assertEquals("7", String.valueOf(next.getCharSequenceExtra(
                "fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_NPS_SCORE")));
        // The score screen finishes itself once it hands on.
        assertTrue(shown.isFinishing());
        AppLauncher.stopApp();
    }

    @Test
    public void theDismissWordClosesTheSurveyAndPutsItOff() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        NpsScoreActivity shown = (NpsScoreActivity) AppLauncher.startApp(NpsScoreActivity.class.getName(), "");

        java.util.ArrayList<android.view.View> words = new java.util.ArrayList<>();
        // Collects every view in the window whose text contains the words; exactly one must exist
        // and be visible.
        shown.getWindow().getDecorView().findViewsWithText(words, "Not now", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        assertTrue(words.get(0).isShown());
        words.get(0).performClick();

        assertTrue(shown.isFinishing());
        // a first dismissal puts the survey off (AppRateHelper asks again after the second delay)
        assertTrue(fi.velvotro.polarflow.db.UserDataRepository.getInstance().getActivityStore().isNpsQueryCancelled());
        AppLauncher.stopApp();
    }
}
