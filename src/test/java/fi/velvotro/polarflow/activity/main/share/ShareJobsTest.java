package fi.velvotro.polarflow.activity.main.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareJobsTest {

    private static final String SESSION = "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY";

    @Test
    public void aPhotoPickedToShareASessionOpensTheImageEditorWithIt() throws Exception {
        AppLauncher.signedIn(1L);
        Activity selection = AppLauncher.startApp(ShareSelectionActivity.class.getName(), SESSION + "=2026-12-01T08:00:00.000,"
                + "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG=training");
        assertEquals(ShareSelectionActivity.class, selection.getClass());

        // The user picks a photo from the gallery.
        selection.findViewById(R.id.glyph_unavailable_layout).performClick();
        Intent picker = shadowOf(selection).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(selection).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadowOf(selection).getNextStartedActivity();
        assertEquals(ShareImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("2026-12-01T08:00:00.000", editor.getStringExtra(SESSION));
        assertEquals(photo.toString(), editor.getStringExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI"));
        assertTrue(selection.isFinishing());
        AppLauncher.stopApp();
    }

    @Test
    public void aPhotoTakenToShareASessionIsWrittenThroughTheAppsFileProviderAndEdited() throws Exception {
        AppLauncher.signedIn(1L);
        Activity selection = AppLauncher.startApp(ShareSelectionActivity.class.getName(), SESSION + "=2026-12-01T08:00:00.000");

        selection.findViewById(R.id.glyph_loading_layout).performClick();
        Intent camera = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("fi.velvotro.polarflow.provider", output.getAuthority());
        shadowOf(selection).receiveResult(camera, Activity.RESULT_OK, null);

        Intent editor = shadowOf(selection).getNextStartedActivity();
        assertEquals(ShareImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.toString(), editor.getStringExtra("fi.velvotro.polarflow.activity.main.share.IMAGE_URI"));
        AppLauncher.stopApp();
    }

    /** §19 Share as link: the server makes the session's link, which the screen shows and shares as text. */
    @Test
    public void aSessionsLinkIsMadeByTheServerShownAndSharedAsText() throws Exception {
        List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = AppLauncher.serve(exchange -> {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            requests.add(call + "?" + exchange.getRequestURI().getQuery());
            byte[] token = "{\"token\":\"t0k3n\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            boolean made = call.equals("POST /v2/users/1/content-share");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(made ? 200 : 404, made ? token.length : -1);
            if (made) {
                exchange.getResponseBody().write(token);
            }
            exchange.close();
        });
        try {
            AppLauncher.signedIn(1L);
            String session = fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest.Companion.storedSession("Easy run");
            // as the session's analysis opens the share options
            Activity selection = AppLauncher.startApp(new Intent(RuntimeEnvironment.getApplication(), ShareSelectionActivity.class)
                    .putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE", session)
                    .putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE",
                            fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType.TRAINING_SESSION)
                    .putExtra(SESSION, session));
            selection.findViewById(R.id.glyph_layout).performClick();
            Activity link = AppLauncher.startApp(shadowOf(selection).getNextStartedActivity());
            assertTrue(AppLauncher.idleUntil(() -> url(link) != null, 10_000));
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /v2/users/1/content-share?content-type=TRAINING_SESSION&")));

            String shown = url(link);
            link.findViewById(R.id.second_button_2).performClick();
            Intent chooser = shadowOf(link).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(link.isFinishing());
        } finally {
            AppLauncher.stopApp();
            AppLauncher.stopServing(server);
        }
    }

    private static String url(Activity link) {
        return AppLauncher.shownTexts(link.getWindow().getDecorView()).stream().filter(t -> t.endsWith("t0k3n")).findFirst().orElse(null);
    }
}
