package fi.velvotro.polarflow.core.remoteconfig;

import static org.junit.Assert.assertEquals;

import fi.velvotro.polarflow.BaseApplication;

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
        java.util.Map<String, Object> values = new java.util.HashMap<>();
        java.util.regex.Matcher entry = java.util.regex.Pattern.compile("<key>(.*?)</key>\\s*<value>(.*?)</value>", java.util.regex.Pattern.DOTALL)
                .matcher(java.nio.file.Files.readString(java.nio.file.Path.of("src/main/res/xml/remote_config_defaults.xml")));
        while (entry.find()) {
            values.put(entry.group(1), entry.group(2));
        }
        values.put("quick_sync_support", "{\"isQuickSyncEnabled\":true,\"syncWeatherWithQuickSync\":false,\"coolDownPeriodFromPreviousSyncStopInMinutes\":5}");
        com.google.android.gms.tasks.Task<Void> config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        for (int i = 0; i < 500 && !config.isComplete(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(5L, BaseApplication.getComponent().get(QuickSyncConfigProvider.class).getCoolDownPeriodInMinutes());
    }
}
