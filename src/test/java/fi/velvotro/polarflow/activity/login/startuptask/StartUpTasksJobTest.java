package fi.velvotro.polarflow.activity.login.startuptask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartUpTasksJobTest {

    @Test
    public void openingTheAppWithAStoredSessionRemovesTheEmptyUsersLeftBehind() throws Exception {
        AppLauncher.startApp("", "");
        AppLauncher.signIn(1L);
        BaseApplication.getComponent().get(UserRepository.class).setUsernameBlocking("runner@example.com");
        new User().save(); // a user row without a remote identifier, as an earlier version could leave
        assertEquals(1, emptyUsers());
        AppLauncher.stopApp();

        // The app is opened again: the login screen finds the stored session and runs the start-up tasks.
        AppLauncher.startApp("", "");

        assertTrue(AppLauncher.idleUntil(() -> emptyUsers() == 0, 20_000));
        AppLauncher.stopApp();
    }

    private static int emptyUsers() {
        return SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", "0").size();
    }
}
