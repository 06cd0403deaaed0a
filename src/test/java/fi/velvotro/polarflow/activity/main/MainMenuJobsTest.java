/*
 * Opens two links from the main menu and checks the browser intent each one sends. The test signs
 * in and polls until each menu item can be opened, using helpers from other test classes. The
 * first link waits for a lookup in the background before its intent appears, while the second
 * needs no wait. Each intent is taken off Robolectric's record of started activities.
 */
package fi.velvotro.polarflow.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

/** The main menu's links: the tutorials and the shop, opened in the browser. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainMenuJobsTest {

    /**
     * Runs after a failure too, so the app never stays open for the next test.
     */
    @After
    public void stop() {
        AppLauncher.stopApp();
    }

    @Test
    public void tutorialsOpenTheFeaturePagesAndShopTheShop() throws Exception {
        MyDayJobsTest.signIn();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");

        // Polls until the helper reports that the menu item was opened.
        assertTrue(AppLauncher.idleUntil(() -> NotificationScreensJobsTest.openMenuItem(main, R.string.menuTutorials), 30_000));
        // the page is looked up in the background, then opened
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 30_000));
        // Taking the intent clears it, so the shop's intent is the next one read.
        Intent tutorials = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tutorials.getAction());
        // the user has no watch whose own feature pages the app knows: the general ones
        assertEquals(main.getString(R.string.main_activity_url), tutorials.getDataString());

        // The shop link opens straight away, so no wait comes before its intent is read.
        assertTrue(AppLauncher.idleUntil(() -> NotificationScreensJobsTest.openMenuItem(main, R.string.shopAndServices), 30_000));
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://www.vendor.example/shop?utm_source=Flow_InApp_Link&utm_medium=app", shop.getDataString());
    }
}
