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
        // My Day writes the default card settings when it first shows (MyDayViewModel).
        MyDaySettingsRepository repository = BaseApplication.getComponent().get(MyDaySettingsRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> repository.initializeSettings(c));

        MyDaySettingsActivity shown = (MyDaySettingsActivity) AppLauncher.startApp(MyDaySettingsActivity.class.getName(), "");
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
