/*
 * Builds the training-display part of a sport profile screen. It inflates its own layout, lists
 * the configured displays in a recycler view with a count against the device limit, and offers a
 * collapsible group of switches for extra full-screen display items. updateContent supplies the
 * settings builder, and the recycler callbacks and switch handler all write into that builder, so
 * updateContent must run before any of them. Device features set the display limit, decide which
 * switches are shown and pick the header and info texts.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.activity.main.sportprofile.view.FullScreenTrainingDisplaysLayout;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingDisplaySettingsBuilder;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ViewUtils;
import fi.velvotro.polarflow.view.MoreLessToggleView;

import java.util.List;

/**
 * Registers itself as the recycler view's change listener in init, so removals and reorders made
 * in the list come back here.
 */
public class TrainingDisplaysLayout extends LinearLayout implements TrainingDisplaysRecyclerView.TrainingDisplayChangeListener
{
    private static final String TAG = "TrainingDisplaysLayout";
    /**
     * Settings being edited; stays null until updateContent runs, and every edit path writes into
     * it.
     */
    private TrainingDisplaySettingsBuilder mBuilder;

    TextView displayCountView;
    TrainingDisplaysRecyclerView displaysRecyclerView;
    MoreLessToggleView moreLessToggle;

    /**
     * Content view of the more/less toggle, cast in init; it owns the switch layouts and the
     * binding whose headers and info texts are set below.
     */
    private FullScreenTrainingDisplaysLayout mToggleView;

    /**
     * The list taken from the builder in updateContent and passed to the recycler view; on reorder
     * this same list is handed back to the builder.
     */
    private List<TrainingDisplay> mTrainingDisplays;

    /**
     * Starts at 8 and is replaced by the device's limit in updateContent.
     */
    private int mMaxDisplayCount = 8;

    public TrainingDisplaysLayout(Context context)
    {
        super(context);
        init(context);
    }

    public TrainingDisplaysLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TrainingDisplaysLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A switch is shown only when its tagged item is in the device's item list that remains after
     * removing items unsupported for the sport. A shown switch is checked when the builder already
     * holds that item as an additional display item. The more/less toggle is shown only if at
     * least one switch ends up visible, so a device with no matching items hides the whole group.
     */
    private void decideFullScreenDisplaySwitchesToShow(DeviceFeatures deviceFeatures, int sportId)
    {
        List<TrainingDisplayItem> trainingDisplayItems = SportProfileUtils.removeNonSupportedFullScreenViewItems(deviceFeatures.getTrainingDisplayItems(), sportId);
        List<SwitchLayout> switchLayoutList = mToggleView.getSwitchLayoutList();
        List<TrainingDisplayItem> additionalDisplayItems = mBuilder.getAdditionalDisplayItems();
        boolean newVisibility = false;
        for (SwitchLayout switchLayout : switchLayoutList)
        {
            TrainingDisplayItem trainingDisplayItem = getDisplayItem(switchLayout);
            if (trainingDisplayItems.contains(trainingDisplayItem))
            {
                switchLayout.setChecked(additionalDisplayItems.contains(trainingDisplayItem));
                switchLayout.setVisibility(VISIBLE);
                newVisibility = true;
            }
            else
            {
                switchLayout.setVisibility(GONE);
            }
        }
        moreLessToggle.setVisibility(newVisibility ? VISIBLE : GONE);
    }

    /**
     * Returns the switch's tag when it is a TrainingDisplayItem and null for a missing or other
     * tag.
     */
    private TrainingDisplayItem getDisplayItem(SwitchLayout switchLayout)
    {
        TrainingDisplayItem trainingDisplayItem = null;
        Object tag = switchLayout.getTag();
        if (tag instanceof TrainingDisplayItem)
        {
            trainingDisplayItem = (TrainingDisplayItem) tag;
        }
        return trainingDisplayItem;
    }

