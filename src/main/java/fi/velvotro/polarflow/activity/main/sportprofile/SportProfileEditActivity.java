/*
 * Edits a sport profile. It reads the sport id from the starting intent, loads the user's training
 * computers and, for a multi-sport, its sub-sports on a background executor, then fills a device
 * pager and a sub-sport row on the UI thread. The selected device position and the selected sport
 * id are shared state: the row and pager listeners write them, and createEditIntent reads them
 * when the display and zone-limit editors are started. A RESULT_OK from any editor is passed back
 * as this activity's own result, and the settings stay touch-disabled under a progress view until
 * loading ends.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.messaging.BackgroundExecutor;
import butterknife.ButterKnife;
import dagger.hilt.android.AndroidEntryPoint;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.EditTrainingDisplaysActivity;
import fi.velvotro.polarflow.activity.main.sportprofile.trainingzones.EditZoneLimitsActivity;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.TouchDisableLinearLayout;

/**
 * Edits one sport profile. The pager shows one page per training computer, the multi-sport row
 * picks the sub-sport of a multi-sport, and the editors for displays and zones are started for
 * the selected device and sport.
 */
@AndroidEntryPoint
public class SportProfileEditActivity extends Hilt_SportProfileEditActivity {
    private static final String TAG = "SportProfileEditActivity";
    private static final String EXTRA_SPORT_ID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID";
    /**
     * Three request codes, one per editor; onActivityResult handles them alike and looks only at
     * the result code.
     */
    private static final int REQUEST_EDIT_TRAINING_DISPLAYS = 21;
    private static final int REQUEST_EDIT_LAP_DISPLAYS = 22;
    private static final int REQUEST_EDIT_ZONE_LIMITS = 23;

    CustomScrollView mRootScrollView;
    MultiSportSelectionView mMultiSportLayout;
    ViewPager mDeviceSelectionPager;
    TouchDisableLinearLayout mSettingsLayout;
    PageIndicatorLayout mDevicePageIndicator;
    View mProgressBarView;

    PhysicalInformationCoroutineJavaAdapter mUserPhysicalInformationRepositoryAdapter;
    DeviceRepository mDeviceRepository;
    RemoteSyncManagerCoroutineAdapter mRemoteSyncManagerCoroutineAdapter;
    CurrentDeviceProvider mCurrentDeviceProvider;
    SportCoroutineAdapter mSportCoroutineAdapter;
    UserPreferencesObserver userPreferencesObserver;

    /**
     * Filled on the UI thread in the order the repository returns the devices; the pager pages and
     * mSelectedDevicePosition index into it.
     */
    private final List<DeviceWrapper> mDeviceWrappers = new ArrayList<>();
    /**
     * Sub-sports in the order shown in the row; empty for a sport that is not a multi-sport.
     */
    private final List<SportReference> mSports = new ArrayList<>();
    private SportProfileDeviceSelectionPagerAdapter mPagerAdapter;
    /**
     * The sport the activity was started for; for a multi-sport this is the parent of the
     * sub-sports shown in the multi-sport row.
     */
    private int mParentSportId = -1;
    /**
     * The sport the editors open for: the parent sport, or for a multi-sport the sub-sport picked
     * in the row, starting with the first one.
     */
    private int mSelectedSportId = -1;
    /**
     * Pager index of the device the editors open for; only the page indicator listener changes it
     * after setup, so with a single device it stays at the initial position.
     */
    private int mSelectedDevicePosition = 0;

    /**
     * One training computer the profile can be edited for.
     */
    static class DeviceWrapper {
        private final UserDevice mDevice;

        DeviceWrapper(UserDevice device) {
            mDevice = device;
        }

