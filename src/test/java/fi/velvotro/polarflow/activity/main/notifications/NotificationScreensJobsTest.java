package fi.velvotro.polarflow.activity.main.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationScreensJobsTest {

    @Test
    public void switchingOffProgramNotificationsDisablesTheProgramTypes() throws Exception {
        AppLauncher.startApp("", "");
        AppLauncher.signIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The login screen takes the signed-in user on to the main screen; the user then opens the notification settings.
        AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Activity shown = AppLauncher.startApp(NotificationSettingsActivity.class.getName(), "");
        assertEquals(NotificationSettingsActivity.class, shown.getClass());

        CompoundButton programs = shown.findViewById(R.id.firstSwitch);
        programs.setChecked(true);
        programs.setChecked(false);

        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        Set<NotificationType> expected = Set.of(NotificationType.ATP_PARENT_TYPE, NotificationType.ATP_WEEK_AWARD,
                NotificationType.ATP_PERIOD_AWARD);
        assertTrue(AppLauncher.idleUntil(() -> disabled(repository).equals(expected), 10_000));
        // and the screen's state follows the stored choice
        NotificationSettingsViewModel viewModel = new ViewModelProvider((FragmentActivity) shown).get(NotificationSettingsViewModel.class);
        assertTrue(AppLauncher.idleUntil(() -> viewModel.getDisabledTypes().getValue() != null
                && new HashSet<>(viewModel.getDisabledTypes().getValue()).equals(expected), 10_000));
        AppLauncher.stopApp();
    }

    private static Set<NotificationType> disabled(NotificationsRepository repository) {
        try {
            List<NotificationType> types = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(repository.getDisabledNotificationsFlow(), continuation));
            return new HashSet<>(types);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