    /**
     * Keeps the builder's additional items in step with the switch: checked adds the item,
     * unchecked removes it.
     */
    private void handleSwitchCheckedChanged(boolean isChecked, TrainingDisplayItem item)
    {
        if (isChecked)
        {
            mBuilder.addAdditionalDisplayItem(item);
        }
        else
        {
            mBuilder.removeAdditionalDisplayItem(item);
        }
    }

    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.training_displays, this, true);

        displayCountView = findViewById(R.id.displayCount);
        displaysRecyclerView = findViewById(R.id.displaysRecyclerView);

        moreLessToggle = findViewById(R.id.moreLessToggle);
        moreLessToggle.setUseElevation(false);
        // Restores the collapsed state saved in the repository; the click listener below stores
        // each new state, so it persists across screens.
        moreLessToggle.setInitialSelection(UserDataRepository.getInstance().isSportProfileAdditionalViewCollapsed());
        moreLessToggle.setToggleLayoutResource(R.layout.show_more_less_toggle_layout);
        moreLessToggle.setContent(R.layout.full_screen_training_display_layout);
        displaysRecyclerView.setContent(this);
        moreLessToggle.setMoreLessToggleClickListener((isSelected) -> {
            UserDataRepository.getInstance().setSportProfileAdditionalViewCollapsed(isSelected);
        });

        // Read after setContent so the inflated full-screen layout exists; that layout's root must
        // be a FullScreenTrainingDisplaysLayout or this cast throws.
        mToggleView = (FullScreenTrainingDisplaysLayout) moreLessToggle.getContentView();

        this.findViewById(R.id.infoSportProfileTrainingDisplaysMaxDisplays).setOnClickListener(this::onInfoClicked);
    }

    /**
     * Shows the count as "count/max" and turns it red only when the count equals the limit; with a
     * limit of 8, a count of 8 shows "8/8" in red and 7 shows "7/8" in the theme's on-background
     * color.
     */
    private void updateDisplayCountView(int displayCount)
    {
        if (displayCount == mMaxDisplayCount)
        {
            displayCountView.setTextColor(Color.RED);
        }
        else
        {
            displayCountView.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.colorOnBackground));
        }

        String displayCountString = displayCount + "/" + mMaxDisplayCount;
        displayCountView.setText(displayCountString);
    }

    private void updateFullScreenDisplayItems(DeviceFeatures deviceFeatures, int sportId)
    {
        updateFullScreenHeadersAndInfoTexts(deviceFeatures, sportId);
        decideFullScreenDisplaySwitchesToShow(deviceFeatures, sportId);
    }

    /**
     * Headers and info texts depend on the sport: speed or pace wording, then the cadence type.
     * The display-type info texts follow only if the device reports a display type.
     */
    private void updateFullScreenHeadersAndInfoTexts(DeviceFeatures deviceFeatures, int sportId)
    {
        boolean showSpeedAsPace = SportProfileLegacyAccess.showSpeedAsPace(sportId);
        if (showSpeedAsPace)
        {
            mToggleView.mBinding.speedPaceLayout.setHeader(R.string.sport_profile_training_display_toggle_speed_pace_header);
            mToggleView.mBinding.speedPaceLayout.setInfoText(R.string.sport_profile_training_display_toggle_speed_pace_message);
            mToggleView.mBinding.speedPaceAverage.setHeader(R.string.sport_profile_training_display_toggle_speed_pace_average_header);
        }
        else
        {
            mToggleView.mBinding.speedPaceLayout.setHeader(R.string.sport_profile_training_display_toggle_speed_header);
            mToggleView.mBinding.speedPaceLayout.setInfoText(R.string.sport_profile_training_display_toggle_speed_message);
            mToggleView.mBinding.speedPaceAverage.setHeader(R.string.sport_profile_training_display_toggle_speed_average_header);
        }

        SportProfileUtils.SportCadenceType sportCadenceType = SportProfileUtils.SportCadenceType.getCadenceType(sportId);
        if (sportCadenceType == SportProfileUtils.SportCadenceType.SWIMMING)
        {
            mToggleView.mBinding.cadence.setHeader(R.string.sport_profile_training_display_toggle_swim_cadence_header);
            mToggleView.mBinding.cadence.setInfoText(R.string.sport_profile_training_display_toggle_swim_cadence_message);
        }
        else if (sportCadenceType == SportProfileUtils.SportCadenceType.CYCLING)
        {
            mToggleView.mBinding.cadence.setHeader(R.string.sport_profile_training_display_toggle_cycling_cadence_header);
            mToggleView.mBinding.cadence.setInfoText(R.string.sport_profile_training_display_toggle_cycling_cadence_message);
        }
        else
        {
            mToggleView.mBinding.cadence.setHeader(R.string.sport_profile_training_display_toggle_cadence_header);
            mToggleView.mBinding.cadence.setInfoText(R.string.sport_profile_training_display_toggle_cadence_message);
        }

        DisplayType displayType = deviceFeatures.getDisplayType();
        // Without a display type the method stops here, so the training advisor, real-time pace
        // and average texts keep whatever they held before.
        if (displayType == null)
        {
            return;
        }
        switch (displayType)
        {
            // Both round display shapes use the round variants of the three info texts; every
            // other type uses the standard ones.
            case CAPELLA_FULLY_ROUND:
            case CAPELLA_ROUND_FLAT_BOTTOM:
                mToggleView.mBinding.trainingAdvisor.setInfoText(R.string.sport_profile_training_display_toggle_training_advisor_message_round);
                mToggleView.mBinding.realTimePace.setInfoText(R.string.sport_profile_training_display_toggle_real_time_pace_message_round);
                mToggleView.mBinding.speedPaceAverage.setInfoText(showSpeedAsPace ? R.string.sport_profile_training_display_toggle_speed_pace_average_message_pace_round
                        : R.string.sport_profile_training_display_toggle_speed_average_message_speed_round);
                break;
            default:
                mToggleView.mBinding.trainingAdvisor.setInfoText(R.string.sport_profile_training_display_toggle_training_advisor_message);
                mToggleView.mBinding.realTimePace.setInfoText(R.string.sport_profile_training_display_toggle_real_time_pace_message);
                mToggleView.mBinding.speedPaceAverage.setInfoText(showSpeedAsPace ? R.string.sport_profile_training_display_toggle_speed_pace_average_message_pace
                        : R.string.sport_profile_training_display_toggle_speed_average_message_speed);
                break;
        }

    }

    @Override
    public void displayOrderUpdated()
    {
        // Pushes the current display list to the builder after the recycler view reports a new
        // order.
        mBuilder.setTrainingDisplays(mTrainingDisplays);
    }

    @Override
    public void displayRemoved(int newDisplayCount, int removedDisplayIndex)
    {
        // Refreshes the count first, then removes the display at the reported index from the
        // builder.
        updateDisplayCountView(newDisplayCount);
        mBuilder.removeDisplay(removedDisplayIndex);
    }

    public void onAdditionalDisplaySwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked)
    {
        TrainingDisplayItem trainingDisplayItem = getDisplayItem(switchLayout);
        if (trainingDisplayItem != null)
        {
            Logger.debug(TAG, "SwitchLayout at index " + (indexOfChild(switchLayout) - 3) + " clicked (" + trainingDisplayItem + "). Is checked: " + isChecked);
            handleSwitchCheckedChanged(isChecked, trainingDisplayItem);
        }
        else
        {
            // A switch without a TrainingDisplayItem tag changes nothing in the builder; only the
            // error is logged.
            Logger.error(TAG, "Could not found display item from SwitchLayout " + indexOfChild(switchLayout));
        }
    }

    public void onInfoClicked(View view)
    {
        // The info dialog opens only when the hosting activity is a BaseActivity; otherwise the
        // click does nothing.
        Context context = ViewUtils.findActivity(this);
        if (context instanceof BaseActivity)
        {
            ((BaseActivity) context).makeInputDialog(null, context.getString(R.string.sport_profile_training_displays_max_displays_info),
                    context.getString(android.R.string.ok), null, null, null, null);
        }
    }

    /**
     * Entry point that loads a builder and device into the view; it must run before any listener
     * callback so mBuilder is set.
     */
    public void updateContent(TrainingDisplaySettingsBuilder builder, UserDevice userDevice)
    {
        mBuilder = builder;
        DeviceFeatures deviceFeatures = userDevice.getFeatures();
        // The limit is updated before the count view is drawn, so the text and red state use this
        // device's maximum.
        mMaxDisplayCount = deviceFeatures.getMaxNumberOfTrainingDisplays();
        DisplayType displayType = deviceFeatures.getDisplayType();

        // A display type of OTHER hides the whole section and skips loading displays, leaving
        // mTrainingDisplays as it was.
        if (displayType != DisplayType.OTHER)
        {
            int sportId = mBuilder.getSportId();
            // The per-display item limit of the device is passed so the builder returns displays
            // sized for it.
            mTrainingDisplays = mBuilder.getTrainingDisplays(deviceFeatures.getMaxNumberOfItemsPerDisplay());
            int displayCount = mTrainingDisplays.size();
            updateDisplayCountView(displayCount);
            displaysRecyclerView.updateContent(mTrainingDisplays, mMaxDisplayCount, false, sportId, displayType, userDevice);
            // Runs after the list is loaded so the switches reflect both this device's features
            // and the builder's current additional items.
            updateFullScreenDisplayItems(deviceFeatures, sportId);
            setVisibility(VISIBLE);
        }
        else
        {
            setVisibility(GONE);
        }
    }
}
