/*
 * Shows the device's sport profiles as a numbered grid of sport ids that the user can add to,
 * edit, remove and reorder by drag and drop, and asks for a device sync after a change.
 * mSportProfileIdList is the shared state. updateSportProfileAndSportLists fills it from
 * SportProfileLegacyAccess, and GridItemAdapter draws it through the same list object. The add,
 * remove and drop paths change it in place, then run an AsyncTask that writes the change to
 * storage. A successful write sets mRequestSync, and requestSyncIfNeeded acts on that flag when
 * the user leaves through back or home. A flowable of the sport profile sync state dims the grid
 * and blocks edits while a sync runs, and reloads the list when the sync ends.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import androidx.core.content.ContextCompat;

import timeutil.DateTimeUtils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.ServiceSyncData;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile;
import fi.velvotro.polarflow.models.sportprofile.SportProfile;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sports.SportTextLength;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.SingleSportsList;
import fi.velvotro.polarflow.util.SportListSelector;
import fi.velvotro.polarflow.util.SportsListLoader;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import io.reactivex.rxjava3.schedulers.Schedulers;

import sync.SyncRequestFactory;

import app.background.DeviceToasts;

public class SportProfileActivity extends Hilt_SportProfileActivity {

    private static final String TAG = "SportProfileActivity";
    private static final float GRID_VIEW_DIMMED_ALPHA = 0.5f;
    private static final float GRID_VIEW_OPAQUE_ALPHA = 1.0f;
    /**
     * A soft limit that nothing enforces when adding. Cells at index 20 and beyond are drawn red,
     * the counter changes color, and updateGridView shows a dialog once the list holds more than
     * 20 entries.
     */
    private static final int SPORT_PROFILE_MAX_COUNT = 20;
    // Bundle parameters
    private static final String BUNDLE_REQUEST_SYNC = "sport_profile_bundle_request_sync";

    @Inject
    SportCoroutineAdapter sportCoroutineAdapter;
    @Inject
    SportProfileRepository sportProfileRepository;
    @Inject
    CurrentDeviceProvider currentDeviceProvider;

    /**
     * Display height in pixels, read once in onCreate. The drag listener uses it to decide when to
     * auto-scroll down.
     */
    private int mScreenHeight;
    /**
     * Sport ids in display order, where index i is shown as number i+1 and becomes profile index i
     * when reordered. The adapter holds this same object, so the list must be changed in place and
     * never reassigned.
     */
    private final ArrayList<Integer> mSportProfileIdList = new ArrayList<>();
    private Animation mFadeOutAnimation;
    private Animation mFadeInAnimation;
    private SportProfileSettingsDialog mSettingsDialog = null;
    /**
     * Holder of the cell last tapped. The settings dialog's dismiss listener and
     * removeSportProfile read it, and removal clears it.
     */
    private GridItemHolder mItemToBeModified = null;
    private GridItemAdapter mGridItemAdapter = null;
    private GridView mGridView = null;
    /**
     * Set when an add makes the list longer than the size saved at the last onPause.
     * updateGridView then scrolls to the top and clears it. For example, 5 profiles at pause, one
     * added, 6 > 5, so the flag is set.
     */
    private boolean mIsProfileCountIncreased = false;
    /**
     * List size saved in onPause. Adds compare against it to decide whether the list grew.
     */
    private int mSportProfileCount = 0;
    private SportListSelector mSportListSelector = null;
    /**
     * Sports already chosen, passed to the sport selector. It is rebuilt asynchronously in
     * updateSportProfileAndSportLists.
     */
    private List<SportReference> mSelectedSports = new ArrayList<>();
    private ProgressBar mProgressBar = null;
    private MenuItem mMenuItemAdd = null;
    /**
     * Set when a sync starts and reset at the next drag start, so a drop delivered after a sync
     * has begun leaves the list untouched.
     */
    private boolean mIgnoreDrop = false;
    /**
     * True once a stored edit succeeded or the edit screen returned OK. requestSyncIfNeeded reads
     * it when the user leaves.
     */
    private boolean mRequestSync = false;
    /**
     * Set when the selector closed because of a configuration change. The next profile-list-loaded
     * broadcast reopens the selector and clears it.
     */
    private boolean mConfigChanged = false;
    private TextView mSportProfileCountTextView;
    private SwipeToSyncLayout mSwipeToSyncLayout;
    private Disposable mSyncObserverDisposable = null;

    /**
     * Listens on the local broadcast manager for two sport list actions registered in onCreate.
     */
    private final BroadcastReceiver changedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED".equals(intent.getAction())) {
                Logger.debug(TAG, "Sport list updated");
                // Rebuilds the id list from storage before notifying the grid, so the adapter
                // redraws the new contents.
                updateSportProfileAndSportLists();
                updateGridView();
            } else if ("fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED".equals(intent.getAction())
                       && mConfigChanged) {
                // Cleared first, so a later profile-list-loaded broadcast does not reopen the
                // selector a second time.
                mConfigChanged = false;
                startActivityForResult(mSportListSelector.createIntentForSports(SportProfileActivity.this,
                                       mSelectedSports).putExtra("fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true),
                                       11);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything below depends on sport profile support. On an unsupported device only the
        // not-supported layout is set, and the views, adapter and selector stay null.
        UserDevice device = currentDeviceProvider.get();
        if (device.getFeatures().supportsSportProfiles()) {
            if (savedInstanceState != null) {
                // Restores the owed-sync flag saved by onSaveInstanceState.
                mRequestSync = savedInstanceState.getBoolean(BUNDLE_REQUEST_SYNC, false);
            }
            setContentView(R.layout.activity_sport_profile);
            mSwipeToSyncLayout = findViewById(R.id.swipe_to_sync_layout);
            mSwipeToSyncLayout.setSyncableFeatures(SyncRequestFactory.syncableFeatures());
            // A pull-to-refresh dims the grid and hides the add item. The spinner itself stays
            // hidden while the swipe layout shows its own refresh indicator.
            mSwipeToSyncLayout.setOnRefreshListener(() -> setSyncProgressBarVisible(true));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED");
            intentFilter.addAction("fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED");
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(changedReceiver, intentFilter);

            // Subscribes to the sync state. Results arrive later on the main thread, so the first
            // update may come after the views below exist.
            observeSportProfiles();

            // The id list must be filled before the adapter is created below, so the first layout
            // already shows the profiles.
            updateSportProfileAndSportLists();

            if (device.getFeatures().supportsMultiSport()) {
                // Multisport-capable devices get the loader-based selector, other devices the
                // single list. The flag is passed the same way to both.
                mSportListSelector = new SportsListLoader(this, true);
            } else {
                mSportListSelector = new SingleSportsList(this, true);
            }
            // Paired with unregisterReceiver in onDestroy.
            mSportListSelector.registerReceiver();

            mFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_move_out);
            mFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_move_in);

            TextView maxProfileCount = findViewById(R.id.sport_profile_max_count);
            // Shows the limit beside the current count, as in 7/20.
            maxProfileCount.setText("/" + SPORT_PROFILE_MAX_COUNT);

            mSportProfileCountTextView = findViewById(R.id.sport_profile_count);
            updateProfileCountText();

            mGridView = findViewById(R.id.sport_profile_grid_view);

            // The adapter gets the activity's list itself, not a copy, so in-place edits show
            // after notifyDataSetChanged.
            mGridItemAdapter = new GridItemAdapter(this, mSportProfileIdList);
            mGridView.setAdapter(mGridItemAdapter);

            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                // Taps are ignored while a sport profile sync is pending, so no edit starts
                // mid-sync.
                if (ServiceSyncData.INSTANCE.isSportProfileSyncPending()) {
                    return;
                }
                // The tag is the GridItemHolder bound in getView, which carries the position,
                // sport id and full name of the cell.
                mItemToBeModified = (GridItemHolder) view.getTag();
                String translatedSportName = mItemToBeModified.translatedName;
                Logger.debug(TAG, "translatedSportName: " + translatedSportName);
                showSettingsDialog(translatedSportName);
            });

            DisplayMetrics metrics = new DisplayMetrics();
            // noinspection deprecation
            getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            // Stored for the drag listener's scroll-down threshold.
            mScreenHeight = metrics.heightPixels;

            mGridView.setOnItemLongClickListener((parent, view, position, id) -> {
                if (ServiceSyncData.INSTANCE.isSportProfileSyncPending()) {
                    return true;
                }

                // getChildCount is the number of laid-out cells, not a position. Every visible
                // cell gets a fresh drag listener, so only these cells can receive drop and
                // auto-scroll events for this drag.
                int lastVisiblePosition = parent.getChildCount();
                for (int index = 0; index < lastVisiblePosition; index++) {
                    parent.getChildAt(index).setOnDragListener(new DragEventListener());
                }

                mGridView.setAlpha(GRID_VIEW_DIMMED_ALPHA);

                // The child index is the adapter position minus the first visible position. For
                // example, first visible 8 and long press on 10 gives child 2.
                View itemView = parent.getChildAt(position - parent.getFirstVisiblePosition());
                GridItemHolder holder = (GridItemHolder) itemView.getTag();

                // The clip text carries the old position, but the drop handler reads it from the
                // dragged view's holder instead.
                ClipData data = ClipData.newPlainText(
                        "OldPosition", Integer.toString(holder.position));

                Logger.debug(TAG, "clipData " + data);

                View.DragShadowBuilder shadowBuilder =
                        new View.DragShadowBuilder(itemView);

                // Passing itemView as local state lets every cell's listener reach the dragged
                // cell and its holder through getLocalState.
                itemView.startDrag(data, shadowBuilder, itemView, 0);

                return false;
            });

            // Each creation of the screen enqueues a non-manual sync of all syncable features.
            launchSportProfileSync(false);

            // The progress bar is looked up last. setSyncProgressBarVisible does nothing until
            // both it and the grid exist, so the pending state is applied again just below.
            mProgressBar = findViewById(R.id.progress_bar);

            if (ServiceSyncData.INSTANCE.isSportProfileSyncPending()) {
                setSyncProgressBarVisible(true);
            }
        } else {
            setContentView(R.layout.activity_feature_not_supported);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.debug(TAG, "onCreateOptionsMenu ");

        getMenuInflater().inflate(R.menu.menu_sport_profiles, menu);
        // The first menu item is kept as the add item, so sync state changes can show or hide it.
        mMenuItemAdd = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and stops the sync state subscription, so no
        // callback reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(changedReceiver);
        if (mSportListSelector != null) {
            mSportListSelector.unregisterReceiver();
        }
        if (mSyncObserverDisposable != null && !mSyncObserverDisposable.isDisposed()) {
            mSyncObserverDisposable.dispose();
            mSyncObserverDisposable = null;
        }
        setSyncProgressBarVisible(false);
        super.onDestroy();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Hides the add item when profiles are unsupported or a sync is pending. The item is never
        // made visible again here; setSyncProgressBarVisible does that.
        if (!currentDeviceProvider.get().getFeatures().supportsSportProfiles()
            || ServiceSyncData.INSTANCE.isSportProfileSyncPending()) {
            mMenuItemAdd.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug(TAG, "onOptionsItemSelected ");

        int id = item.getItemId();
        // Opens the sport selector with request code 11 and the finish-on-config-change extra.
        // onActivityResult handles the result.
        if (id == R.id.edit_sports) {
            if (ServiceSyncData.INSTANCE.isSportProfileSyncPending()) {
                return false;
            }
            startActivityForResult(mSportListSelector.createIntentForSports(this,
                                                                            mSelectedSports).putExtra("fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true),
                                   11);
        } else if (id == android.R.id.home) {
            // Leaving through the toolbar home button gets the same sync request as back.
            requestSyncIfNeeded();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 11 is the sport selector and 14 is the profile edit screen.
        switch (requestCode) {
            case 11: {
                // A selection is only applied when no sport profile sync is in progress.
                if (data != null && resultCode == Activity.RESULT_OK
                    && !SportProfileLegacyAccess.getSportProfileSyncState()) {

                    // Only the first selected item is used.
                    int[] selectedItem = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS");
                    int selectedSport = selectedItem[0];
                    Logger.debug(TAG, "Selected sport " + selectedSport);

                    SportReference sportsReference = mSportListSelector.getSportReference(selectedSport);
                    // A sport already in the grid is ignored. A new one goes to index 0, which is
                    // where AddNewSportProfileAsyncTask reads it from.
                    if (!mSportProfileIdList.contains(sportsReference.getSportId())) {
                        mSportProfileIdList.add(0, sportsReference.getSportId());
                        mSelectedSports.add(sportsReference);
                        // Compares with the size saved at onPause. After an add in the same
                        // session the count is usually larger, so the grid scrolls to the top.
                        if (mSportProfileCount < mSportProfileIdList.size()) {
                            mIsProfileCountIncreased = true;
                        }
                        // Fire-and-forget marking on the io scheduler. Nothing waits for it before
                        // the add task below runs.
                        Completable.fromAction(() -> sportCoroutineAdapter.setSportToBeAdded(sportsReference.getSportId(), true))
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                        // Stores the profile in the background and sets mRequestSync if that
                        // succeeds.
                        new AddNewSportProfileAsyncTask().execute();
                    }
                } else if (data != null && resultCode == Activity.RESULT_CANCELED
                           && data.hasExtra("fi.velvotro.polarflow.activity.list.EXTRA_CONFIG_CHANGED")) {
                    // Remembered until the profile-list-loaded broadcast, which reopens the
                    // selector.
                    mConfigChanged = data.getBooleanExtra("fi.velvotro.polarflow.activity.list.EXTRA_CONFIG_CHANGED", false);
                }
                break;
            }
            case 14: {
                if (resultCode == Activity.RESULT_OK) {
                    // Any OK result from the edit screen means a sync is owed when the user
                    // leaves.
                    mRequestSync = true;
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so an add after returning can tell whether the list grew.
        mSportProfileCount = mSportProfileIdList.size();
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid only when an add grew the list since the last pause.
        if (mIsProfileCountIncreased) {
            updateGridView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the owed-sync flag under the key read back in onCreate.
        outState.putBoolean(BUNDLE_REQUEST_SYNC, mRequestSync);
    }

    @Override
    public void onBackPressed() {
        // Runs before super, while the activity is still valid for starting work and showing a
        // toast.
        requestSyncIfNeeded();
        super.onBackPressed();
    }

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    /**
     * Acts only when a sync is owed and the device model is known. requestAutoSync reports whether
     * an autosync is pending, and only when it is not does this enqueue a manual sync and show the
     * location toast.
     */
    private void requestSyncIfNeeded() {
        UserDevice device = currentDeviceProvider.get();
        if (mRequestSync && device.getDeviceModel() != DeviceModel.UNKNOWN) {
            // Sync request can be ignored if there is an ongoing sync
            Logger.debug(TAG, "Launch autosync");
            boolean isAutosyncPending = SyncManager.requestAutoSync(false);
            if (!isAutosyncPending) {
                launchSportProfileSync(true);
                DeviceToasts.showLocationToast(this.getApplicationContext(), true);
            }
        }
    }

    /**
     * Builds a WorkManager request for every syncable feature. The manual flag tells the request
     * apart from the automatic one started in onCreate.
     */
    private void launchSportProfileSync(boolean manual) {
        WorkRequest sportProfileSync = SyncRequestFactory.createSyncRequest(SyncRequestFactory.syncableFeatures(),
                                                                            manual);
        WorkManager.getInstance(this.getApplicationContext())
                .enqueue(sportProfileSync);
    }

    /**
     * Disposes any earlier subscription first, so repeated calls never leave two observers acting
     * on the same state.
     */
    private void observeSportProfiles() {
        if (mSyncObserverDisposable != null && !mSyncObserverDisposable.isDisposed()) {
            mSyncObserverDisposable.dispose();
        }

        // Storage is read on the io scheduler and results are delivered on the main thread,
        // because the handlers touch views.
        mSyncObserverDisposable = SportProfileLegacyAccess.getSportProfileSyncStateFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((syncing) -> {
                    if (syncing) {
                        handleSyncStart();
                    } else {
                        handleSyncEnd();
                    }
                });
    }

    /**
     * While a sync runs, drops are ignored and the settings dialog is closed, so no edit races the
     * sync.
     */
    private void handleSyncStart() {
        mIgnoreDrop = true;

        // Dismiss the settings dialog if it's showing
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            mSettingsDialog.dismiss();
            mSettingsDialog = null;
        }

        dismissDialog();

        setSyncProgressBarVisible(true);
    }

    /**
     * Reloads from storage after a sync, since the sync may have changed the stored profiles, then
     * restores the grid.
     */
    private void handleSyncEnd() {
        updateSportProfileAndSportLists();
        updateGridView();

        setSyncProgressBarVisible(false);
    }

    /**
     * Needs both the progress bar and the grid, so calls made before onCreate finishes, or on the
     * not-supported layout, do nothing.
     */
    private void setSyncProgressBarVisible(boolean syncInProgress) {
        if (mProgressBar != null && mGridView != null) {
            Logger.debug(TAG, "setSyncProgressBarVisible " + syncInProgress);
            mProgressBar.setVisibility(syncInProgress
                                       && !mSwipeToSyncLayout.isRefreshing() ? View.VISIBLE : View.GONE);
            mGridView.setAlpha(syncInProgress ? GRID_VIEW_DIMMED_ALPHA : GRID_VIEW_OPAQUE_ALPHA);
            if (mMenuItemAdd != null) {
                mMenuItemAdd.setVisible(!syncInProgress);
            }
        }
    }

    private void showSettingsDialog(String translatedSportName) {
        Logger.debug(TAG, "showSettingsDialog");

        // The third argument is true when more than one profile exists, which enables the remove
        // option.
        mSettingsDialog = new SportProfileSettingsDialog(this,
                                                         translatedSportName,
                                                         mSportProfileIdList.size() > 1);

        // The action is picked after the dialog closes, from the button recorded in its result.
        // Its null check covers dismissal by handleSyncStart, which clears the field. The result is
        // the id of the dialog's option: my_sports_add (always clickable) edits, the other option
        // (dimmed when this is the only profile) removes.
        mSettingsDialog.setOnDismissListener((dialogInterface) -> {
            if (mSettingsDialog != null) {
                switch (mSettingsDialog.getResult()) {
                    case R.id.my_sports_add:
                        Intent intent = new Intent(SportProfileActivity.this,
                                                   SportProfileEditActivity.class);
                        intent.putExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID",
                                        mItemToBeModified.sportId);
                        startActivityForResult(intent, 14);
                        break;
                    case R.id.sport_profile_menu_preinstalled_sports:
                        showRemoveConfirmationDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        mSettingsDialog.show();
    }

    /**
     * Only the confirm button removes; cancel passes a null listener and does nothing.
     */
    private void showRemoveConfirmationDialog() {
        android.content.DialogInterface.OnClickListener onRemoveClickListener = (d, w) -> removeSportProfile();
        makeInputDialog(
                R.string.delete_sport_dialog_title,
                R.string.delete_sport_dialog_message,
                R.string.list_remove_title,
                onRemoveClickListener,
                R.string.device_setting_dialog_title_message_cancel_button,
                null,
                null);
    }

    /**
     * Informs the user only; its OK listener does nothing and nothing is removed.
     */
    private void showMaxCountReachedDialog() {
        Logger.debug(TAG, "showMaxCountReachedDialog ");

        android.content.DialogInterface.OnClickListener onOkClickListener = (d, w) -> {
            // Do nothing
        };
        makeInputDialog(getString(R.string.sport_profiles_max_count_dialog_title),
                        getString(R.string.sport_profiles_max_count_dialog_message,
                                  Integer.toString(SPORT_PROFILE_MAX_COUNT)),
                        getString(R.string.ok_str),
                        onOkClickListener,
                        null,
                        null,
                        null);
    }

    /**
     * Changes the grid at once on the main thread while the stored profile is deleted in the
     * background.
     */
    private void removeSportProfile() {
        if (mItemToBeModified != null) {
            Logger.debug(TAG, "Position to be deleted: " + mItemToBeModified.position);
            SetSportProfileToBeDeletedAsyncTask asyncTask = new SetSportProfileToBeDeletedAsyncTask();
            // The sport id must be read before the list entry is removed below, because the
            // removal shifts the later entries down by one.
            asyncTask.sportIdToDelete = mSportProfileIdList.get(mItemToBeModified.position);
            asyncTask.execute();

            mSportProfileIdList.remove(mItemToBeModified.position);
            updateProfileCountText();
            mGridItemAdapter.notifyDataSetChanged();

            mItemToBeModified = null;
        } else {
            Logger.error(TAG, "No item selected! ");
        }
    }

    /**
     * The counter changes color once the list exceeds the limit. For example, 21 profiles is over
     * 20, so it is drawn in the blue_96 color.
     */
    private void updateProfileCountText() {
        if (mSportProfileIdList.size() > SPORT_PROFILE_MAX_COUNT) {
            mSportProfileCountTextView.setTextColor(ContextCompat.getColor(this, R.color.blue_96));
        } else {
            mSportProfileCountTextView.setTextColor(ResourceUtils.resolveThemeAttribute(this, R.attr.pfTextColorOnLight));
        }
        mSportProfileCountTextView.setText(String.valueOf(mSportProfileIdList.size()));
    }

    /**
     * Called after the list is rebuilt or grew. It warns when over the limit, then redraws the
     * grid and counter.
     */
    private void updateGridView() {
        Logger.debug(TAG, "updateGridView ");

        if (mSportProfileIdList.size() > SPORT_PROFILE_MAX_COUNT) {
            showMaxCountReachedDialog();
        }

        updateProfileCountText();
        mGridItemAdapter.notifyDataSetChanged();

        if (mIsProfileCountIncreased) {
            Logger.debug(TAG, "setSelection(0) ");
            // Posted so the selection applies after the grid has laid out the new data.
            mGridView.post(() -> mGridView.setSelection(0));
            mIsProfileCountIncreased = false;
        }
    }

    /**
     * Rebuilds both lists from storage. Sports not supported by the current device and sub sports
     * are left out, and stored order is kept.
     */
    private void updateSportProfileAndSportLists() {
        mSportProfileIdList.clear();
        List<SportProfile> profiles = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN);
        Logger.debug(TAG, "Number of sport profiles " + profiles.size());
        List<Integer> supported = sportCoroutineAdapter.getSupportedSportsForCurrentTc().stream()
                .map(SportReference::getSportId)
                .collect(Collectors.toList());
        for (SportProfile profile : profiles) {
            // Compared as int, because the supported list holds boxed Integers and contains needs
            // an equal Integer.
            if (!supported.contains((int) profile.getSportId())) {
                Logger.debug(TAG, "Skipping unsupported sport profile id: " + profile.getSportId());
                continue;
            }
            PbSportProfile profileProto = profile.getSportProfileProto();
            // A profile without a sport identifier is skipped.
            if (profileProto.hasSportIdentifier()) {
                long sportId = profileProto.getSportIdentifier().getValue();
                Logger.debug(TAG, "Sport Id " + sportId);
                if (!isSubSport((int) sportId)) {
                    mSportProfileIdList.add((int) sportId);
                }
            }
        }

        Logger.debug(TAG, "Number of sport profiles after sub sports / unsupported sports removed " + mSportProfileIdList.size());

        // getSport runs on the calling thread when each Single is built; only delivery moves to a
        // later main-thread turn. So mSelectedSports stays empty until those deliveries arrive.
        mSelectedSports.clear();
        for (int sportId : mSportProfileIdList) {
            getSport(sportId).subscribe(sport -> {
                mSelectedSports.add(sport);
            });
        }
    }

    private String getDefaultTranslation(int sportId) {
        return getTranslation(sportId, SportTextLength.DEFAULT);
    }

    private String getIconTextTranslation(int sportId) {
        return getTranslation(sportId, SportTextLength.MEDIUM);
    }

    /**
     * Falls back to the unknown_sport string when the id is not a valid sport.
     */
    private String getTranslation(int sportId, SportTextLength length) {
        String sportName = getString(R.string.unknown_sport);

        if (sportCoroutineAdapter.getSport(sportId).isValidSportId()) {
            sportName = sportCoroutineAdapter.getTranslation(sportId, length);
        }

        return sportName;
    }

    private boolean isSubSport(int sportId) {
        return sportCoroutineAdapter.isSubSport(sportId);
    }

    private Single<SportReference> getSport(int sportId) {
        return Single.just(sportCoroutineAdapter.getSport(sportId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Per-cell state stored as the view tag. position is the adapter index at the last bind, and
     * the tap, removal and drop handlers rely on it.
     */
    private static class GridItemHolder {
        View itemView;
        TextView positionTextView;
        TextView nameTextView;
        PolarGlyphView glyphView;
        String translatedName;
        int position;
        long sportId;
    }

    /**
     * Draws mSportProfileIdList as a grid of icons with names and 1-based numbers.
     */
    private final class GridItemAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<Integer> sportIdList;

        public GridItemAdapter(Context context, List<Integer> sportIdList) {
            Logger.debug(TAG, "GridItemAdapter: entry ");
            this.mContext = context;
            this.sportIdList = sportIdList;
        }

        public Context getContext() {
            return mContext;
        }

        @Override
        public int getCount() {
            if (sportIdList == null) {
                return 0;
            }
            return sportIdList.size();
        }

        @Override
        public Object getItem(int position) {
            return sportIdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the position, so ids are not stable across reorders.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View gridView;
            GridItemHolder holder;

            // Reuses a recycled cell and its holder when there is one, inflating only for new
            // cells.
            if (convertView == null) {
                gridView = ((Activity) mContext).getLayoutInflater()
                        .inflate(R.layout.activity_sport_profile_grid_item, parent, false);

                holder = new GridItemHolder();
                holder.glyphView = gridView.findViewById(R.id.glyph_view);
                holder.nameTextView = gridView.findViewById(R.id.activity_sport_name);
                holder.positionTextView = gridView.findViewById(R.id.profile_position);
                gridView.setTag(holder);
            } else {
                gridView = convertView;
                holder = (GridItemHolder) gridView.getTag();
            }

            int sportId = sportIdList.get(position);

            holder.glyphView.setGlyph(IconFont.codeToSymbolString(sportId));
            int normalColor = ContextCompat.getColor(mContext, R.color.blue_96);
            int backgroundColor = normalColor;
            // Cells past the limit turn red. For example, position 20, shown as number 21, is red.
            if (position >= SPORT_PROFILE_MAX_COUNT) {
                backgroundColor = ContextCompat.getColor(mContext, R.color.pf_red);
            }
            holder.glyphView.setBackgroundColor(backgroundColor);
            // The full-length name is kept for the settings dialog title, and the cell shows the
            // medium-length text.
            holder.translatedName = getDefaultTranslation(sportId);
            holder.nameTextView.setText(getIconTextTranslation(sportId));
            holder.positionTextView.setText(Integer.toString(position + 1));
            holder.itemView = gridView;
            holder.position = position;
            holder.sportId = sportId;

            return gridView;
        }
    }

    /**
     * Common result handling. onPostExecute runs on the main thread and flags a sync only when
     * doInBackground returned true.
     */
    private abstract class SportProfileListEditAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPostExecute(Boolean resultOk) {
            if (resultOk != null && resultOk) {
                mRequestSync = true;
            }
        }
    }

    /**
     * Stores the sport at index 0 of mSportProfileIdList. It restores earlier deleted profiles
     * when one exists for the sport and every sub sport; otherwise it creates new profiles from
     * the defaults.
     */
    private class AddNewSportProfileAsyncTask extends SportProfileListEditAsyncTask {

        boolean localProfilesFound = false;

        @Override
        protected Boolean doInBackground(Void... params) {
            // Reads the newly added sport, which onActivityResult put at index 0 just before
            // starting this task.
            int sportId = mSportProfileIdList.get(0);

            // Check if the sport profiles to be added are in the local storage.

            // Find a profile associated with the sport ID
            SparseArray<SportProfile> deletedProfileMap = new SparseArray<>();
            SportReference sport;
            List<SportReference> sportProfilesToBeAdded = new ArrayList<>();
            Map<SportProfile, SportReference> validProfileMap = new HashMap<>();

            List<SportProfile> currentProfilesList = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN);
            List<SportProfile> deletedProfiles = SportProfileLegacyAccess.getDeletedSportProfiles();

            if (deletedProfiles.size() > 0) {
                Logger.debug(TAG, "deletedProfiles.size() " + deletedProfiles.size());

                // Indexes deleted profiles that have a reference id by sport id. A later profile
                // with the same sport id replaces an earlier one in the map.
                for (SportProfile profile : deletedProfiles) {
                    PbSportProfile profileProto = profile.getSportProfileProto();
                    if (profileProto.hasSportIdentifier()) {
                        long sportId2 = profileProto.getSportIdentifier()
                                .getValue();
                        if (profile.getReferenceId() > -1) {
                            deletedProfileMap.put((int) sportId2, profile);
                        }
                    }
                }

                if (deletedProfileMap.size() > 0) {
                    int sportIdToCheck = sportId;
                    sport = sportCoroutineAdapter.getSport(sportIdToCheck);

                    Logger.debug(TAG, "Sport type: " + sport.getType());

                    sportProfilesToBeAdded.add(sport);

                    // If the sport to be added is a multisport, add also the sub sports to be inspected
                    if ("MULTI_SPORT".equals(sport.getType())) {
                        sportProfilesToBeAdded.addAll(SportProfileActivity.this.sportCoroutineAdapter.getSubSports(sportIdToCheck));
                    }

                    if (sportProfilesToBeAdded.size() > 0) {
                        for (SportReference sportToAdd : sportProfilesToBeAdded) {
                            // Check if the sport is in the local storage.
                            SportProfile profile = deletedProfileMap.get(sportToAdd.getSportId());
                            if (profile != null) {
                                validProfileMap.put(profile, sportToAdd);
                            }
                        }

                        // If all the sports were found in the local repository,
                        // we don't need to add a profile.
                        localProfilesFound = validProfileMap.size() == sportProfilesToBeAdded.size();
                    }
                }
            }


            // Reuse profiles from the local storage.
            if (localProfilesFound) {
                // The main sport goes to index 0 and sub sports to the current count plus a
                // counter. With 6 current profiles, the sub sports get 7 and 8. HashMap key order
                // decides which sub sport gets which of these indexes.
                int profileCounter = 0;
                // Update the profile index of the sport profiles
                for (SportProfile profile : validProfileMap.keySet()) {

                    Logger.debug(TAG, "Sport profile found from local database, do not need to add new one ");

                    int profileIndex = 0;
                    Logger.debug(TAG, "profileCounter increased " + profileCounter);

                    SportReference sportReference = validProfileMap.get(profile);

                    if (sportReference.getType().equals("SUB_SPORT")) {
                        profileCounter++;
                        profileIndex = currentProfilesList.size() + profileCounter;
                        Logger.debug(TAG, "profile index for sub sport " + profileIndex);
                    }

                    SportProfileLegacyAccess.updateProfileIndex(profile, profileIndex);
                }
            } else {
                // Create the profiles for the sport and its sub sports
                Logger.debug(TAG, "Local not found, create new one ");

                // New profiles start from the stored default for the sport.
                DefaultSportProfile defaultSportProfile = SportProfileLegacyAccess.getDefaultSportProfileBySportId(mSportProfileIdList.get(0));
                AbstractMessageLite profileProto = null;

                if (defaultSportProfile != null) {
                    try {
                        // Parses the default proto, copies it and stamps the current time as last
                        // modified.
                        PbSportProfile.Builder builder = PbSportProfile.newBuilder(PbSportProfile.parseFrom(defaultSportProfile.getProto()));
                        builder.setLastModified(DateTimeUtils.nowSystemDateTime());
                        profileProto = builder.build();
                        Logger.debug(TAG, "Last modified update to proto " + DateTimeUtils.nowSystemDateTime());
                    } catch (InvalidProtocolBufferException e) {
                        Logger.error(TAG, "Failed to parse sport profile proto ", e);
                    }
                } else {
                    Logger.warn(TAG, "Invalid default sport profile proto");
                }

                // Without a usable default nothing is created, and the false result leaves
                // mRequestSync unchanged.
                if (profileProto == null) {
                    return false;
                }

                // The main sport's new profile is created with profile index 0.
                SportProfile newSportProfile = new SportProfile(0, DeviceModel.UNKNOWN, false, profileProto.toByteArray());

                SportProfileLegacyAccess.createSportProfile(newSportProfile);

                Logger.debug(TAG, "new sport profile added with profile index " + newSportProfile.getProfileIndex());
                Logger.debug(TAG, "with sport id " + mSportProfileIdList.get(0));

                sport = sportCoroutineAdapter.getSport(mSportProfileIdList.get(0));
                Logger.debug(TAG, "Sport type: " + sport.getType());

                if (sport.getType().equals("MULTI_SPORT")) {
                    int profileCounter = 0;
                    SportReference sportReference;
                    List<SportReference> subSports = SportProfileActivity.this.sportCoroutineAdapter.getSubSports(mSportProfileIdList.get(0));
                    // Create the profiles for the sub sports as well
                    for (SportReference sportReference1 : subSports) {
                        // The counter is decremented for each skipped sub sport, so the created
                        // profiles get consecutive indexes. For example, if the second of three
                        // defaults fails, the other two get current+1 and current+2.
                        profileCounter++;
                        sportReference = sportReference1;

                        DefaultSportProfile defaultSportProfile2 = SportProfileLegacyAccess.getDefaultSportProfileBySportId(sportReference.getSportId());

                        if (defaultSportProfile2 != null) {
                            try {
                                PbSportProfile.Builder builder = PbSportProfile.newBuilder(PbSportProfile.parseFrom(defaultSportProfile2.getProto()));
                                builder.setLastModified(DateTimeUtils.nowSystemDateTime());
                                profileProto = builder.build();
                                Logger.debug(TAG, "Last modified update to proto " + FormatUtils.nowFormatted());
                            } catch (InvalidProtocolBufferException e) {
                                Logger.error(TAG, "Failed to parse sport profile proto ", e);
                                profileCounter--;
                                continue;
                            }
                        } else {
                            Logger.warn(TAG, "Invalid default sport profile proto");
                            profileCounter--;
                            continue;
                        }

                        // Each sub sport profile is placed after the current profiles.
                        SportProfile subSportProfile = new SportProfile(currentProfilesList.size() + profileCounter, DeviceModel.UNKNOWN, false, profileProto.toByteArray());
                        SportProfileLegacyAccess.createSportProfile(subSportProfile);

                        Logger.debug(TAG, "new sub sport profile added with profile index " + subSportProfile.getProfileIndex());
                        Logger.debug(TAG, "with sport id " + sportReference.getSportId());
                    }
                }
            }

            // True even when some sub sport profiles were skipped.
            return true;
        }
    }

    /**
     * Deletes the stored profile of one sport, and those of its sub sports for a multisport, then
     * renumbers the remaining profiles.
     */
    private class SetSportProfileToBeDeletedAsyncTask extends SportProfileListEditAsyncTask {

        int sportIdToDelete;

        @Override
        protected Boolean doInBackground(Void... params) {
            List<Integer> sportIdList = new ArrayList<>();
            sportIdList.add(sportIdToDelete);

            List<SportProfile> profileList = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN);

            Logger.debug(TAG, "Number of sport profiles before deleting " + profileList.size());

            // Multisports have sub sports, add their sport profiles to the list of sport profiles to be deleted
            if (sportCoroutineAdapter.getSport(sportIdToDelete).getType().equals("MULTI_SPORT")) {
                for (SportReference subSport : sportCoroutineAdapter.getSubSports(sportIdToDelete)) {
                    Logger.debug(TAG, "Sport profile of sub sport id " + subSport.getSportId() + " to be deleted ");
                    sportIdList.add(subSport.getSportId());
                }
            }

            boolean deleted = false;
            // Every stored profile whose sport id is in the delete list is deleted and its sport
            // removed from mSelectedSports by equality.
            for (SportProfile profile : profileList) {
                long sportId = profile.getSportId();
                for (int profileId : sportIdList) {
                    if (profileId == (int) sportId) {
                        Logger.debug(TAG, "sportID " + sportId + " set to be deleted ");
                        SportProfileLegacyAccess.deleteSportProfile(profile);
                        mSelectedSports.remove(sportCoroutineAdapter.getSport((int) sportId));
                        deleted = true;
                    }
                }
            }

            // Update the profile indexes only if some profile was deleted
            if (deleted) {
                // Runs only when something was deleted. The returned flag also decides whether a
                // sync is owed.
                SportProfileLegacyAccess.updateProfileIndexes();
            }

            return deleted;
        }
    }

    /**
     * Writes the grid order to storage. For each position i, the first stored profile with that
     * sport id gets profile index i. Profiles not shown in the grid keep their index.
     */
    private class RearrangeSportProfileListAsyncTask extends SportProfileListEditAsyncTask {

        @Override
        protected Boolean doInBackground(Void... params) {

            List<SportProfile> profileList = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN);

            for (int i = 0; i < mSportProfileIdList.size(); i++) {
                Logger.debug(TAG, "i == " + i);

                for (SportProfile profile : profileList) {
                    PbSportProfile sportProfile = profile.getSportProfileProto();
                    if (!sportProfile.hasSportIdentifier()) {
                        Logger.debug(TAG, "sport profile == null for id " + mSportProfileIdList.get(i));
                    } else {

                        long sportId = sportProfile.getSportIdentifier().getValue();
                        if (mSportProfileIdList.get(i) == (int) sportId) {

                            Logger.debug(TAG, "profile index set to " + i);

                            SportProfileLegacyAccess.updateProfileIndex(profile, i);
                            break;
                        } else {
                            Logger.debug(TAG, "sport Id doesn't match, i == " + i);
                            Logger.debug(TAG, "mSportProfileIdList.get(i) " + mSportProfileIdList.get(i));
                            Logger.debug(TAG, "(int) sportId " + (int) sportId);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * One instance per visible cell, attached on long press. It animates the dragged cell,
     * auto-scrolls the grid and moves the entry on drop.
     */
    private class DragEventListener implements View.OnDragListener {

        // Animation parameters
        private static final int SCROLL_SMOOTH_DURATION = 50;
        private static final int SCROLL_INTENSITY = 60;
        private static final float SCROLL_DOWN_LIMIT_MULTIPLIER = 0.6f;
        private float startYPosition = 0;

        @Override
        public boolean onDrag(View view, DragEvent event) {

            final int action = event.getAction();

            // The local state is the dragged cell set in startDrag, so every listener sees the
            // same holder.
            View holder = (View) event.getLocalState();
            SportProfileActivity.GridItemHolder tag = (SportProfileActivity.GridItemHolder) holder.getTag();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // A new drag starts accepting drops again after a sync cleared them.
                    mIgnoreDrop = false;
                    holder.startAnimation(mFadeOutAnimation);
                    startYPosition = event.getY();
                    break;
                // Auto-scrolling of the sport profile grid
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Uses the position of the cell under the drag within the grid. A top-row cell
                    // scrolls up by 60 px over 50 ms. A cell whose bottom is below its height plus
                    // 0.6 of the screen scrolls down; with 200 px cells on a 2000 px screen, that
                    // means a bottom beyond 1400.
                    float currentY = view.getY();
                    if (currentY < view.getHeight()) {
                        mGridView.smoothScrollBy(-SCROLL_INTENSITY, SCROLL_SMOOTH_DURATION);
                    } else if (view.getBottom() > view.getHeight() + (mScreenHeight * SCROLL_DOWN_LIMIT_MULTIPLIER)) {
                        mGridView.smoothScrollBy(SCROLL_INTENSITY, SCROLL_SMOOTH_DURATION);
                    }
                    break;
                // Every cell with a listener gets this event, so the grid is restored and redrawn
                // once per such cell.
                case DragEvent.ACTION_DRAG_ENDED:
                    holder.setAnimation(mFadeInAnimation);
                    mGridView.setAlpha(GRID_VIEW_OPAQUE_ALPHA);
                    mGridItemAdapter.notifyDataSetChanged();
                    mGridView.startLayoutAnimation();

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                // view is the cell dropped on, and its holder's position is the target index.
                case DragEvent.ACTION_DROP:

                    Logger.debug(TAG, (mIgnoreDrop ? "Ignore" : "Handle") + " ACTION_DROP");
                    if (mIgnoreDrop) {
                        return true;
                    }

                    // The dragged sport id is read before its entry is removed below.
                    int sportIdToBeRearranged = (int) mGridItemAdapter.getItem(tag.position);

                    Logger.debug(TAG, "currentSportId " + sportIdToBeRearranged + " in position " + tag.position);

                    // Remove, then insert at the target's old index. Dragging index 2 onto 5 in
                    // [a,b,c,d,e,f] gives [a,b,d,e,f,c]; dragging 5 onto 2 gives [a,b,f,c,d,e].
                    mGridItemAdapter.sportIdList.remove(tag.position);

                    SportProfileActivity.GridItemHolder newHolder = (GridItemHolder) view.getTag();
                    int newPosition = newHolder.position;

                    Logger.debug(TAG, "newPosition " + newPosition);

                    mGridItemAdapter.sportIdList.add(newPosition, sportIdToBeRearranged);

                    Logger.debug(TAG, "Add sportID " + sportIdToBeRearranged + " to newPosition " + newPosition);

                    // Stores the new order. The redraw happens when the ended event follows.
                    new RearrangeSportProfileListAsyncTask().execute();

                    break;

                default:
                    // Only unexpected action values reach this branch; the event is still reported
                    // as handled.
                    Logger.error(TAG, "Unknown action type received by OnDragListener ");
                    break;
            }
            return true;
        }
    }

}
