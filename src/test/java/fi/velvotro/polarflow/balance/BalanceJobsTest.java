package fi.velvotro.polarflow.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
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
}
