/*
 * Keeps this layout's views in step with a FitnessTestRecordingViewModel. A progress LiveData
 * drives a progress indicator and a percent label, and a heart rate LiveData drives the text of
 * timeText. A dirty mask guarded by this object's lock records what changed: bit 1 for the
 * progress LiveData, 2 for the heart rate LiveData, 4 for a new view model and 8 for a full
 * refresh. Setters and LiveData callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the mask and updates only the views tied to the bits that were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestHrGraphLayout;
import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestRecordingViewModel;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.units.HeartRateZones;

public class FitnessTestRecordingBinding3 extends FitnessTestRecordingBinding2 {

    /**
     * Maps the ids of views that have no binding expression to their slots, 6 to 10, in the
     * eleven-slot bindings array. Slots 0 to 5 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private final TextView mboundView5;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces it with 8,
     * so the first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1L;

    static {
        final SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(2131363106, 6);
        viewsWithIds.put(2131363105, 7);
        viewsWithIds.put(2131363265, 8);
        viewsWithIds.put(2131363110, 9);
        viewsWithIds.put(2131363118, 10);
    }

    public FitnessTestRecordingBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FitnessTestRecordingBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the number of local observable fields. It matches the two LiveData
        // registrations, slots 0 and 1, made in executeBindings.
        super(bindingComponent, root, 2, ((TextView)bindings[2]), ((TextView)bindings[1]), ((TextView)bindings[7]), ((Guideline)bindings[6]), ((FitnessTestHrGraphLayout)bindings[3]), ((LinearLayout)bindings[9]), ((LinearProgressIndicator)bindings[4]), ((Button)bindings[10]), ((PolarGlyphView)bindings[8]));
        this.timeText.setTag(null);
        this.speedText.setTag(null);
        this.heartRateGraph.setTag(null);
        this.progressIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag(null);
        // invalidateAll comes last, so the first rebind is requested only after every view field
        // has been assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock the writers use, so a bit set from another thread
        // is seen here.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration: 0 is the
        // progress LiveData and 1 is the heart rate LiveData.
        switch(localFieldId) {
            case 0: {
                return this.onPercentChanged(((LiveData)object), fieldId);
            }
            case 1: {
                return this.onScoreChanged(((LiveData)object), fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true, which tells the framework to schedule a rebind.
     * Any other field id is ignored.
     */
    private boolean onPercentChanged(LiveData liveData, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for registration slot 1, which executeBindings fills with the heart rate LiveData.
     * For fieldId 0 it sets bit 2.
     */
    private boolean onScoreChanged(LiveData liveData, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final FitnessTestRecordingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 is included in masks 12, 13 and 14. A new view model therefore re-reads both
            // LiveData values and also rebinds the graph.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the view model's variable id, the one setViewModel notifies.
        if (variableId == 4) {
            setViewModel((FitnessTestRecordingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 8, yet masks 15, 13, 14 and 12 all include 8 and the speed label tests
            // 8 alone, so a full refresh reaches every view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean hasHeartRate;
        int heartRate;
        int progress;
        long dirtyFlags;
        String progressText;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change that arrives after this sets
            // its bits again and triggers a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FitnessTestRecordingViewModel viewModel = this.viewModel;
        // 15 covers bits 1, 2, 4 and 8. With none of them set, the defaults below make every later
        // check false.
        if((dirtyFlags & 15L) == 0L) {
            progress = 0;
            progressText = null;
            heartRate = 0;
            hasHeartRate = false;
        }
        else {
            String percentText = null;
            // When only the heart rate changed (mask 2), progress stays 0 and the percent label
            // stays null. The mask-13 check further down also fails, though, so these placeholders
            // never reach the views.
            if((dirtyFlags & 13L) == 0L) {
                progress = 0;
            }
            else {
                // Registering slot 0 again on each pass moves observation to the new LiveData when
                // the view model has changed. A null view model or a null value unboxes to 0; a
                // value of 45, for example, gives progress 45 and the label "45%".
                LiveData progressData = viewModel == null ? null : viewModel.getProgress();
                this.updateLiveDataRegistration(0, progressData);
                progress = ViewDataBinding.safeUnbox((progressData == null ? null : ((Integer)progressData.getValue())));
                StringBuilder percentBuilder = new StringBuilder();
                percentBuilder.append(String.valueOf(progress));
                percentBuilder.append("%");
                percentText = percentBuilder.toString();
            }
            if((dirtyFlags & 14L) == 0L) {
                hasHeartRate = false;
                progressText = percentText;
                heartRate = 0;
            }
            else {
                LiveData heartRateData = viewModel == null ? null : viewModel.getHeartRate();
                this.updateLiveDataRegistration(1, heartRateData);
                int heartRateValue = ViewDataBinding.safeUnbox((heartRateData == null ? null : ((Integer)heartRateData.getValue())));
                // The result picks a local bit: 0x20 when isPositiveHeartRate returns true, 16
                // otherwise. Only 0x20 causes the number to be formatted below.
                hasHeartRate = HeartRateZones.isPositiveHeartRate(heartRateValue);
                if((dirtyFlags & 14L) != 0L) {
                    dirtyFlags |= (hasHeartRate ? 0x20L : 16L);
                }
                heartRate = heartRateValue;
                progressText = percentText;
            }
        }
        String heartRateText = (dirtyFlags & 0x20L) == 0L ? null : String.valueOf(heartRate);
        // With bit 0x20 the text is the heart rate number, such as "72" for 72; otherwise a string
        // resource is shown instead.
        String timeTextValue = (dirtyFlags & 14L) == 0L ? null : (hasHeartRate ? heartRateText : this.timeText.getResources().getString(2131953952));
        if((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        // The speed label is built from two string resources as "first (second)" and depends on no
        // data, so only a full refresh rewrites it.
        if((dirtyFlags & 8L) != 0L) {
            TextView speedTextView = this.speedText;
            StringBuilder speedBuilder = new StringBuilder();
            speedBuilder.append(this.speedText.getResources().getString(2131955329));
            speedBuilder.append(" (");
            speedBuilder.append(this.speedText.getResources().getString(2131955226));
            speedBuilder.append(")");
            TextViewBindingAdapter.setText(speedTextView, speedBuilder.toString());
        }
        // Runs on bit 4 or 8. The graph receives the view model itself, which may be null.
        if((12L & dirtyFlags) != 0L) {
            this.heartRateGraph.setViewModel(viewModel);
        }
        // Runs on bit 1, 4 or 8. The indicator and the percent label are always updated together
        // from the same progress value.
        if((dirtyFlags & 13L) != 0L) {
            this.progressIndicator.setProgress(progress);
            TextViewBindingAdapter.setText(this.mboundView5, progressText);
        }
    }
}
