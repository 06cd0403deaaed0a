/*
 * Drives the share flow with Robolectric, from the session's share selection screen to the image
 * editor or to the link screen. Each test signs a user in, starts an activity through AppLauncher
 * with "name=value" extras, clicks views by id, and checks the intents that the shadow activities
 * record. The link test also runs a local HTTP server that makes a token only for the
 * content-share POST and answers every other call with 404. The `shown` helper advances the main
 * looper in 100 ms steps, and `url` finds the displayed text that ends with that token.
 */
package fi.velvotro.polarflow.activity.main.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareJobsTest {

    /**
     * Extra that carries the session's natural key. startApp takes the extras as comma-separated
     * "name=value" pairs, as the first test shows.
     */
    private static final String SESSION = "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY";

    @Test
    public void aPhotoPickedToShareASessionOpensTheImageEditorWithIt() throws Exception {
        AppLauncher.signedIn(1L);
        Activity selection = AppLauncher.startApp(ShareSelectionActivity.class.getName(), SESSION + "=2026-12-01T08:00:00.000,"
                + "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG=training");
        assertEquals(ShareSelectionActivity.class, selection.getClass());

        // The user picks a photo from the gallery.
        selection.findViewById(R.id.glyph_unavailable_layout).performClick();
        // The click starts the gallery for a result. Its intent is passed back to receiveResult so
        // that the result reaches the handler of that same request.
        Intent picker = shadowOf(selection).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A successful pick with the photo's uri as data. The screen then passes both the session
        // key and this uri to the editor.
        shadowOf(selection).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadowOf(selection).getNextStartedActivity();
        assertEquals(ShareImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("2026-12-01T08:00:00.000", editor.getStringExtra(SESSION));
        assertEquals(photo.toString(), editor.getStringExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI"));
        // Once it has handed over to the editor, the selection screen finishes.
        assertTrue(selection.isFinishing());
        AppLauncher.stopApp();
    }

    @Test
    public void aPhotoTakenToShareASessionIsWrittenThroughTheAppsFileProviderAndEdited() throws Exception {
        AppLauncher.signedIn(1L);
        Activity selection = AppLauncher.startApp(ShareSelectionActivity.class.getName(), SESSION + "=2026-12-01T08:00:00.000");

        // The other layout starts the camera instead of the gallery.
        selection.findViewById(R.id.glyph_loading_layout).performClick();
        Intent camera = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to this uri, which the app makes under its own provider authority.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("fi.velvotro.polarflow.provider", output.getAuthority());
        // The result has no data intent because the image is already at EXTRA_OUTPUT. The editor
        // must therefore get that same output uri.
        shadowOf(selection).receiveResult(camera, Activity.RESULT_OK, null);

        Intent editor = shadowOf(selection).getNextStartedActivity();
        assertEquals(ShareImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.toString(), editor.getStringExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI"));
        AppLauncher.stopApp();
    }

    /**
     * Share as link: My Day's training card opens the session's analysis, whose share action offers the photo template
     * (the session has heart rate) and the link, which the server makes; the link screen shows it and shares it as text.
     */
    @Test
    public void aSessionsLinkIsMadeByTheServerShownAndSharedAsText() throws Exception {
        // A copy-on-write list, because the server's threads add to it while the test thread reads
        // it.
        List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = AppLauncher.serve(exchange -> {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            // Records method, path and query. A request without a query is recorded with "?null".
            requests.add(call + "?" + exchange.getRequestURI().getQuery());
            byte[] token = "{\"token\":\"t0k3n\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // Only this call gets a token. The assertion further down expects the app to ask for
            // user 7.
            boolean made = call.equals("POST /v2/users/7/content-share");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 sends the 404 with no body. The 200 declares the token's exact byte
            // count.
            exchange.sendResponseHeaders(made ? 200 : 404, made ? token.length : -1);
            if (made) {
                exchange.getResponseBody().write(token);
            }
            exchange.close();
        });
        try {
            fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
            fi.velvotro.polarflow.BaseApplication.getComponent().get(fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter.class)
                    .saveSport(new fi.velvotro.polarflow.models.sports.SportReference(1, -1, "SINGLE_SPORT", "Running"));
            // a run of two hours ago whose maximum heart rate was 171
            TrainingAnalysisJobsTest.storedSession("Easy run", System.currentTimeMillis() / 1000 * 1000 - 7_200_000L, null,
                    ExerciseStatistics.PbExerciseStatistics.newBuilder().setHeartRate(ExerciseStatistics.PbHeartRateStatistics.newBuilder().setMaximum(171)).build());
            // With frames paused, the UI only moves on when `shown` idles the main looper.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
            View root = main.getWindow().getDecorView();
            assertTrue(shown(() -> {
                // Measures and lays the window out at 1080×1920 on every poll, so that the card's
                // compose node exists before it is searched for.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return AppLauncher.composeNode(root, "0:45:00") != null;
            }));
            AppLauncher.tap(root, "0:45:00");
            // The tap starts the analysis activity through the application, and startApp builds
            // that activity from the recorded intent.
            Activity analysis = AppLauncher.startApp(shadowOf(main.getApplication()).getNextStartedActivity());
            // the share action of its action hub, once the session is loaded
            String glyph = analysis.getString(R.string.training_analysis_view_handler_actions_2);
            assertTrue(shown(() -> TrainingAnalysisJobsTest.Companion.find(TextView.class, analysis.getWindow().getDecorView(), glyph) != null));
            // the tap lands on the container laid over the glyph view (a frame around the glyph's text)
            View action = (View) TrainingAnalysisJobsTest.Companion.find(TextView.class, analysis.getWindow().getDecorView(), glyph).getParent().getParent();
            action.findViewById(R.id.action_hub_action_container).performClick();

            Activity selection = AppLauncher.startApp(shadowOf(main.getApplication()).getNextStartedActivity());
            assertTrue(selection instanceof ShareSelectionActivity);
            // the photo template is offered: the session has heart rate
            assertEquals(View.VISIBLE, selection.findViewById(R.id.activity_failed_layout).getVisibility());
            // This layout opens the link screen. That screen asks the server for the link.
            selection.findViewById(R.id.glyph_layout).performClick();
            Activity link = AppLauncher.startApp(shadowOf(selection).getNextStartedActivity());
            // Waits until a shown text ends with the server's token. On timeout `shown` returns
            // false and the assertion fails.
            assertTrue(shown(() -> url(link) != null));
            // The request must carry the TRAINING_SESSION content type first, followed by further
            // query parameters. The recorded requests are the failure message.
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /v2/users/7/content-share?content-type=TRAINING_SESSION&")));

            String shown = url(link);
            // The share button starts a chooser that wraps an ACTION_SEND intent. Its EXTRA_TEXT
            // must equal the link that was shown.
            link.findViewById(R.id.second_button_2).performClick();
            Intent chooser = shadowOf(link).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(link.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the app and the server never outlive the test.
            AppLauncher.stopApp();
            AppLauncher.stopServing(server);
        }
    }

    /** Runs the app, its frames paused as My Day needs them, 100 ms at a time until the condition holds (within 15 s). */
    private static boolean shown(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // idleUntil gives up after 15,000 ms and then returns false.
        return AppLauncher.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15_000);
    }

    /**
     * Returns null until a text ending with the token is displayed.
     */
    private static String url(Activity link) {
        return AppLauncher.shownTexts(link.getWindow().getDecorView()).stream().filter(t -> t.endsWith("t0k3n")).findFirst().orElse(null);
    }
}
