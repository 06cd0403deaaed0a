package fi.velvotro.polarflow.activity.main.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
