/*
 * Opens the popup dialog activity with the extras of a firmware update notification and checks the
 * alert it shows. Its message names the device model and the firmware version. The flag read
 * through isFirmwareShowUpdateNotification is false while the dialog is up and true once its
 * positive button is pressed, which also finishes the activity.
 */
package fi.velvotro.polarflow.activity.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;

/** Generic popup / dialog / list pickers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PopupDialogJobsTest {

    @Test
    public void theFirmwareUpdateDialogNamesTheDeviceAndVersionAndRemembersItWasShown() throws Exception {
        AppLauncher.signedIn(1234L);
        // the extras MainActivity.showFirmwareUpdateDialogIfNeeded hands on from a firmware update notification
        Activity shown = AppLauncher.startApp(DialogActivity.class.getName(), "dialog_to_show_intent=firmware_update_dialog,"
                + "fwu_device_model_intent=Polar Vantage V2,fwu_device_uuid_intent=0e030000-0000-0000-0000-00000abcdef1,"
                + "fwu_version_intent=5.1.8");
        assertEquals(DialogActivity.class, shown.getClass());
        // Moves the main looper's clock on by 600 ms, so delayed work has run before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Polar Vantage V2") && message.contains("5.1.8"));
        assertFalse(UserDataRepository.getInstance().isFirmwareShowUpdateNotification());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's handlers run before the flag and the activity's finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserDataRepository.getInstance().isFirmwareShowUpdateNotification());
        assertTrue(shown.isFinishing());
        AppLauncher.stopApp();
    }
}
