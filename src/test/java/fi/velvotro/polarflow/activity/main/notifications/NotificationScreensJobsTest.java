/*
 * Covers the notification screens: the settings switch that disables the program notification
 * types, the inbox listing a saved notification, and the dialogs opened from in-app messages.
 * Tests seed NotificationsRepository through runBlocking, start MainActivity and reach the inbox
 * with openMenuItem. They then read the repository back through shown and disabled, which each
 * take the first value a flow emits. openMenuItem, built on composeRoots and clickable, finds and
 * taps a Compose menu item by its text, and other test classes call it too. Each test stops the
 * app as its last step.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.Button;
import com.google.firebase.inappmessaging.model.MessageType;
import com.google.firebase.inappmessaging.model.Text;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.programs.ProgramsFragment;
import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.Apart;
import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.notifications.NotificationListData;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotificationScreensJobsTest {

    @Test
    public void switchingOffProgramNotificationsDisablesTheProgramTypes() throws Exception {
        // Starts the app and then signs in user 1.
        AppLauncher.startApp("", "");
        AppLauncher.signIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The login screen takes the signed-in user on to the main screen; the user then opens the notification settings.
        AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
        // Takes every recorded started-activity intent off the queue, so none is left over from
        // the login flow.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The settings screen is started directly rather than from a menu.
        Activity shown = AppLauncher.startApp(NotificationSettingsActivity.class.getName(), "");
        assertEquals(NotificationSettingsActivity.class, shown.getClass());

        CompoundButton programs = shown.findViewById(R.id.firstSwitch);
        // setChecked only notifies listeners on a change, so switching on and then off makes sure
        // an off change happens whatever state the switch started in.
        programs.setChecked(true);
        programs.setChecked(false);

        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        // Switching the programs off must store exactly these three types as disabled.
        Set<NotificationType> expected = Set.of(NotificationType.ATP_PARENT_TYPE, NotificationType.ATP_WEEK_AWARD,
                NotificationType.ATP_PERIOD_AWARD);
        // Set equality, so the order the repository returns them in does not matter.
        assertTrue(AppLauncher.idleUntil(() -> disabled(repository).equals(expected), 10_000));
        // and the screen's state follows the stored choice
        NotificationSettingsViewModel viewModel = new ViewModelProvider((FragmentActivity) shown).get(NotificationSettingsViewModel.class);
        // The LiveData may be null until its first value; its list is compared as a set.
        assertTrue(AppLauncher.idleUntil(() -> viewModel.getDisabledTypes().getValue() != null
                && new HashSet<>(viewModel.getDisabledTypes().getValue()).equals(expected), 10_000));
        AppLauncher.stopApp();
    }

    @Test
    public void aShownNotificationIsListedInTheInboxAndATapMarksItReadAndOpensItsPreview() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        // A program's week award has been shown in the system tray, as the scheduler's alarm does.
        DateTime at = DateTime.now().minusHours(1).withMillisOfSecond(0);
        // runBlocking lets Java call the suspend save and waits for it to finish before the screen
        // opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.saveNotification(
                new NotificationData(NotificationType.ATP_WEEK_AWARD, at, "", null, true, true, false, null, null, null, null, null, null, null, false), continuation));

        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        // Not wrapped in idleUntil here, so the menu must already hold the item.
        assertTrue(openMenuItem(main, R.string.main_menu_notifications));
        // The inbox is the fragment the menu tap put in fragment_container.
        NotificationsFragment inbox = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = inbox.requireView().findViewById(R.id.recycler_view);
        // Adapter count rather than laid-out children: exactly the one saved notification.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000));
        list.getChildAt(0).findViewById(R.id.content).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's record.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewNotificationsDataActivity.class.getName(), preview.getComponent().getClassName());
        // The intent carries the notification's type as a serializable extra.
        assertEquals(NotificationType.ATP_WEEK_AWARD, preview.getSerializableExtra(PreviewNotificationsDataActivity.EXTRA_PREVIEW_NOTIFICATION_TYPE));
        // Reads the repository again on each poll until the first listed notification is marked
        // read.
        assertTrue(AppLauncher.idleUntil(() -> shown(repository).get(0).isRead(), 10_000));
        // the system starts the preview: the award's program
        FragmentActivity opened = (FragmentActivity) AppLauncher.startApp(preview);
        // The preview opens the programs screen in container_1.
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.container_1) instanceof ProgramsFragment);
        AppLauncher.stopApp();
    }

    @Test
    public void generalNotificationsOfCardAndModalTypeOpenTheirMessageInADialog() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        // Two in-app messages, saved as InAppMessagingDisplay saves a message once it is dismissed.
        save(repository, 2, MessageType.CARD, "Card title", "Card body", "Read more", "Later");
        // The card is two hours old and the modal one hour old, which fixes their order in the
        // list.
        save(repository, 1, MessageType.MODAL, "Modal title", "Modal body", "Got it");

        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        assertTrue(openMenuItem(main, R.string.main_menu_notifications));
        NotificationsFragment inbox = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = inbox.requireView().findViewById(R.id.recycler_view);
        // Child count: both rows must be laid out before they are clicked by position.
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 2, 10_000));
        // the newest first: the modal, then the card
        list.getChildAt(1).findViewById(R.id.content).performClick();
        // Runs queued main-thread work so the dialog is showing before its texts are read.
        ShadowLooper.idleMainLooper();
        Apart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Card title", "Card body", "Read more", "Later");
        list.getChildAt(0).findViewById(R.id.content).performClick();
        ShadowLooper.idleMainLooper();
        // Unlike the card, the modal's texts include the close glyph.
        Apart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.glyph_close), "Modal title", "Modal body", "Got it");
        AppLauncher.stopApp();
    }

    @Test
    public void aModalMessageWithNoButtonsOpensWithOnlyItsCloseButton() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        NotificationsRepository repository = BaseApplication.getComponent().get(NotificationsRepository.class);
        // the message came with an action list that holds no button
        save(repository, 1, MessageType.MODAL, "Modal title", "Modal body");

        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        assertTrue(openMenuItem(main, R.string.main_menu_notifications));
        NotificationsFragment inbox = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = inbox.requireView().findViewById(R.id.recycler_view);
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == 1, 10_000));
        list.getChildAt(0).findViewById(R.id.content).performClick();
        ShadowLooper.idleMainLooper();
        View modal = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Apart.texts(modal, main.getString(R.string.glyph_close), "Modal title", "Modal body");
        // With an empty action list, the OK button is not shown.
        assertFalse(modal.findViewById(R.id.ok_button).isShown());
        // The close button dismisses the dialog, so the latest dialog no longer shows.
        modal.findViewById(R.id.close_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppLauncher.stopApp();
    }

    /**
     * Saves one GENERAL notification carrying an in-app message of the given type, dated hoursAgo
     * hours back; buttons may be empty, which gives an empty action list rather than null.
     */
    private static void save(NotificationsRepository repository, int hoursAgo, MessageType type, String title, String body,
            String... buttons) throws InterruptedException {
        List<Action> actions = new ArrayList<>();
        for (String button : buttons) {
            // One Action per label, in the order given.
            actions.add(new Action("", new Button(new Text(button))));
        }
        NotificationData message = new NotificationData(NotificationType.GENERAL, DateTime.now().minusHours(hoursAgo).withMillisOfSecond(0),
                "", null, true, true, false, type, title, body, null, "campaign" + hoursAgo, actions, null, false);
        // Blocks until the save completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.saveNotification(message, continuation));
    }

    /** Opens the main screen's navigation menu item with the title, as a tap on it does; false while the menu has none. */
    public static boolean openMenuItem(Activity activity, int titleId) {
        SemanticsNode item = null;
        // the drawer's menu lies above the screen's content, whose cards may carry the same title
        List<RootForTest> roots = composeRoots(activity.getWindow().getDecorView(), new ArrayList<>());
        // composeRoots collects roots in view-tree order, where later siblings draw above earlier
        // ones; reversing searches the topmost root first.
        java.util.Collections.reverse(roots);
        for (RootForTest root : roots) {
            // Once a root yields a match, keeping item makes the later roots no longer searched.
            item = item != null ? item : clickable(root.getSemanticsOwner().getRootSemanticsNode(), activity.getString(titleId));
        }
        // No root holds a clickable node with this exact text yet.
        if (item == null) {
            return false;
        }
        // Runs the node's click action directly and asserts that it reports the click as handled.
        assertTrue(item.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke());
        // Runs the main-thread work the click queued, such as a fragment or activity change.
        ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * Depth-first walk of the view tree that adds each Compose root without looking inside it, and
     * returns the list passed in.
     */
    private static List<RootForTest> composeRoots(View view, List<RootForTest> found) {
        if (view instanceof RootForTest) {
            found.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Pre-order search of the semantics tree for the first node that has a click action and a text
     * entry exactly equal to text; null when none matches.
     */
    private static SemanticsNode clickable(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && config.contains(SemanticsProperties.INSTANCE.getText())
                && config.get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> t.getText().equals(text))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Blocks until the notifications flow emits, and returns that first list.
     */
    private static List<NotificationListData> shown(NotificationsRepository repository) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(repository.getNotificationsFlow(), continuation));
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers, including lambdas given to idleUntil, need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The first emitted list of disabled types, as a set, so order and duplicates do not matter.
     */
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
