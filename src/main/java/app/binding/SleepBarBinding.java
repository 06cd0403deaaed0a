/*
 * Data-binding class for a ConstraintLayout-rooted layout with no variables. It maps the root and
 * two tagged views, hands the two views to its superclass and tracks a single dirty flag.
 * invalidateAll marks the binding dirty and requests a rebind; executeBindings only clears the
 * flag, because no expressions are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFromToBarLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView;

public class SleepBarBinding extends SleepeditLayoutBinding {

    /**
     * Maps view IDs to slots in the array built by mapBindings; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleepToLetter, 1);
        sViewsWithIds.put(R.id.sleepHypnogramView, 2);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Starts non-zero; the constructor's invalidateAll sets it to 1 and executeBindings clears it
     * to 0, and hasPendingBindings tests exactly that.
     */
    private long mDirtyFlags = -1L;

    public SleepBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views, the root and the two mapped IDs, into the array used
        // by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SleepBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SleepFromToBarLayout) bindings[2]
                , (SleepHypnogramView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty at once, so the first pending-bindings check reports work.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean
            onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }
}
