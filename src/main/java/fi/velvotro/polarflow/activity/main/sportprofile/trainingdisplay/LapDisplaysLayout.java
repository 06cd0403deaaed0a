/*
 * Shows the lap displays set for a sport profile as a list with a used/maximum counter, and hides
 * itself on devices without a round display. updateContent is the entry point: it reads the device
 * features, loads the lap displays from the settings builder and pushes them into the embedded
 * list. As the list's change listener, this layout refreshes the counter when displayRemoved is
 * called. An info row opens a dialog on the host activity.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import app.binding.TrainingDisplaysBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingDisplaySettingsBuilder;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.util.ViewUtils;

import java.util.List;

public class LapDisplaysLayout extends LinearLayout implements TrainingDisplaysRecyclerView.TrainingDisplayChangeListener {
    public static final String TAG = LapDisplaysLayout.class.getSimpleName();
    private TrainingDisplaysBinding mBinding;
    /**
     * The counter's denominator. It stays 1 until updateContent reads the device's limit, so a
     * counter drawn before then reads n/1.
     */
    private int mMaxDisplayCount;
    TrainingDisplaysRecyclerView mTrainingDisplaysView;
    TextView mDisplayCountView;

    public LapDisplaysLayout(Context context) {
        super(context);
        this.mMaxDisplayCount = 1;
        init(context);
    }

    public LapDisplaysLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mMaxDisplayCount = 1;
        init(context);
    }

    public LapDisplaysLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mMaxDisplayCount = 1;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this layout as the parent attaches the binding's views directly under
        // this LinearLayout.
        this.mBinding = TrainingDisplaysBinding.inflate(LayoutInflater.from(context), this);
        this.mBinding.displayInfo.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LapDisplaysLayout.this.onInfoClicked(view);
            }
        });
        // Passes this layout, as its TrainingDisplayChangeListener, to the list.
        this.mBinding.displaysList.setContent(this);
    }

    private void updateDisplayCountView(int i) {
        // For 2 lap displays on a device allowing 3, this shows 2/3.
        this.mBinding.subtitleText.setText(i + "/" + this.mMaxDisplayCount);
    }

    /**
     * Reordering does not change how many displays there are, so the counter needs no update.
     */
    @Override // fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.TrainingDisplaysRecyclerView.TrainingDisplayChangeListener
    public void displayOrderUpdated() {
    }

    @Override // fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.TrainingDisplaysRecyclerView.TrainingDisplayChangeListener
    public void displayRemoved(int i, int i2) {
        // The first argument is shown as the current count.
        updateDisplayCountView(i);
    }

    public void onInfoClicked(View view) {
        // The dialog needs a BaseActivity; if the view is hosted anywhere else, the click does
        // nothing.
        Context context = ViewUtils.findActivity(this);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).makeInputDialog(null, context.getString(2131953442), context.getString(android.R.string.ok), null, null, null, null);
        }
    }

    public void updateContent(TrainingDisplaySettingsBuilder trainingDisplaySettingsBuilder, UserDevice userDevice) {
        // userDevice must be non-null, because its features decide both the visibility and the
        // limits.
        DeviceFeatures features = userDevice.getFeatures();
        DisplayType displayType = features.getDisplayType();
        // Lap displays are shown only for round display types
        if (DisplayType.CAPELLA_FULLY_ROUND == displayType || DisplayType.CAPELLA_ROUND_FLAT_BOTTOM == displayType) {
            this.mMaxDisplayCount = features.getMaxNumberOfLapDisplays();
            // Each lap display is built with at most the device's limit of items per lap display.
            List<TrainingDisplay> lapDisplays = trainingDisplaySettingsBuilder.getLapDisplays(features.getMaxNumberOfItemPerLapDisplay());
            this.mBinding.displaysList.updateContent(lapDisplays, this.mMaxDisplayCount, true, trainingDisplaySettingsBuilder.getSportId(), displayType, userDevice);
            // The counter uses the number of displays actually returned, not the maximum.
            updateDisplayCountView(lapDisplays.size());
            // 0 is View.VISIBLE; returning here skips the GONE below.
            setVisibility(0);
            return;
        }
        // 8 is View.GONE, so for any other display type the layout takes no space at all.
        setVisibility(8);
    }
}
