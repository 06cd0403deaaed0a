package fi.velvotro.polarflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import fi.velvotro.polarflow.activity.ProbeActivity;
import fi.velvotro.polarflow.data.sleep.sleepdetection.SleepDetectionRepository;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void entryPointsAndLocatorResolveThroughTheGraph() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, BaseApplication.appContext);
        Object graph = EntryPointAccessors.fromApplication(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class);
        assertSame(BaseApplication.getComponent(), graph);
        SleepDetectionRepository repository = BaseApplication.getInstance().getRepository(SleepDetectionRepository.class);
        assertNotNull(repository);
        assertSame(repository, BaseApplication.getServiceLocator().get(SleepDetectionRepository.class));
    }

    @Test
    public void activityIsInjectedFromTheApplicationGraph() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertSame(BaseApplication.getComponent(), activity.injectedFrom);
    }

    @Test
    public void foregroundFollowsStartedActivitiesAndIsBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                seen.add(BaseApplication.isAppInForeground());
            }
        }, new IntentFilter(BaseApplication.ACTION_APPLICATION_AT_FOREGROUND_CHANGED));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(BaseApplication.isAppInForeground());
        second.pause().stop();
        ShadowLooper.idleMainLooper();

        assertFalse(BaseApplication.isAppVisible());
        assertEquals(List.of(true, false), seen);
    }
}
