/*
 * Exercises the balance scale screen and the main menu's balance item under Robolectric. The scale
 * tests sign in, start the scale screen and feed it the measurement broadcast that the sensor
 * connection service sends through LocalBroadcastManager. The stored weight is then polled from
 * PhysicalInformationCoroutineJavaAdapter until the write lands. A weight far from the day's
 * stored one goes first through the incorrect-weight pop-up, whose result the test hands back to
 * the screen itself. The menu test serves the account's payable features from a local HTTP server,
 * runs the feature sync and opens the balance screen from the main menu.
 */
package fi.velvotro.polarflow.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.popup.PopupActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.userphysicalinformation.WeightSource;
import fi.velvotro.polarflow.service.sensor.SensorConnectionService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BalanceJobsTest {

    @Test
    public void aWeightFromTheScaleServiceIsStoredAsTheUsersMeasuredWeight() throws Exception {
        AppLauncher.signedIn(1L);
        Activity screen = AppLauncher.startApp(BalanceScaleActivity.class.getName(), "");
        // The screen has bound the scale's service: measuring again shows the progress once more.
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.measure_again_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The service's broadcast of a scale's measurement, 80.5 kg.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(SensorConnectionService.ACTION_SENSOR_DATA_RECEIVED)
                .putExtra(SensorConnectionService.EXTRA_VALUE, 805).putExtra(SensorConnectionService.EXTRA_UNIT, 0));
        ShadowLooper.idleMainLooper();
        PhysicalInformationCoroutineJavaAdapter physical = BaseApplication.getComponent().get(PhysicalInformationCoroutineJavaAdapter.class);
        // 80.5 is exact in binary floating point, so == can match the stored float; idleUntil
        // stops once it holds or after 5 s, and the assertions after it report a miss.
        AppLauncher.idleUntil(() -> physical.getLocalPhysicalInformation().getWeight() == 80.5f, 5_000);
        assertEquals(80.5f, physical.getLocalPhysicalInformation().getWeight(), 0.01f);
        // The weight must also be tagged as measured, not only carry the right value.
        assertEquals(WeightSource.MEASURED, physical.getLocalPhysicalInformation().getWeightSource());
        AppLauncher.stopApp();
    }

    @Test
    public void aScaleWeightFarFromTheStoredOneIsAskedAboutInTheIncorrectWeightPopUpWhoseContinueStoresIt() throws Exception {
        AppLauncher.signedIn(1L);
        // The user's stored weight of today, 70 kg.
        EntityManager.getCurrentUser().getCalendarWeightList().addCalendarWeight(new CalendarWeight(System.currentTimeMillis(), 70f));
        Activity screen = AppLauncher.startApp(BalanceScaleActivity.class.getName(), "");
        ShadowDialog.getLatestDialog().dismiss();
        Apart.check(screen, R.id.imageView1, R.id.first_weight, R.id.measure_again_button);
        assertMeasuredAsLaidOut(screen, R.id.imageView1);

        // The scale measures 90 kg, more than 10 % off: the screen asks in the incorrect-weight pop-up.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(SensorConnectionService.ACTION_SENSOR_DATA_RECEIVED)
                .putExtra(SensorConnectionService.EXTRA_VALUE, 900).putExtra(SensorConnectionService.EXTRA_UNIT, 0));
        ShadowLooper.idleMainLooper();
        // The screen starts the pop-up for a result; the shadow only records that start, so the
        // intent is read here and started separately.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The pop-up activity is generic: the layout it inflates comes in the intent_popup_layout
        // extra, read as 0 if missing.
        assertEquals(R.layout.balance_incorrect_weight, asked.intent.getIntExtra("intent_popup_layout", 0));
        Activity popup = AppLauncher.startApp(asked.intent);

        // Both weights with room, and no button of another pop-up.
        String info = ((TextView) popup.findViewById(R.id.incorrect_weight_info_value)).getText().toString();
        assertTrue(info, info.contains("90.0 kg") && info.contains("70.0 kg"));
        Apart.check(popup, R.id.incorrect_weight_info_value, R.id.incorrect_weight_cancel_button, R.id.incorrect_weight_continue_button);
        // An exact, ordered list: the two button labels follow the message, and no other text is
        // shown in the window.
        assertEquals(List.of(info, "Cancel", "Continue"), AppLauncher.shownTexts(popup.getWindow().getDecorView()));

        // Continue hands the pop-up's result back to the screen, which stores the measured weight.
        popup.findViewById(R.id.incorrect_weight_continue_button).performClick();
        assertTrue(popup.isFinishing());
        // The pop-up ran as a separate start, so its result code and data are handed to the screen
        // here, as the screen's result callback would receive them.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        PhysicalInformationCoroutineJavaAdapter physical = BaseApplication.getComponent().get(PhysicalInformationCoroutineJavaAdapter.class);
        AppLauncher.idleUntil(() -> physical.getLocalPhysicalInformation().getWeight() == 90f, 5_000);
        assertEquals(90f, physical.getLocalPhysicalInformation().getWeight(), 0.01f);
        AppLauncher.stopApp();
    }

    @Test
    public void theMainMenusBalanceItemOpensTheProgramsScreenForAnAccountWithTheProgram() throws Exception {
        // The server lists the balance program, payable feature 9, among the account's features.
        byte[] features = ("{\"payableFeatures\":[{\"id\":9,\"name\":\"Balance\",\"description\":\"Weight program\",\"validity_period\":null,"
                + "\"serviceId\":\"balance\",\"created\":\"2025-01-06T10:00:00.000Z\",\"modified\":\"2025-01-06T10:00:00.000Z\"}]}").getBytes("UTF-8");
        // Only user 7's payable-features path gets the JSON with status 200; any other path gets
        // 404 with a length of -1, which for this HTTP server means no body is sent.
        com.sun.net.httpserver.HttpServer server = AppLauncher.serve(exchange -> {
            boolean listed = exchange.getRequestURI().getPath().equals("/v2/users/7/payable-features/list");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(listed ? 200 : 404, listed ? features.length : -1);
            if (listed) {
                exchange.getResponseBody().write(features);
            }
            exchange.close();
        });
        try {
            AppLauncher.signedIn(7L);
            // the app's sync of the account's features stores them; the main menu then offers the balance item
            com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result> work = fi.velvotro.polarflow.core.remotesync.FeatureSyncJobsTest
                    .runWork(sync.SyncRequestFactory.createRequest(java.util.List.of(fi.velvotro.polarflow.models.sync.PolarFeatureType.PAYABLE_FEATURES), null, null, true));
            assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));
            // Set as WatchSyncJobsTest.startWithWatch sets it before the main screen is to open on
            // My Day.
            fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
            Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");

            // Opening the menu item is retried until it succeeds or 20 s pass, as the menu may not
            // yet offer the item.
            assertTrue(AppLauncher.idleUntil(() -> fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest
                    .openMenuItem(main, R.string.balance_title), 20_000));
            // the screen tells the latest weight above its scale, both with room
            TextView latestWeight = main.findViewById(R.id.balance_speech_text);
            // Waits until the text begins with the localized latest-weight label.
            assertTrue(AppLauncher.idleUntil(() -> latestWeight.getText().toString().startsWith(main.getString(R.string.R_TEXT_LATEST_WEIGHT)), 10_000));
            Apart.check(main, R.id.balance_speech_text, R.id.scale_image);
            assertMeasuredAsLaidOut(main, R.id.bmi_weeks, R.id.scale_image, R.id.weight_trend);
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
        }
    }

    /** Each view's measured size, with the state that goes with it, is the size it is laid out at: no measure spec's mode bits. */
    private static void assertMeasuredAsLaidOut(Activity screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            // The resource entry name labels each failure with the view and the dimension that
            // differ.
            String name = screen.getResources().getResourceEntryName(id);
            assertEquals(name + " width", view.getWidth(), view.getMeasuredWidthAndState());
            assertEquals(name + " height", view.getHeight(), view.getMeasuredHeightAndState());
        }
    }
}
