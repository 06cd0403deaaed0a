/*
 * Concrete summary card binding. mapBindings collects the layout's views into a four-slot array,
 * and the constructor hands them to the base class. A dirty-flag word, guarded by the instance
 * lock, records whether a rebind is pending. The layout binds no observable fields, so
 * executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding implementation for the summary card layout.
 */
public class SummaryCardDataBinding extends SummaryCardBinding {
  /**
   * Maps view ids to their slot in the bindings array. Slot 0 is not listed here; the constructor
   * reads it as the container.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  private long mDirtyFlags = -1;

  static {
    VIEW_IDS.put(2131363331, 1);
    VIEW_IDS.put(2131365139, 2);
    VIEW_IDS.put(2131365137, 3);
  }

  public SummaryCardDataBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private SummaryCardDataBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Slots are read by the indices in VIEW_IDS. The view mapped to 3 becomes titleText, and the
    // one mapped to 2 becomes valueText.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);
    // Clears the container's tag once mapping is done. setRootTag then links this binding to root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks pending work. hasPendingBindings reports true until
      // executeBindings resets the flags to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, @Nullable final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is accepted and ignored.
    return true;
  }
}
