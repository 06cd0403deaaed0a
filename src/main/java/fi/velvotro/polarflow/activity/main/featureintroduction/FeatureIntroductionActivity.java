package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.login.registration.RegistrationDeviceReadyForUseActivity;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

import notifications.NotificationServiceManager;

/**
 * Shows the built-in feature introductions a device setup or firmware update asks for, one page
 * each, and then takes the step that follows them.
 *
 * The "ACTION_LIST" extra is an int array: introduction pages (1 sleep, 2 continuous heart rate,
 * 3 mobile GPS) in the order to show, then one final step (4 firmware update, 5 device ready for
 * use, 6 return to the caller); unused slots are 0. For example {2, 1, 4, 0} shows the heart rate
 * and sleep pages and then starts the firmware update.
 */
public class FeatureIntroductionActivity extends BaseActivity {
    private static final String TAG = "FeatureIntroductionActivity";

    public static final String EXTRA_ACTION_LIST = "ACTION_LIST";
    private static final String EXTRA_FTU_STARTED_BEFORE_LOGIN =
            "fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN";
    private static final String EXTRA_INTRO_ACTION =
            "fi.velvotro.polarflow.activity.main.featureintroduction.INTRO_ACTION";
    private static final String STATE_PAGE = "fi.velvotro.polarflow.activity.main.featureintroduction.PAGE";

    public static final int ACTION_SLEEP = 1;
    public static final int ACTION_CONTINUOUS_HR = 2;
    public static final int ACTION_MOBILE_GPS = 3;
    public static final int ACTION_FIRMWARE_UPDATE = 4;
    public static final int ACTION_DEVICE_READY_FOR_USE = 5;
    public static final int ACTION_RETURN = 6;

    CurrentDeviceProvider currentDeviceProvider;
    NotificationServiceManager notificationManager;
    FlowNotificationManager flowNotificationManager;
    DeviceManager deviceManager;

    private boolean injected = false;
    private final List<Integer> introPages = new ArrayList<>();
    private int finalAction = ACTION_RETURN;
    private boolean ftuStartedBeforeLogin = false;
    private boolean finalActionDone = false;

    private ViewPager pager;
    private PageIndicatorLayout pageIndicator;
    private Button nextButton;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FeatureIntroductionActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectFeatureIntroductionActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_introduction_activity);

        readActions(getIntent().getIntArrayExtra(EXTRA_ACTION_LIST));
        ftuStartedBeforeLogin = getIntent().getBooleanExtra(EXTRA_FTU_STARTED_BEFORE_LOGIN, false);
        Logger.debug(TAG, "Introduction pages " + introPages + ", final action " + finalAction);

        // Nothing to introduce: the flow goes straight on to its next step.
        if (introPages.isEmpty()) {
            runFinalAction();
            return;
        }

        pager = findViewById(R.id.feature_introduction_pager);
        pageIndicator = findViewById(R.id.feature_introduction_page_indicator);
        nextButton = findViewById(R.id.feature_introduction_next_button);

        pager.setAdapter(new IntroductionPagerAdapter());
        int page = savedInstanceState != null ? Math.min(savedInstanceState.getInt(STATE_PAGE, 0), introPages.size() - 1) : 0;
        pager.setCurrentItem(page, false);
        pageIndicator.setupWithListener(introPages.size(), page, pager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }
        });
        updateNextButton(page);
        nextButton.setOnClickListener(v -> showNextPage());
    }

    /**
     * Pages keep their given order, a repeated page is shown once, and the first final step ends
     * the list (0 entries are padding).
     */
    private void readActions(int[] actions) {
        if (actions == null) {
            return;
        }
        for (int action : actions) {
            if (action == ACTION_SLEEP || action == ACTION_CONTINUOUS_HR || action == ACTION_MOBILE_GPS) {
                if (!introPages.contains(action)) {
                    introPages.add(action);
                }
            } else if (action == ACTION_FIRMWARE_UPDATE || action == ACTION_DEVICE_READY_FOR_USE || action == ACTION_RETURN) {
                finalAction = action;
                break;
            }
        }
    }

    private void updateNextButton(int position) {
        nextButton.setText(position < introPages.size() - 1 ? R.string.continue_ : R.string.ok);
    }

    private void showNextPage() {
        int current = pager.getCurrentItem();
        if (current < introPages.size() - 1) {
            pager.setCurrentItem(current + 1, true);
        } else {
            runFinalAction();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages backwards; from the first page the flow moves on as if the
        // introduction had been read, so the setup or update is never left half-way.
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else {
            runFinalAction();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            outState.putInt(STATE_PAGE, pager.getCurrentItem());
        }
    }

    private void runFinalAction() {
        if (finalActionDone) {
            return;
        }
        finalActionDone = true;
        switch (finalAction) {
            case ACTION_FIRMWARE_UPDATE:
                startFirmwareUpdate();
                break;
            case ACTION_DEVICE_READY_FOR_USE:
                Intent intent = new Intent(this, RegistrationDeviceReadyForUseActivity.class);
                intent.putExtra(EXTRA_FTU_STARTED_BEFORE_LOGIN, ftuStartedBeforeLogin);
                startActivity(intent);
                break;
            default:
                // The caller (a firmware update screen) goes on from its result.
                setResult(RESULT_OK);
                break;
        }
        finish();
    }

    private void startFirmwareUpdate() {
        UserDevice device = currentDeviceProvider.get();
        if (device == null) {
            Logger.warn(TAG, "No current device, firmware update not started");
            return;
        }
        // Same start as from the FTU flow: first try, sync needed before the update.
        TrainingComputerUpdateActivity.startUpdateActivity(this, device, notificationManager,
                flowNotificationManager, deviceManager, 0, true, ftuStartedBeforeLogin);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    private class IntroductionPagerAdapter extends FragmentStatePagerAdapter {
        IntroductionPagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            int action = introPages.get(position);
            if (action == ACTION_SLEEP) {
                return new SleepIntroductionFragment();
            }
            // The simple fragment shows the GPS introduction for 3 and the continuous heart rate
            // introduction otherwise.
            SimpleFeatureIntroductionFragment fragment = new SimpleFeatureIntroductionFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_INTRO_ACTION, action);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return introPages.size();
        }
    }
}
