/*
 * Concrete data binding that shows three heart-rate values from a FitnessTestRecordingViewModel as
 * text, each a number followed by a string resource. Each LiveData source, the view model and a
 * full-refresh marker own a bit in mDirtyFlags. onFieldChange, setViewModel and invalidateAll set
 * bits, and requestRebind later leads to executeBindings. executeBindings clears the flags and
 * rewrites only the TextViews whose bits are set. While reading each LiveData, it also
 * re-registers it in slots 0 to 2, so later changes come back through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestRecordingViewModel;

public class FitnessTestRecordingBindingImpl extends FitnessTestRecordingBinding {

    /**
     * Maps the separatorBottom and separatorTop ids to indices 5 and 4 of the six-slot array built
     * by mapBindings. The private constructor reads them back from there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x10, so the
     * first executeBindings still rebuilds all three texts.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorBottom, 4);
        sViewsWithIds.put(R.id.separatorTop, 5);
    }

    public FitnessTestRecordingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: index 0 holds the root, 1 to 3 the three TextViews,
        // and 4 and 5 the separators.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FitnessTestRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three LiveData slots registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (View) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags of the bound views and the root once mapBindings has found them.
        // setRootTag then attaches this binding to the root.
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes, because LiveData
        // callbacks and setters can set bits at any time.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x10 alone falls inside all three masks used in
            // executeBindings (0x19, 0x1a, 0x1c), so every text is rebuilt.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the resting rate, 1
        // the upper rate and 2 the lower rate. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItem0((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelItem1((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelItem2((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItem0(LiveData<Integer> ViewModelItem0, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, which lies only in the 0x19 mask, so
        // the next pass rebuilds just valueView; returning true asks for that rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItem1(LiveData<Integer> ViewModelItem1, int fieldId) {
        // Bit 0x2 lies only in the 0x1a mask, so a change here rebuilds just labelView.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItem2(LiveData<Integer> ViewModelItem2, int fieldId) {
        // Bit 0x4 lies only in the 0x1c mask, so a change here rebuilds just titleView.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FitnessTestRecordingViewModel ViewModel) {
        // Bit 0x8 lies in all three masks, so a new model, or null, rebuilds every text and
        // re-registers all three LiveData slots.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 3 is the same variable id that setVariable dispatches on, so observers of that variable
        // hear of the new model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the view model's variable id, the one setViewModel notifies.
        if (variableId == 3) {
            setViewModel((FitnessTestRecordingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while this pass runs sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        FitnessTestRecordingViewModel ViewModel = this.viewModel;
        // viewModel.restingHeartRate2
        LiveData<Integer> ViewModelRestingHeartRate2 = null;
        // viewModel.upperHeartRate
        LiveData<Integer> ViewModelUpperHeartRate = null;
        // viewModel.lowerHeartRate
        LiveData<Integer> ViewModelLowerHeartRate = null;
        int heartRate;

        Integer ViewModelRestingHeartRate2FGetValue = null;
        Integer ViewModelUpperHeartRateFGetValue = null;
        Integer ViewModelLowerHeartRateFGetValue = null;
        java.lang.String valueViewText = null;
        java.lang.String labelViewText = null;
        java.lang.String titleViewText = null;
        java.lang.String resourcesGetStringIDValueViewGetResou = null;
        java.lang.String resourcesGetStringIDLabelViewGetResour = null;
        java.lang.String resourcesGetStringIDTitleViewGetResour = null;
        java.lang.String ViewModelRestingHeartRate2Integer = null;
        java.lang.String ViewModelUpperHeartRateFGetValueGetResourcesGetString = null;
        java.lang.String ViewModelLowerHeartRateFGetValueGetResourcesGetString = null;

        // 0x1f covers all five bits. With none set, no value is read and no text is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the resting-rate bit 0x1 plus the model bit 0x8 plus the refresh bit 0x10.
            // Example: if only the upper rate changed, the flags are 0x2, so this block and the
            // lower-rate block are skipped and only labelView is rebuilt.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.restingHeartRate2
                    ViewModelRestingHeartRate2 = ViewModel.getRestingHeartRate();
                }
                // Registering even a null LiveData replaces whatever slot 0 held before, so a
                // removed or replaced model stops delivering changes here.
                updateLiveDataRegistration(0, ViewModelRestingHeartRate2);

                if (ViewModelRestingHeartRate2 != null) {
                    // read viewModel.restingHeartRate2.getValue()
                    ViewModelRestingHeartRate2FGetValue = ViewModelRestingHeartRate2.getValue();
                }
                // safeUnbox turns a null value into 0, so a missing model, LiveData or value still
                // yields a number in the text.
                heartRate = ViewDataBinding.safeUnbox(ViewModelRestingHeartRate2FGetValue);
                // Example: a value of 58 gives the prefix "58 ", and the string resource is
                // appended after it.
                ViewModelRestingHeartRate2Integer = String.valueOf(heartRate) + " ";
                resourcesGetStringIDValueViewGetResou = valueView.getResources().getString(2131955226);
                // heart rate followed by the unit text
                valueViewText = ViewModelRestingHeartRate2Integer + resourcesGetStringIDValueViewGetResou;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.upperHeartRate
                    ViewModelUpperHeartRate = ViewModel.getUpperHeartRate();
                }
                updateLiveDataRegistration(1, ViewModelUpperHeartRate);

                if (ViewModelUpperHeartRate != null) {
                    // read viewModel.upperHeartRate.getValue()
                    ViewModelUpperHeartRateFGetValue = ViewModelUpperHeartRate.getValue();
                }
                // heartRate is shared by the three blocks, and each block assigns it before use.
                heartRate = ViewDataBinding.safeUnbox(ViewModelUpperHeartRateFGetValue);
                ViewModelUpperHeartRateFGetValueGetResourcesGetString = String.valueOf(heartRate) + " ";
                resourcesGetStringIDLabelViewGetResour = labelView.getResources().getString(2131955226);
                labelViewText = ViewModelUpperHeartRateFGetValueGetResourcesGetString + resourcesGetStringIDLabelViewGetResour;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.lowerHeartRate
                    ViewModelLowerHeartRate = ViewModel.getLowerHeartRate();
                }
                updateLiveDataRegistration(2, ViewModelLowerHeartRate);

                if (ViewModelLowerHeartRate != null) {
                    // read viewModel.lowerHeartRate.getValue()
                    ViewModelLowerHeartRateFGetValue = ViewModelLowerHeartRate.getValue();
                }
                heartRate = ViewDataBinding.safeUnbox(ViewModelLowerHeartRateFGetValue);
                ViewModelLowerHeartRateFGetValueGetResourcesGetString = String.valueOf(heartRate) + " ";
                // All three texts append the same string resource, each read through its own
                // view's Resources.
                resourcesGetStringIDTitleViewGetResour = titleView.getResources().getString(2131955226);
                titleViewText = ViewModelLowerHeartRateFGetValueGetResourcesGetString + resourcesGetStringIDTitleViewGetResour;
            }
        }
        // The writes use the same masks as the reads, so a view is set only in a pass that also
        // computed its text. titleView shows the lower rate, valueView the resting rate and
        // labelView the upper rate.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueViewText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelViewText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.restingHeartRate2
        flag 1 (0x2L): viewModel.upperHeartRate
        flag 2 (0x4L): viewModel.lowerHeartRate
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
