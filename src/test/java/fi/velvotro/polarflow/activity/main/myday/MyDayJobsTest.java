package fi.velvotro.polarflow.activity.main.myday;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsActivity;
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsViewModel;
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.myday.MyDayDataType;
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDayJobsTest {

    @Test
    public void theMainScreenOpensOnMyDayWhichSetsUpTheDefaultCards() throws Exception {
        signIn();
        fi.velvotro.polarflow.activity.main.MainActivity main = (fi.velvotro.polarflow.activity.main.MainActivity)
                AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        AppLauncher.idleUntil(() -> !enabled(repository).isEmpty(), 10_000);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyDayPagerFragment));
        assertTrue(enabled(repository).contains(MyDayDataType.SLEEP_TIME));
        AppLauncher.stopApp();
    }

    @Test
    public void settingsScreenListsTheCardsAndStoresATurnedOffCard() throws Exception {
        signIn();
        // My Day writes the default card settings when it first shows (MyDayViewModel); its menu opens the settings.
        fi.velvotro.polarflow.activity.main.MainActivity main = (fi.velvotro.polarflow.activity.main.MainActivity)
                AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        AppLauncher.idleUntil(() -> !enabled(repository).isEmpty(), 10_000);
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyDayPagerFragment).findFirst().get()
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.myDaySettingsFragment));
        MyDaySettingsActivity shown = (MyDaySettingsActivity) AppLauncher.startApp(
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        MyDaySettingsViewModel viewModel = new ViewModelProvider(shown).get(MyDaySettingsViewModel.class);
        AppLauncher.idleUntil(() -> !viewModel.getFeatureSettingsLive().getValue().isEmpty(), 10_000);
        List<MyDaySettingListFeature> features = viewModel.getFeatureSettingsLive().getValue();
        assertFalse(features.isEmpty());
        RecyclerView list = shown.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() == features.size());

        MyDayDataType card = features.get(0).getMyDayDataType();
        shown.onFeatureToggled(card, false);
        AppLauncher.idleUntil(() -> !enabled(repository).contains(card), 10_000);
        assertFalse(enabled(repository).contains(card));
        AppLauncher.stopApp();
    }

    /** The blog card's preview: the stored posts, as the blog lists them, on a screen of their own. */
    @Test
    public void theBlogPreviewListsTheStoredPosts() throws Exception {
        signIn();
        fi.velvotro.polarflow.data.blog_data.BlogDao blogs = BaseApplication.getComponent().get(fi.velvotro.polarflow.data.blog_data.BlogDao.class);
        fi.velvotro.polarflow.models.blog.BlogPost post = new fi.velvotro.polarflow.models.blog.BlogPost(5, "2026-12-01", "2026-12-01",
                "Winter running", "Layers", "https://example.com/winter", "", false, null, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> blogs.save(List.of(post), c));

        android.app.Activity preview = AppLauncher.startApp(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PreviewMyDayDataActivity.class).putExtra("preview_my_day_data_type", MyDayDataType.BLOG));
        RecyclerView list = preview.findViewById(R.id.recyclerview);
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        // laid out in the screen's room, as the list is once the post arrives
        android.util.DisplayMetrics screen = list.getResources().getDisplayMetrics();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(screen.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(screen.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, screen.widthPixels, screen.heightPixels);
        assertTrue(AppLauncher.shownTexts(list).toString(), AppLauncher.shownTexts(list).contains("Winter running"));
        AppLauncher.stopApp();
    }

    private static List<?> enabled(MyDaySettingsRepository repository) {
        try {
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(repository.getEnabledDataTypes(false), c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user signs in on the screen the launcher opens, which the test then leaves to open its own; the user data
     * take the user as the app's sign-in sets them, and the user has entered their physical information (else the
     * main screen opens its reminder).
     */
    public static void signIn() throws Exception {
        AppLauncher.startApp("", "");
        AppLauncher.signIn(7L);
        AppLauncher.stopApp();
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().setLastSeenTime(7L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the sign-in screen opened on its way out
        }
    }
}
