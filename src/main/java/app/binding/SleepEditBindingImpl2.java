/*
 * Concrete data binding for a sleep editing layout whose views are gathered into a 26-slot array.
 * The static table maps view ids to slots, mapBindings fills the array, and the private
 * constructor passes the slots, cast to their view types, to the SleepEditBinding2 superclass.
 * Binding state is a single dirty-flags word guarded by the instance lock. invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * clears it. setVariable accepts a single variable id, the one for the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import fi.velvotro.polarflow.R;

public class SleepEditBindingImpl2 extends SleepEditBinding2 {

  /**
   * Maps a view id to its index in the bindings array. The indices run from 1 to 25, so index 0 is
   * not in this table.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clock_time_line, 1);
    sViewsWithIds.put(R.id.sleep_final_duration_start_time_value, 2);
    sViewsWithIds.put(R.id.sleep_final_duration_end_time_value, 3);
    sViewsWithIds.put(R.id.sleep_next_sleep_layout, 4);
    sViewsWithIds.put(R.id.dot, 5);
    sViewsWithIds.put(R.id.dot_guide_line, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.sleep_close_suggestion_button, 8);
    sViewsWithIds.put(R.id.sleep_close_media_button, 9);
    sViewsWithIds.put(R.id.sleep_close_button, 10);
    sViewsWithIds.put(R.id.node_location, 11);
    sViewsWithIds.put(R.id.node_guide_line, 12);
    sViewsWithIds.put(R.id.title_linear_layout, 13);
    sViewsWithIds.put(R.id.sleep_final_duration_text, 14);
    sViewsWithIds.put(R.id.sleep_final_duration_value, 15);
    sViewsWithIds.put(R.id.sleep_save_data_button, 16);
    sViewsWithIds.put(R.id.battery_status_image, 17);
    sViewsWithIds.put(R.id.status_title_linear_layout, 18);
    sViewsWithIds.put(R.id.status_text, 19);
    sViewsWithIds.put(R.id.status_value, 20);
    sViewsWithIds.put(R.id.button_image, 21);
    sViewsWithIds.put(R.id.login_status_container, 22);
    // Registered by a raw numeric id rather than an R constant; it fills slot 23, which is passed
    // on as a TextView.
    sViewsWithIds.put(2131364647, 23);
    sViewsWithIds.put(R.id.sleep_share_status_text, 24);
    sViewsWithIds.put(R.id.image_sleep_start_time, 25);
  }
  /**
   * Any non-zero value means a rebind is pending; the constructor replaces this start value with
   * 0x2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SleepEditBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 26 is the size of the bindings array, one more than the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }
  private SleepEditBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count given to ViewDataBinding. The slots follow the order of the
    // superclass constructor's parameters, not index order: slot 1 comes first as a
    // HorizontalScrollView, and slot 0 comes later as the CoordinatorLayout.
    super(bindingComponent, root, 0
        , (android.widget.HorizontalScrollView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.view.View) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (fi.velvotro.polarflow.activity.main.sleep.view.SleepFromToBarLayout) bindings[3]
        , (fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView) bindings[2]
        , (android.widget.TextView) bindings[19]
        , (fi.velvotro.polarflow.view.custom.PolarGlyphView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[24]
        , (fi.velvotro.polarflow.view.custom.PolarGlyphView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (fi.velvotro.polarflow.view.custom.PolarGlyphView) bindings[17]
        , (fi.velvotro.polarflow.view.custom.PolarGlyphView) bindings[22]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        );
    // Clears the tag on the CoordinatorLayout from slot 0, then setRootTag records this binding on
    // the root view.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set here; executeBindings clears all bits at once, whichever are set.
        mDirtyFlags = 0x2L;
    }
    // Runs after the lock is released, so the rebind request is not made while holding it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 4 is the view model's variable id, as in SleepEditBindingImpl.
    if (variableId == 4) {
      // The cast throws ClassCastException for an object of another type; null passes the cast and
      // is stored.
      setViewModel((fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel ViewModel) {
    // Stores the model in the inherited field without touching mDirtyFlags.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this reset, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is observed, so every id reaches default and returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
