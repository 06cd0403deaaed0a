/*
 * Pages through one device's introduction content with a ViewPager. The device arrives as a
 * parcelable extra, and its content list is copied into pages. A state pager adapter builds one
 * fragment per entry, with that entry as its argument. Next advances a page or, on the last page,
 * ends the flow. Back steps one page back or, from the first page, ends it. The current page
 * survives recreation through saved state.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.content.Context;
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
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionContent;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a device's onboarding features from remote config, one ConfigurableFeatureIntroductionFragment
 * page per feature. Opened from the device settings menu, or at the end of a device setup (then the
 * LAUNCHED_FROM_FTU extra is set and the main screen follows the last page).
 */
public class ConfigurableFeatureIntroductionActivity extends BaseActivity {
    private static final String TAG = "ConfigurableFeatureIntroductionActivity";

    /**
     * createIntent never sets EXTRA_LAUNCHED_FROM_FTU, so an intent built by it opens in menu
     * mode, and finishIntroduction then only closes the screen.
     */
    private static final String EXTRA_INTRODUCTION_DEVICE =
            "fi.velvotro.polarflow.activity.main.featureintroduction.INTRODUCTION_DEVICE";
    private static final String EXTRA_LAUNCHED_FROM_FTU =
            "fi.velvotro.polarflow.activity.main.featureintroduction.LAUNCHED_FROM_FTU";
    /** Argument key ConfigurableFeatureIntroductionFragment reads its page content from. */
    private static final String ARG_FEATURE_INTRODUCTION_DATA =
            "fi.velvotro.polarflow.activity.main.featureintroduction.FEATURE_INTRODUCTION_DATA";
    /**
     * Bundle key for the pager position. onSaveInstanceState writes it and onCreate reads it.
     */
    private static final String STATE_PAGE = "fi.velvotro.polarflow.activity.main.featureintroduction.PAGE";

    /**
     * Guards inject() so the component injects this activity at most once, even if inject() is
     * called again.
     */
    private boolean injected = false;
    /**
     * Filled once in onCreate. The adapter, the button label and the click handler all read its
     * size, so it must not change after that.
     */
    private final List<IntroductionContent> pages = new ArrayList<>();
    private boolean launchedFromFtu = false;

    private ViewPager pager;
    private Button nextButton;

    public static Intent createIntent(Context context, IntroductionDevice device) {
        Intent intent = new Intent(context, ConfigurableFeatureIntroductionActivity.class);
        intent.putExtra(EXTRA_INTRODUCTION_DEVICE, device);
        return intent;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConfigurableFeatureIntroductionActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectConfigurableFeatureIntroductionActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_introduction_activity);

        launchedFromFtu = getIntent().getBooleanExtra(EXTRA_LAUNCHED_FROM_FTU, false);
        IntroductionDevice device = getIntent().getParcelableExtra(EXTRA_INTRODUCTION_DEVICE);
        // A missing device adds no pages, and the empty check below handles that case.
        if (device != null) {
            pages.addAll(device.getContent());
        }
        // With no pages the screen ends at once and returns before any view lookup, so pager and
        // nextButton stay null. That is why later code checks pager.
        if (pages.isEmpty()) {
            Logger.warn(TAG, "No introduction content to show");
            finishIntroduction();
            return;
        }

        pager = findViewById(R.id.feature_introduction_pager);
        PageIndicatorLayout pageIndicator = findViewById(R.id.feature_introduction_page_indicator);
        nextButton = findViewById(R.id.feature_introduction_next_button);

        pager.setAdapter(new ContentPagerAdapter());
        // A restored page is clamped to the last index. For example, a saved page 4 with three
        // pages restores page 2. A fresh start begins at 0.
        int page = savedInstanceState != null ? Math.min(savedInstanceState.getInt(STATE_PAGE, 0), pages.size() - 1) : 0;
        pager.setCurrentItem(page, false);
        pageIndicator.setupWithListener(pages.size(), page, pager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }
        });
        // The listener only fires on later page changes, so the label for the starting page is set
        // here.
        updateNextButton(page);
        nextButton.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            // With three pages, a tap on page 0 or 1 scrolls on, and a tap on page 2 ends the
            // flow.
            if (current < pages.size() - 1) {
                pager.setCurrentItem(current + 1, true);
            } else {
                finishIntroduction();
            }
        });
    }

    private void updateNextButton(int position) {
        // Every page except the last reads continue. The last reads OK, matching the click handler
        // that finishes there.
        nextButton.setText(position < pages.size() - 1 ? R.string.continue_ : R.string.ok);
    }

    @Override
    public void onBackPressed() {
        // pager is null when onCreate ended early on empty content, so back then just ends the
        // flow.
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else {
            finishIntroduction();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            outState.putInt(STATE_PAGE, pager.getCurrentItem());
        }
    }

    /**
     * After a device setup the screen that opened this one has already finished, so the main
     * screen is brought up (reused when it is still in the task); otherwise this just closes.
     */
    private void finishIntroduction() {
        if (launchedFromFtu) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP closes the activities above an existing main screen and
            // delivers this intent to it, instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs in both cases, so this screen never stays in the back stack.
        finish();
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    private class ContentPagerAdapter extends FragmentStatePagerAdapter {
        ContentPagerAdapter() {
            // Off-screen pages are held at STARTED, and only the visible page is resumed.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The state adapter may destroy and recreate pages. The argument bundle lets a
            // recreated fragment find its content again.
            ConfigurableFeatureIntroductionFragment fragment = new ConfigurableFeatureIntroductionFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_FEATURE_INTRODUCTION_DATA, pages.get(position));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
