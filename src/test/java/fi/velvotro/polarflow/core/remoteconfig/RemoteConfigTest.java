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
}
