/*
 * Lets the user edit a device's training displays (or lap displays) for one sport. onCreate checks
 * the launch intent and the device, then loads the displays from saved state or the intent and
 * wraps each in a TrainingDisplayWrapper. It shows one ViewPager page per wrapper above a list of
 * selectable items grouped by category. Clicking a list item adds it to, or removes it from, the
 * wrapper at mCurrentPosition. The wrapper calls back itemAdded or itemRemoved, which resync the
 * list highlights through updateSelections, as page changes also do. Done returns only the
 * non-empty displays with RESULT_OK, while cancel or the navigation icon returns RESULT_CANCELED.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import app.binding.PagerToolbarBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.PageIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

public class EditTrainingDisplaysActivity extends Hilt_EditTrainingDisplaysActivity implements TrainingDisplayWrapper.DisplayChangeListener {
    /**
     * Bundle key under which each page fragment receives its pager index; the EXTRA_ keys below
     * are shared by the launch intent, the saved state, the fragment arguments and the result
     * intent.
     */
    public static final String ARG_POSITION = "fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.ARG_POSITION";
    public static final String EXTRA_DISPLAY_TYPE = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_DISPLAY_TYPE";
    public static final String EXTRA_INITIAL_SELECTION = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_INITIAL_SELECTION";
    public static final String EXTRA_IS_LAP_DISPLAY = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_IS_LAP_DISPLAY";
    public static final String EXTRA_IS_ROUND_DISPLAY = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_IS_ROUND_DISPLAY";
    public static final String EXTRA_IS_SUBSPORT = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_IS_SUBSPORT";
    public static final String EXTRA_LAP_DISPLAYS = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_LAP_DISPLAYS";
    public static final String EXTRA_PARENT_SPORT_ID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_PARENT_SPORT_ID";
    public static final String EXTRA_SPORT_ID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID";
    public static final String EXTRA_TRAINING_COMPUTER_DEVICE_UUID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_TRAINING_COMPUTER_DEVICE_UUID";
    public static final String EXTRA_TRAINING_DISPLAYS = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_TRAINING_DISPLAYS";
    private static final int OFFSCREEN_PAGE_LIMIT = 1;
    private static final String TAG = "EditTrainingDisplaysActivity";

    /**
     * Package-private so the generated injector can set them; onCreate only reads them after
     * super.onCreate has run.
     */
    CurrentDeviceProvider deviceProvider;
    DeviceRepository deviceRepository;
    private PagerToolbarBinding mBinding;
    private EditTrainingDisplaysFragmentAdapter mFragmentAdapter;
    private TrainingDisplayHelper mHelper;
    private EditTrainingDisplayListAdapter mListAdapter;
    /**
     * One wrapper per pager page, where list index equals page position; stays null if onCreate
     * finishes early.
     */
    private List<TrainingDisplayWrapper> mTrainingDisplayWrappers;
    /**
     * Flat rows shared with the list adapter: type 1 rows are category headers and type 0 rows
     * carry a displayItem whose selected flag is rewritten by updateSelections.
     */
    private final List<EditTrainingDisplayListAdapter.ListItem> mListItems = new ArrayList();
    /**
     * Index of the page being edited; both the click listener and updateSelections use it to pick
     * the wrapper, so it must stay within the wrapper list.
     */
    private int mCurrentPosition = 0;
    /**
     * Capacity given to each newly created empty TrainingDisplay; mMaxDisplayCount caps how many
     * pages may exist.
     */
    private int mMaxItemCount = 0;
    private int mMaxDisplayCount = 0;
    private boolean mIsRoundDisplay = false;
    private boolean mIsLapDisplay = false;
    private int mSportId = -1;
    /**
     * Device display shape; it is handed to fragments as an ordinal.
     */
    DisplayType displayType = DisplayType.OTHER;
    /**
     * Only type 0 rows react; header rows are ignored. The flag is flipped and the row highlighted
     * right away, because updateSelections only notifies the adapter when a recomputed flag
     * differs from the stored one.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EditTrainingDisplayListAdapter.ListItem li = EditTrainingDisplaysActivity.this.mListItems.get(position);
            if (li.type == 0) {
                li.selected = !li.selected;
                Object tag = view.getTag();
                if (tag instanceof EditTrainingDisplayListAdapter.ViewHolder) {
                    ((EditTrainingDisplayListAdapter.ViewHolder) tag).setHighlighted(li.selected);
                }
                // Edits always go to the page currently shown in the pager.
                TrainingDisplayWrapper curWrapper = EditTrainingDisplaysActivity.this.mTrainingDisplayWrappers.get(EditTrainingDisplaysActivity.this.mCurrentPosition);
                if (li.selected) {
                    curWrapper.addDisplayItem(li.displayItem);
                } else {
                    // Deselecting removes every occurrence of the item from the display, not just
                    // one.
                    curWrapper.removeAllOfItem(li.displayItem);
                }
            }
        }
    };
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.debug(EditTrainingDisplaysActivity.TAG, "onPageSelected: " + position);
            // Stored before updateSelections, which reads mCurrentPosition to choose the display
            // to mirror.
            EditTrainingDisplaysActivity.this.mCurrentPosition = position;
            EditTrainingDisplaysActivity.this.updateSelections();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Item clicks are only accepted while the pager is idle
            if (state == 0) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE; while dragging or settling, the listener
                // is detached so a tap cannot edit a page that is about to change.
                EditTrainingDisplaysActivity.this.mBinding.listView.setOnItemClickListener(EditTrainingDisplaysActivity.this.mOnItemClickListener);
            } else {
                EditTrainingDisplaysActivity.this.mBinding.listView.setOnItemClickListener(null);
            }
        }
    };

    @Override
    protected boolean shouldShowToolBar() {
        // The toolbar is instead set up by hand in onCreate through setSupportActionBar.
        return false;
    }

    @Override
    public void itemAdded(TrainingDisplayItem item, boolean userAddition) {
        Logger.debug(TAG, item.name() + " item added");
        updateSelections();
        // Once the last display gets its first item, offer another empty display
        if (userAddition && this.mCurrentPosition == this.mTrainingDisplayWrappers.size() - 1 && this.mTrainingDisplayWrappers.size() < this.mMaxDisplayCount && this.mTrainingDisplayWrappers.get(this.mCurrentPosition).getItemCount() == 1) {
            // The new page is created empty, with room for mMaxItemCount items.
            this.mTrainingDisplayWrappers.add(new TrainingDisplayWrapper(new TrainingDisplay(this.mMaxItemCount), this));
            this.mFragmentAdapter.notifyDataSetChanged();
            this.mBinding.pageIndicator.updateIndicators(this.mTrainingDisplayWrappers.size(), this.mCurrentPosition);
        }
    }

    @Override
    public void itemRemoved(TrainingDisplayItem item, int position, boolean userRemoval) {
        Logger.debug(TAG, item.name() + " removed from position " + position);
        updateSelections();
    }

    /**
     * Bounds-checked lookup that returns null for any index outside the wrapper list rather than
     * throwing.
     */
    TrainingDisplayWrapper getTrainingDisplayWrapper(int index) {
        if (index >= 0 && index < this.mTrainingDisplayWrappers.size()) {
            return this.mTrainingDisplayWrappers.get(index);
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing animation replaces the default transition.
        overridePendingTransition(R.anim.stop_trainingcomputer_activity, R.anim.activity_close_exit);
    }

    /**
     * FragmentStatePagerAdapter whose page count follows the wrapper list; itemAdded calls
     * notifyDataSetChanged after appending so the new page appears.
     */
    private class EditTrainingDisplaysFragmentAdapter extends FragmentStatePagerAdapter {
        EditTrainingDisplaysFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new EditTrainingDisplayFragment();
            Bundle args = new Bundle();
            args.putInt(EditTrainingDisplaysActivity.ARG_POSITION, position);
            args.putBoolean(EditTrainingDisplaysActivity.EXTRA_IS_ROUND_DISPLAY, EditTrainingDisplaysActivity.this.mIsRoundDisplay);
            args.putBoolean(EditTrainingDisplaysActivity.EXTRA_IS_LAP_DISPLAY, EditTrainingDisplaysActivity.this.mIsLapDisplay);
            args.putInt(EditTrainingDisplaysActivity.EXTRA_SPORT_ID, EditTrainingDisplaysActivity.this.mSportId);
            // The enum travels as its ordinal, so the receiver has to map it back by position;
            // reordering DisplayType would change what a stored ordinal means.
            args.putInt(EditTrainingDisplaysActivity.EXTRA_DISPLAY_TYPE, EditTrainingDisplaysActivity.this.displayType.ordinal());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return EditTrainingDisplaysActivity.this.mTrainingDisplayWrappers.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.stop_trainingcomputer_activity);
        this.mBinding = PagerToolbarBinding.inflate(getLayoutInflater());
        setContentView(this.mBinding.getRoot());
        Intent launchIntent = getIntent();
        // Each failure path sets RESULT_CANCELED and finishes before any wrapper or adapter
        // exists, which is why onDestroy null-checks the wrapper list.
        if (launchIntent == null) {
            setResult(0);
            finish();
            return;
        }
        // These literal keys equal EXTRA_TRAINING_COMPUTER_DEVICE_UUID, EXTRA_PARENT_SPORT_ID and
        // EXTRA_SPORT_ID.
        String deviceUuidString = launchIntent.getStringExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_TRAINING_COMPUTER_DEVICE_UUID");
        int parentSportId = launchIntent.getIntExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_PARENT_SPORT_ID", -1);
        int sportId = launchIntent.getIntExtra("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID", -1);
        // A default of -1 marks a missing id, so any negative id cancels.
        if (deviceUuidString == null || parentSportId < 0 || sportId < 0) {
            setResult(0);
            finish();
            return;
        }
        // Blocking lookup on the main thread during onCreate.
        UserDevice userDevice = this.deviceRepository.getDeviceBlocking(new DeviceUuid(deviceUuidString));
        if (userDevice == null) {
            setResult(0);
            finish();
            return;
        }
        DisplayType deviceDisplayType = userDevice.getFeatures().getDisplayType();
        this.displayType = deviceDisplayType;
        // An OTHER display type has no editable layout here, so the screen cancels.
        if (deviceDisplayType == DisplayType.OTHER) {
            setResult(0);
            finish();
            return;
        }
        // Both round shapes set the round flag that is passed to every page fragment.
        if (deviceDisplayType == DisplayType.CAPELLA_FULLY_ROUND || deviceDisplayType == DisplayType.CAPELLA_ROUND_FLAT_BOTTOM) {
            this.mIsRoundDisplay = true;
        }
        this.mIsLapDisplay = launchIntent.getBooleanExtra(EXTRA_IS_LAP_DISPLAY, false);
        this.mSportId = launchIntent.getIntExtra(EXTRA_SPORT_ID, -1);
        int initialSelection = 0;
        List<TrainingDisplay> trainingDisplays = null;
        // Lap mode reads the lap key and lap limits and leaves initialSelection at 0. Saved state
        // wins over the intent, so edits survive recreation.
        if (this.mIsLapDisplay) {
            if (savedInstanceState != null) {
                trainingDisplays = savedInstanceState.getParcelableArrayList(EXTRA_LAP_DISPLAYS);
            } else {
                trainingDisplays = launchIntent.getParcelableArrayListExtra(EXTRA_LAP_DISPLAYS);
            }
            this.mMaxItemCount = userDevice.getFeatures().getMaxNumberOfItemPerLapDisplay();
            this.mMaxDisplayCount = userDevice.getFeatures().getMaxNumberOfLapDisplays();
        } else {
            if (savedInstanceState != null) {
                // A default of -1 means no stored selection; it is resolved to the last page
                // below.
                int savedSelection = savedInstanceState.getInt(EXTRA_INITIAL_SELECTION, -1);
                List<TrainingDisplay> savedDisplays = savedInstanceState.getParcelableArrayList(EXTRA_TRAINING_DISPLAYS);
                initialSelection = savedSelection;
                trainingDisplays = savedDisplays;
            } else {
                int intentSelection = launchIntent.getIntExtra(EXTRA_INITIAL_SELECTION, -1);
                List<TrainingDisplay> intentDisplays = launchIntent.getParcelableArrayListExtra(EXTRA_TRAINING_DISPLAYS);
                initialSelection = intentSelection;
                trainingDisplays = intentDisplays;
            }
            this.mMaxItemCount = userDevice.getFeatures().getMaxNumberOfItemsPerDisplay();
            this.mMaxDisplayCount = userDevice.getFeatures().getMaxNumberOfTrainingDisplays();
        }
        // Missing displays, or a device that allows fewer than one item per display, cancel the
        // screen.
        if (trainingDisplays == null || this.mMaxItemCount < 1) {
            Logger.warn(TAG, "onCreate, trainingDisplays == null ? " + (trainingDisplays == null) + " maxItemCount: " + this.mMaxItemCount);
            setResult(0);
            finish();
            return;
        }
        this.mTrainingDisplayWrappers = new ArrayList();
        for (TrainingDisplay td : trainingDisplays) {
            this.mTrainingDisplayWrappers.add(new TrainingDisplayWrapper(td, this));
        }
        // Append an empty display for new items unless the last one is already empty
        boolean needsNewDisplay = this.mTrainingDisplayWrappers.isEmpty() || this.mTrainingDisplayWrappers.get(this.mTrainingDisplayWrappers.size() - 1).getItemCount() != 0;
        // Lap mode gets the extra empty page at start only when it has no displays at all.
        if (this.mTrainingDisplayWrappers.size() < this.mMaxDisplayCount && needsNewDisplay && (!this.mIsLapDisplay || this.mTrainingDisplayWrappers.isEmpty())) {
            // For example, with a limit of 8 and three displays whose last one has items, normal
            // mode gets a fourth, empty page. Lap mode with two displays gets none, and lap mode
            // with no displays gets a single empty page.
            this.mTrainingDisplayWrappers.add(new TrainingDisplayWrapper(new TrainingDisplay(this.mMaxItemCount), this));
        }
        if (initialSelection == -1) {
            // For example, four wrappers give a selection of 3, the last page, which is often the
            // empty one just appended.
            initialSelection = this.mTrainingDisplayWrappers.size() - 1;
        }
        this.mCurrentPosition = initialSelection;
        TrainingDisplayHelper trainingDisplayHelper = new TrainingDisplayHelper(this);
        this.mHelper = trainingDisplayHelper;
        boolean isSubSport = launchIntent.getBooleanExtra(EXTRA_IS_SUBSPORT, false);
        // The helper must load the items supported for this sport and mode before initList asks it
        // for categories; if loading fails, the screen cancels.
        if (!trainingDisplayHelper.loadDisplayItems(userDevice.getFeatures(), sportId, parentSportId, isSubSport, this.mIsLapDisplay, userDevice)) {
            setResult(0);
            finish();
            return;
        }
        // Built only once the wrappers exist, because getCount reads their size.
        EditTrainingDisplaysFragmentAdapter editTrainingDisplaysFragmentAdapter = new EditTrainingDisplaysFragmentAdapter(getSupportFragmentManager());
        this.mFragmentAdapter = editTrainingDisplaysFragmentAdapter;
        this.mBinding.viewPager.setAdapter(editTrainingDisplaysFragmentAdapter);
        this.mBinding.viewPager.setCurrentItem(initialSelection);
        this.mBinding.viewPager.setOffscreenPageLimit(1);
        this.mBinding.viewPager.addOnPageChangeListener(this.mPageChangeListener);
        ((PageIndicatorLayout) findViewById(R.id.page_indicator)).setupWithPager(this.mTrainingDisplayWrappers.size(), initialSelection, this.mBinding.viewPager);
        initList();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.icon_x_normal);
        toolbar.setTitle(getString(R.string.title_display_setup));
        setSupportActionBar(toolbar);
        // Runs last so the freshly built list highlights the items of the initially selected page.
        updateSelections();
        Logger.debug(TAG, "Initial selection: " + initialSelection);
        Logger.debug(TAG, "Display count: " + this.mTrainingDisplayWrappers.size());
    }

    /**
     * A category with no supported items adds nothing, not even its header. Item names depend on
     * whether the sport shows speed as pace and on its cadence type.
     */
    private void addSupportedDisplayItems(TrainingDisplayHelper.TrainingDisplayItemCategory category) {
        List<TrainingDisplayItem> items = this.mHelper.getItemsForCategory(category);
        if (!items.isEmpty()) {
            this.mListItems.add(new EditTrainingDisplayListAdapter.ListItem(1, this.mHelper.getCategoryTitle(category)));
            boolean showSpeedAsPace = SportProfileLegacyAccess.showSpeedAsPace(this.mSportId);
            SportProfileUtils.SportCadenceType cadenceType = SportProfileUtils.SportCadenceType.getCadenceType(this.mSportId);
            for (TrainingDisplayItem item : items) {
                this.mListItems.add(new EditTrainingDisplayListAdapter.ListItem(0, SportProfileUtils.getTrainingDisplayItemName(item, showSpeedAsPace, cadenceType, this.mSportId, getResources(), this.deviceProvider.get()), item));
            }
        }
    }

    /**
     * Rebuilds the rows from scratch in the declaration order of the category enum, then attaches
     * a new adapter.
     */
    private void initList() {
        this.mListItems.clear();
        for (TrainingDisplayHelper.TrainingDisplayItemCategory category : TrainingDisplayHelper.TrainingDisplayItemCategory.values()) {
            addSupportedDisplayItems(category);
        }
        EditTrainingDisplayListAdapter editTrainingDisplayListAdapter = new EditTrainingDisplayListAdapter(this, this.mListItems);
        this.mListAdapter = editTrainingDisplayListAdapter;
        this.mBinding.listView.setAdapter(editTrainingDisplayListAdapter);
        // Attached here for the first time; afterwards the pager's scroll-state callback detaches
        // and reattaches it.
        this.mBinding.listView.setOnItemClickListener(this.mOnItemClickListener);
    }

    /**
     * Recomputes each row's flag from the current page's display; headers have no displayItem and
     * stay unselected. The adapter is notified only when some flag actually changed.
     */
    private void updateSelections() {
        TrainingDisplay trainingDisplay = this.mTrainingDisplayWrappers.get(this.mCurrentPosition).getTrainingDisplay();
        boolean changed = false;
        for (EditTrainingDisplayListAdapter.ListItem item : this.mListItems) {
            boolean selected = item.selected;
            item.selected = item.displayItem != null && trainingDisplay.contains(item.displayItem);
            if (selected != item.selected) {
                changed = true;
            }
        }
        if (changed) {
            this.mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unhooks the pager listener and the wrappers' listeners so no callback reaches this
        // activity after it is destroyed.
        this.mBinding.viewPager.removeOnPageChangeListener(this.mPageChangeListener);
        List<TrainingDisplayWrapper> list = this.mTrainingDisplayWrappers;
        if (list != null) {
            for (TrainingDisplayWrapper wrapper : list) {
                wrapper.clearListeners();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<TrainingDisplay> trainingDisplays = new ArrayList<>();
        for (TrainingDisplayWrapper wrapper : this.mTrainingDisplayWrappers) {
            trainingDisplays.add(wrapper.getTrainingDisplay());
        }
        outState.putParcelableArrayList(this.mIsLapDisplay ? EXTRA_LAP_DISPLAYS : EXTRA_TRAINING_DISPLAYS, trainingDisplays);
        outState.putInt(EXTRA_INITIAL_SELECTION, this.mCurrentPosition);
        outState.putInt(EXTRA_SPORT_ID, this.mSportId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Empty pages are left out of the result. If every page is empty, a long toast is shown
        // and the screen stays open.
        if (id == R.id.action_done) {
            ArrayList<TrainingDisplay> trainingDisplays = new ArrayList<>();
            for (TrainingDisplayWrapper wrapper : this.mTrainingDisplayWrappers) {
                if (wrapper.getItemCount() > 0) {
                    trainingDisplays.add(wrapper.getTrainingDisplay());
                }
            }
            if (!trainingDisplays.isEmpty()) {
                // -1 is RESULT_OK; the kept displays go under the same key the caller supplied for
                // this mode.
                setResult(-1, getResultIntent().putParcelableArrayListExtra(this.mIsLapDisplay ? EXTRA_LAP_DISPLAYS : EXTRA_TRAINING_DISPLAYS, trainingDisplays));
                finish();
            } else {
                Toast.makeText(this, getString(R.string.selection_expected), 1).show();
            }
            return true;
        } else if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            setResult(0);
            finish();
            return true;
        }
    }
}
