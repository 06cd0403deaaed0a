package fi.velvotro.polarflow.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.config.FlowUrlProvider;
import fi.velvotro.polarflow.host.AppLauncher;

/** §23 The test UI opened from the login screen: a tapped backend becomes the remote URL the app reads. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TestUiJobsTest {

    @Test
    public void aTappedBackendIsShownAndStoredAsTheRemoteUrl() throws Exception {
        LoginActivity login = (LoginActivity) AppLauncher.startApp("", "");
        login.openTestUiScreen();
        Intent opened = shadowOf(login).getNextStartedActivity();
        Activity testUi = AppLauncher.startApp(opened.getComponent().getClassName(), "");
        assertEquals(TestUIActivity.class, testUi.getClass());

        RecyclerView list = testUi.findViewById(R.id.remote_urls_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("https://pre-remote.staging.example/v2", ((EditText) testUi.findViewById(R.id.remote_url)).getText().toString());
        assertEquals("https://pre-remote.staging.example/v2", FlowUrlProvider.getBaseUrl());
        // not left through AppLauncher.stopApp: pausing the test UI relaunches login and ends the process
    }
}