        UserDevice getDevice() {
            return mDevice;
        }
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_profile_edit);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The profile list puts the sport id as a long.
        mParentSportId = intent != null ? (int) intent.getLongExtra(EXTRA_SPORT_ID, -1) : -1;
        // Without a sport there is nothing to edit.
        if (mParentSportId < 0) {
            Logger.warn(TAG, "No sport id given");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Until the sub-sports are known the parent counts as selected; setupMultiSportSelection
        // replaces it with the first sub-sport when there are any.
        mSelectedSportId = mParentSportId;
        // Settings stay blocked until the background load below reaches the UI thread.
        setLoading(true);

        // Devices and sports come from blocking repository calls, so they are read off the UI
        // thread and the views are filled once both are known.
        BackgroundExecutor.getInstance().execute(() -> {
            final List<UserDevice> devices = mDeviceRepository.getTrainingComputerDevicesBlocking();
            final UserDevice currentDevice = mCurrentDeviceProvider.get();
            final List<SportReference> sports = new ArrayList<>();
            // Only a multi-sport gets sub-sports; for any other sport the list stays empty and the
            // row is hidden later.
            if (mSportCoroutineAdapter.isMultiSport(mParentSportId)) {
                sports.addAll(mSportCoroutineAdapter.getSubSports(mParentSportId));
            }
            // The parent's translated name is fetched here as well, so setupDeviceSelection need
            // not look it up on the UI thread when the parent is the selected sport.
            final String sportName = mSportCoroutineAdapter.getTranslation(mParentSportId);
            runOnUiThread(() -> {
                // The activity may already be closing after the slow load, in which case no view
                // is touched.
                if (isFinishing()) {
                    return;
                }
                mDeviceWrappers.clear();
                // Index of the device in use within the list; e.g. if it is the second of three,
                // the pager opens on page 1. It stays 0 when there is no current device or it is
                // missing from the list.
                int currentPosition = 0;
                for (UserDevice device : devices) {
                    if (currentDevice != null && device.getUuid().equals(currentDevice.getUuid())) {
                        currentPosition = mDeviceWrappers.size();
                    }
                    mDeviceWrappers.add(new DeviceWrapper(device));
                }
                // The sport row goes first because it may change mSelectedSportId, which the pager
                // adapter is then built with.
                setupMultiSportSelection(sports);
                setupDeviceSelection(currentPosition, sportName);
                setLoading(false);
            });
        });
    }

    private void setupMultiSportSelection(List<SportReference> sports) {
        mSports.clear();
        mSports.addAll(sports);
        // Not a multi-sport: the row is hidden and the parent stays the selected sport.
        if (mSports.isEmpty()) {
            mMultiSportLayout.setVisibility(View.GONE);
            return;
        }
        mMultiSportLayout.setVisibility(View.VISIBLE);
        for (SportReference sport : mSports) {
            mMultiSportLayout.addSportItem(sport);
        }
        mMultiSportLayout.highlightSelection(0);
        mSelectedSportId = mSports.get(0).getSportId();
        mMultiSportLayout.setOnSelectedSportChangedListener(sportIndex -> {
            // Indexes outside the sub-sport list are ignored.
            if (sportIndex < 0 || sportIndex >= mSports.size()) {
                return;
            }
            mMultiSportLayout.highlightSelection(sportIndex);
            mSelectedSportId = mSports.get(sportIndex).getSportId();
            // Before the pager exists there is nothing to refresh; setupDeviceSelection later
            // builds the adapter with the selected id itself.
            if (mPagerAdapter != null) {
                // Captured so the late result can be checked against the selection current at that
                // time.
                final int sportId = mSelectedSportId;
                BackgroundExecutor.getInstance().execute(() -> {
                    final String sportName = mSportCoroutineAdapter.getTranslation(sportId);
                    runOnUiThread(() -> {
                        // A quick second pick makes the earlier lookup stale, so only the name for
                        // the still-selected sport is applied; e.g. picking sub-sport A then B
                        // drops A's late result.
                        if (isFinishing() || sportId != mSelectedSportId) {
                            return;
                        }
                        // The adapter takes the new sport and name, and the pager is told that its
                        // content changed.
                        mPagerAdapter.updateContent(sportId, sportName);
                        mPagerAdapter.notifyDataSetChanged();
                    });
                });
            }
        });
    }

