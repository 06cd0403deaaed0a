/*
 * Robolectric tests that open the phased training-session target screen for a signed-in user,
 * passing a date two days ahead as an intent extra, then drive its data-bound views by clicks.
 * Each test finds the content view of the training_target_fragment, acts on it, runs the main
 * looper so that posted work and dialogs settle, asserts on shown texts or glyphs, and stops the
 * app at the end. One test starts a local HTTP server that records every request and answers 500,
 * and checks only that a create request carrying the typed name was sent. The helper shownText
 * searches the view tree for a visible TextView with a given text.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.PhasedTrainingSessionTargetBinding;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhasedTrainingSessionTargetJobsTest {

    @Test
    public void theStartTimeIsPickedOnItsWheelsAndAPhaseOpensForEdit() throws Exception {
        AppLauncher.signedIn(1L);
        // The extra is one key=value string, and the date part is the LocalDate's default text
        // form.
        Activity shown = AppLauncher.startApp(PhasedTrainingSessionTargetActivity.class.getName(),
                "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING=" + LocalDate.now().plusDays(2));
        View content = ((FragmentActivity) shown).getSupportFragmentManager()
                .findFragmentById(fi.velvotro.polarflow.R.id.training_target_fragment).requireView();
        PhasedTrainingSessionTargetBinding binding = DataBindingUtil.getBinding(content);

        // the start time opens the time wheels (':' lies between the hour's and the minute's); 19:30 on them, then Done
        binding.secondaryText.performClick();
        // Runs the queued main-thread tasks so that the picker dialog exists before
        // getLatestDialog is asked for it.
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        Apart.texts(picker.getWindow().getDecorView(), "Time", ":", "Done");
        TimePicker wheels = picker.findViewById(fi.velvotro.polarflow.R.id.time_select_picker);
        wheels.setHour(19);
        wheels.setMinute(30);
        picker.findViewById(fi.velvotro.polarflow.R.id.time_select_done_button).performClick();
        // The wheels were set to 19:30 in 24-hour terms, but the label shows the 12-hour form.
        assertEquals("7:30 PM", binding.secondaryText.getText().toString());

        // the phase's settings open its edit page: the zone scale and the kinds of zone
        content.findViewById(fi.velvotro.polarflow.R.id.item_phase_data_settings).performClick();
        ShadowLooper.idleMainLooper();
        List<String> texts = AppLauncher.shownTexts(shown.getWindow().getDecorView());
        // Passing the list as the message prints every shown text when the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "5", "Heart rate zone", "Speed zone")));
        AppLauncher.stopApp();
    }

    @Test
    public void savingANamedPhasedTargetSendsItToTheServer() throws Exception {
        // The server's handler adds to this list on its own thread while the test thread reads it,
        // so a copy-on-write list keeps both sides consistent.
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = AppLauncher.serve(exchange -> {
            // ISO-8859-1 turns each byte into one char, so an ASCII name such as "Hill repeats"
            // can be found in the body whatever its encoding.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // A 500 with length -1 sends no body, and the test then checks only that the request
            // went out.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            // As AddCalendarItemDialog opens it for a day of the diary, for a user who signed in earlier.
            String extras = "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING=" + LocalDate.now().plusDays(2);
            AppLauncher.signedIn(1L);
            Activity shown = AppLauncher.startApp(PhasedTrainingSessionTargetActivity.class.getName(), extras);
            View content = ((FragmentActivity) shown).getSupportFragmentManager()
                    .findFragmentById(fi.velvotro.polarflow.R.id.training_target_fragment).requireView();
            PhasedTrainingSessionTargetBinding binding = DataBindingUtil.getBinding(content);
            binding.nameEdit.setText("Hill repeats");
            binding.actionButton.performClick();

            // The prefix ends with a space, so only the exact create path matches and no longer
            // path does. The polling is bounded by 10_000.
            assertTrue(requests.toString(), AppLauncher.idleUntil(() -> requests.stream().anyMatch(
                    sent -> sent.startsWith("POST /v2/users/1/training-session-targets/create ") && sent.contains("Hill repeats")), 10_000));
            AppLauncher.stopApp();
        } finally {
            // Stopping the server in finally frees it even when an assertion above throws.
            AppLauncher.stopServing(server);
        }
    }

    @Test
    public void theSegmentNamedSpeedZoneGivesThePhaseASpeedZoneIntensity() throws Exception {
        AppLauncher.signedIn(1L);
        Activity shown = AppLauncher.startApp(PhasedTrainingSessionTargetActivity.class.getName(),
                "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING=" + LocalDate.now().plusDays(2));
        View content = ((FragmentActivity) shown).getSupportFragmentManager()
                .findFragmentById(fi.velvotro.polarflow.R.id.training_target_fragment).requireView();

        // the first phase's edit page; its kind of zone is changed to the one named "Speed zone"
        content.findViewById(fi.velvotro.polarflow.R.id.item_phase_data_settings).performClick();
        ShadowLooper.idleMainLooper();
        // Only visible views count, so a hidden view with the same label cannot be clicked by
        // mistake.
        View speedZone = shownText(shown.getWindow().getDecorView(), "Speed zone");
        assertTrue("Speed zone is not shown", speedZone != null);
        speedZone.performClick();
        ShadowLooper.idleMainLooper();

        // back on the list, the phase carries the speed sign, not the power sign
        ((FragmentActivity) shown).getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        PolarGlyphView sign = shown.getWindow().getDecorView().findViewById(fi.velvotro.polarflow.R.id.item_phase_data_intensity_glyph);
        // String.valueOf turns the glyph into text so it can be compared with the speed string
        // resource.
        assertEquals(shown.getString(fi.velvotro.polarflow.R.string.CPSG90555_speed), String.valueOf(sign.getGlyph()));
        AppLauncher.stopApp();
    }

    private static View shownText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches plain text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth-first, and the first match is returned. When
            // nothing matches, the method returns null.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
