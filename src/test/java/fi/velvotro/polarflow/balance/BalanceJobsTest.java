package fi.velvotro.polarflow.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
        AppLauncher.idleUntil(() -> physical.getLocalPhysicalInformation().getWeight() == 80.5f, 5_000);
        assertEquals(80.5f, physical.getLocalPhysicalInformation().getWeight(), 0.01f);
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

        // The scale measures 90 kg, more than 10 % off: the screen asks in the incorrect-weight pop-up.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(SensorConnectionService.ACTION_SENSOR_DATA_RECEIVED)
                .putExtra(SensorConnectionService.EXTRA_VALUE, 900).putExtra(SensorConnectionService.EXTRA_UNIT, 0));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(R.layout.balance_incorrect_weight, asked.intent.getIntExtra("intent_popup_layout", 0));
        Activity popup = AppLauncher.startApp(asked.intent);

        // Both weights with room, and no button of another pop-up.
        String info = ((TextView) popup.findViewById(R.id.incorrect_weight_info_value)).getText().toString();
        assertTrue(info, info.contains("90.0 kg") && info.contains("70.0 kg"));
        Apart.check(popup, R.id.incorrect_weight_info_value, R.id.incorrect_weight_cancel_button, R.id.incorrect_weight_continue_button);
        assertEquals(List.of(info, "Cancel", "Continue"), AppLauncher.shownTexts(popup.getWindow().getDecorView()));

        // Continue hands the pop-up's result back to the screen, which stores the measured weight.
        popup.findViewById(R.id.incorrect_weight_continue_button).performClick();
        assertTrue(popup.isFinishing());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        PhysicalInformationCoroutineJavaAdapter physical = BaseApplication.getComponent().get(PhysicalInformationCoroutineJavaAdapter.class);
        AppLauncher.idleUntil(() -> physical.getLocalPhysicalInformation().getWeight() == 90f, 5_000);
        assertEquals(90f, physical.getLocalPhysicalInformation().getWeight(), 0.01f);
        AppLauncher.stopApp();
    }
}