    private void setupDeviceSelection(int selectedPosition, String parentSportName) {
        // For the parent the name loaded in the background is reused; for a sub-sport the name is
        // looked up here on the UI thread.
        String sportName = mSelectedSportId == mParentSportId
                           ? parentSportName : mSportCoroutineAdapter.getTranslation(mSelectedSportId);
        mPagerAdapter = new SportProfileDeviceSelectionPagerAdapter(getSupportFragmentManager(),
                                                                   mDeviceWrappers, mSelectedSportId, sportName);
        mDeviceSelectionPager.setAdapter(mPagerAdapter);
        // Set directly because the indicator listener that also updates it is installed only when
        // there are several devices.
        mSelectedDevicePosition = selectedPosition;
        mDeviceSelectionPager.setCurrentItem(selectedPosition);
        // The indicator only helps when there is more than one device to swipe between.
        if (mDeviceWrappers.size() > 1) {
            mDevicePageIndicator.setVisibility(View.VISIBLE);
            mDevicePageIndicator.setupWithListener(mDeviceWrappers.size(), selectedPosition, mDeviceSelectionPager,
                    new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            // Follows swipes so the editors open for the device on screen.
                            mSelectedDevicePosition = position;
                        }
                    });
        } else {
            mDevicePageIndicator.setVisibility(View.GONE);
        }
    }

    private void setLoading(boolean loading) {
        mProgressBarView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Touches are off while loading, so no editor can be started before the devices and the
        // sport are known.
        mSettingsLayout.setTouchDisabled(loading);
    }

    /**
     * Null while the devices are still loading or when the user has no training computer.
     */
    private UserDevice getSelectedDevice() {
        // Also covers an empty device list, where even position 0 is out of range.
        if (mSelectedDevicePosition < 0 || mSelectedDevicePosition >= mDeviceWrappers.size()) {
            return null;
        }
        return mDeviceWrappers.get(mSelectedDevicePosition).getDevice();
    }

    private Intent createEditIntent(Class<?> editActivity) {
        Intent intent = new Intent(this, editActivity);
        // Both ids are sent; for a single sport they are equal.
        intent.putExtra(EXTRA_SPORT_ID, mSelectedSportId);
        intent.putExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_PARENT_SPORT_ID", mParentSportId);
        UserDevice device = getSelectedDevice();
        // Without a device the intent has no device uuid. The zone editor is still started that
        // way, while display editing stops earlier.
        if (device != null) {
            intent.putExtra(EditTrainingDisplaysActivity.EXTRA_TRAINING_COMPUTER_DEVICE_UUID, device.getUuid().getUuid());
        }
        return intent;
    }

    private void startEditDisplaysActivity(int position, boolean lapDisplay) {
        if (getSelectedDevice() == null) {
            Logger.warn(TAG, "No device selected for editing displays");
            return;
        }
        Intent intent = createEditIntent(EditTrainingDisplaysActivity.class);
        intent.putExtra(EditTrainingDisplaysActivity.EXTRA_IS_LAP_DISPLAY, lapDisplay);
        intent.putExtra(EditTrainingDisplaysActivity.EXTRA_INITIAL_SELECTION, position);
        // Lap and training displays share one editor activity and differ only in the lap flag and
        // the request code.
        startActivityForResult(intent, lapDisplay ? REQUEST_EDIT_LAP_DISPLAYS : REQUEST_EDIT_TRAINING_DISPLAYS);
    }

    public void startEditTrainingDisplaysActivity(int position) {
        startEditDisplaysActivity(position, false);
    }

    public void startEditLapDisplaysActivity(int position) {
        startEditDisplaysActivity(position, true);
    }

    public void startEditZoneLimitsActivity(int zoneType) {
        Intent intent = createEditIntent(EditZoneLimitsActivity.class);
        intent.putExtra(EditZoneLimitsActivity.EXTRA_ZONE_TYPE, zoneType);
        startActivityForResult(intent, REQUEST_EDIT_ZONE_LIMITS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An accepted edit is passed on, so the profile list knows this profile changed.
        if (resultCode == RESULT_OK) {
            // Other results, cancels included, leave an earlier RESULT_OK in place, so one
            // accepted edit in the session is enough to report a change.
            setResult(RESULT_OK, data);
        }
    }

    public CustomScrollView getScrollView() {
        return mRootScrollView;
    }

    public int getRootViewYPositionInWindow() {
        // getLocationInWindow fills x at index 0 and y at index 1; only the top edge is returned.
        int[] location = new int[2];
        mRootScrollView.getLocationInWindow(location);
        return location[1];
    }

    public int getToolBarHeight() {
        View toolbar = findViewById(R.id.tool_bar);
        // Zero when the layout has no toolbar view or it has not been laid out yet.
        return toolbar != null ? toolbar.getHeight() : 0;
    }
}
