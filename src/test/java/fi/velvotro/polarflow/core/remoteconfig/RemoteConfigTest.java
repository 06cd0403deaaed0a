package fi.velvotro.polarflow.core.remoteconfig;

import static org.junit.Assert.assertEquals;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.host.AppLauncher;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void valueWaitsForTheFetchAndComesFromTheConfigNotTheCallersDefault() throws InterruptedException {
        RemoteConfig config = BaseApplication.getInstance().getRemoteConfig();
        TestObserver<String> observer = config.getStringValue("onboarding_config_json", "caller's default").test();
        // The value is read on an io thread and handed to the main looper.
        for (int i = 0; i < 500 && observer.values().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        observer.assertNoErrors();
        assertEquals("{\"devices\": []}", observer.values().get(0));
    }

    @Test
    public void theQuickSyncCooldownIsTheConfigsMinutes() throws Exception {
        // The remote configuration sets a quick sync cooldown of 5 minutes (its other values are the defaults).
        AppLauncher.remoteConfig("quick_sync_support",
                "{\"isQuickSyncEnabled\":true,\"syncWeatherWithQuickSync\":false,\"coolDownPeriodFromPreviousSyncStopInMinutes\":5}");
        assertEquals(5L, BaseApplication.getComponent().get(QuickSyncConfigProvider.class).getCoolDownPeriodInMinutes());
    }
}
