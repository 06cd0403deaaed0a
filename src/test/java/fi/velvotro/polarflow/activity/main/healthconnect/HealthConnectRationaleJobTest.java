/*
 * Checks that the app's manifest sends Health Connect's rationale action and the permission-usage
 * intent to one activity, and that starting that activity shows a WebView loading the privacy
 * notice in the device language. handlerOf resolves an intent within the app's own package and
 * demands exactly one match. find searches a view tree for the first view of a given type. The app
 * is stopped after each test.
 */
package fi.velvotro.polarflow.activity.main.healthconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import fi.velvotro.polarflow.host.AppLauncher;

/** Health Connect's rationale: the screen it opens from its permission page to show why the app asks for the data. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HealthConnectRationaleJobTest {

    @After
    public void stop() {
        AppLauncher.stopApp();
    }

    @Test
    public void theRationaleShowsThePrivacyNotice() throws Exception {
        // Health Connect looks up the app's activity for its action (Android 14+: the permission-usage alias) and
        // starts it.
        ActivityInfo rationale = handlerOf(new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"));
        ActivityInfo usage = handlerOf(new Intent("android.intent.action.VIEW_PERMISSION_USAGE")
                .addCategory("android.intent.category.HEALTH_PERMISSIONS"));
        // The usage entry points at the rationale activity through targetActivity, so both intents
        // open the same screen.
        assertEquals(rationale.name, usage.targetActivity);
        // Only callers holding this permission may start the usage entry.
        assertEquals("android.permission.START_VIEW_PERMISSION_USAGE", usage.permission);

        // The notice's spinner turns until the page has loaded, which Robolectric's WebView never reports: frames are
        // drawn only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        Activity shown = AppLauncher.startApp(new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE")
                .setClassName(rationale.packageName, rationale.name));

        assertTrue(shown instanceof HealthConnectRationaleActivity);
        // With the choreographer paused, each poll moves the main looper on 50 ms and then
        // searches the decor view. The assertion fails if no WebView appears within the bound
        // given to idleUntil.
        assertTrue(AppLauncher.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(shown.getWindow().getDecorView(), WebView.class) != null;
        }, 10_000));
        WebView notice = find(shown.getWindow().getDecorView(), WebView.class);
        // The path begins with the default locale's language, so "en" gives "/en/legal/...". The
        // expected URL is therefore built the same way.
        assertEquals("https://www.vendor.example/" + Locale.getDefault().getLanguage()
                + "/legal/privacy-notice?blredir&utm_source=Flow_InApp_Link&utm_medium=app", shadowOf(notice).getLastLoadedUrl());
    }

    private static ActivityInfo handlerOf(Intent intent) {
        List<android.content.pm.ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent.setPackage(RuntimeEnvironment.getApplication().getPackageName()),
                        PackageManager.ResolveInfoFlags.of(0));
        // Zero or several matching activities fail here, with the intent printed as the message.
        assertEquals(intent.toString(), 1, found.size());
        return found.get(0).activityInfo;
    }

    /**
     * Searches depth-first in pre-order: the view itself is tested before its children, and
     * children are visited in index order. Returns the first match, or null when the subtree has
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
