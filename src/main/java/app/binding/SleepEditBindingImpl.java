/*
 * Implements SleepEditBinding. It maps the inflated tree into a fifteen-slot array and hands those
 * views to the parent constructor. The only expression it evaluates passes the view model to
 * graphLayout. Changes are tracked in mDirtyFlags, and every read or write of that field is
 * synchronized on this. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings later takes the flags, clears them, and applies the model if either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEditGraphLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEditPreviewLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Each id in the map is a view found in the tree. The value is the slot in the array that
 * mapBindings fills. Slots 0 and 1 are not in the map. They are the root and graphLayout, whose
 * tags are cleared in the constructor.
 */
public class SleepEditBindingImpl extends SleepEditBinding {
    // View id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364662, 2);

        sViewsWithIds.put(2131364638, 3);

        sViewsWithIds.put(2131364622, 4);

        sViewsWithIds.put(2131364660, 5);

        sViewsWithIds.put(2131364653, 6);

        sViewsWithIds.put(2131364633, 7);

        sViewsWithIds.put(2131364635, 8);

        sViewsWithIds.put(2131364661, 9);

        sViewsWithIds.put(2131364636, 10);

        sViewsWithIds.put(2131364648, 11);

        sViewsWithIds.put(2131364634, 12);

        sViewsWithIds.put(2131364686, 13);

        sViewsWithIds.put(2131364652, 14);
    }

    private final RelativeLayout mRootLayout;

    // 0x1: view model changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public SleepEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: slots 0 to 14, matching the highest slot, 14, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SleepEditBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each argument reads the slot that the map assigned. For example, id 2131364622 maps to
        // slot 4, which becomes startGlyph, and slot 1 becomes graphLayout.
        super(bindingComponent, root, 0, (PolarGlyphView) bindings[4], (Button) bindings[7], (PolarGlyphView) bindings[12], (Button) bindings[8], (Button) bindings[10], (Barrier) bindings[3], (PolarGlyphView) bindings[11], (ConstraintLayout) bindings[14], (TextView) bindings[6], (TextView) bindings[5], (Button) bindings[9], (ConstraintLayout) bindings[2], (SleepEditGraphLayout) bindings[1], (SleepEditPreviewLayout) bindings[13]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Both tags are cleared after mapping, so the tags read by mapBindings do not stay on the
        // live views.
        this.mRootLayout.setTag(null);
        this.graphLayout.setTag(null);
        setRootTag(root);
        // This sets the flags to 2, so the first executeBindings pushes the current view model,
        // even a null one, into graphLayout.
        invalidateAll();
    }

    @Override
    public void setViewModel(SleepEditViewModel viewModel) {
        // The field is set before the flag is raised, so a rebind triggered by this call sees the
        // new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the view model's variable id, the one setViewModel notifies.
        if (variableId == 4) {
            setViewModel((SleepEditViewModel) variable);
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bit 1 is replaced by 2. Both still
            // pass the mask 3 check in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset atomically, so a setViewModel call that lands during
            // binding sets bit 1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SleepEditViewModel viewModel = this.viewModel;
        // Mask 3 covers both flags. For example, after construction and one setViewModel the flags
        // are 3. This pass passes the model to graphLayout and leaves the flags at 0, so
        // hasPendingBindings then returns false.
        if ((dirtyFlags & 3) != 0) {
            graphLayout.setViewModel(viewModel);
        }
    }
}
