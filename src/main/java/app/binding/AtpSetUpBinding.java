/*
 * Wires a set-up screen's two check boxes and save button to an AtpSetUpViewModel through data
 * binding. The constructor maps the inflated views into a 21-slot array, hands them to
 * BindingBase, creates three listener objects tagged with source ids, and calls invalidateAll.
 * invalidateAll sets dirty bit 2, and the next executeBindings attaches the listeners. From then
 * on, each callback routes by source id to the view model that is current when the event fires.
 * setViewModel and invalidateAll mark dirty bits under the object's lock and request a rebind, and
 * executeBindings takes and clears those bits under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedChangeListener;
import callback.ClickListener;
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpBaseEditViewModel;
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpViewModel;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpLevelSelectorLayout;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout;
import fi.velvotro.polarflow.view.InViewAlertLayout;
import fi.velvotro.polarflow.view.InViewInformationLayout;

public class AtpSetUpBinding extends BindingBase implements CheckedChangeListener.Listener, ClickListener.Listener {
   private final CompoundButton.OnCheckedChangeListener firstCheckedListener;
   /**
    * Pending-change bits, guarded by synchronized(this): setViewModel sets bit 1 and invalidateAll
    * sets bit 2, but only bit 2 causes any work in executeBindings.
    */
   private long dirtyFlags;
   private final CompoundButton.OnCheckedChangeListener secondCheckedListener;
   private final View.OnClickListener clickListener;
   /**
    * Maps view ids to slots 4 to 20 of the array built by mapBindings. Slots 0 to 3 are filled
    * from binding tags instead, which is why the constructor clears those tags afterwards.
    */
   private static final SparseIntArray viewIndexes;

   static {
      viewIndexes = new SparseIntArray();
      viewIndexes.put(2131361938, 4);
      viewIndexes.put(2131363461, 5);
      viewIndexes.put(2131365315, 6);
      viewIndexes.put(2131363353, 7);
      viewIndexes.put(2131364185, 8);
      viewIndexes.put(2131363453, 9);
      viewIndexes.put(2131363455, 10);
      viewIndexes.put(2131363454, 11);
      viewIndexes.put(2131364186, 12);
      viewIndexes.put(2131364088, 13);
      viewIndexes.put(2131363457, 14);
      viewIndexes.put(2131363456, 15);
      viewIndexes.put(2131363458, 16);
      viewIndexes.put(2131363447, 17);
      viewIndexes.put(2131365746, 18);
      viewIndexes.put(2131363963, 19);
      viewIndexes.put(2131363345, 20);
   }

   public AtpSetUpBinding(DataBindingComponent component, View root) {
      // 21 is the slot count, one more than the highest slot index in viewIndexes.
      this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, viewIndexes));
   }

   private AtpSetUpBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (ConstraintLayout)bindings[4], (ScrollView)bindings[0], (CheckBox)bindings[3], (InViewAlertLayout)bindings[20], (CheckBox)bindings[1], (InViewInformationLayout)bindings[7], (ConstraintLayout)bindings[17], (RadioGroup)bindings[9], (RadioButton)bindings[11], (RadioButton)bindings[10], (Button)bindings[15], (LinearLayout)bindings[14], (TextView)bindings[16], (AtpLevelSelectorLayout)bindings[5], (TextView)bindings[19], (MaterialButton)bindings[2], (Barrier)bindings[13], (TextView)bindings[8], (InViewInformationLayout)bindings[12], (AtpTrainingAndRestDaySelectorLayout)bindings[6], (ProgressBar)bindings[18]);
      // All bits are set for now; invalidateAll below narrows the mask to 2.
      this.dirtyFlags = -1L;
      this.scrollView.setTag(null);
      this.firstCheckBox.setTag(null);
      this.secondCheckBox.setTag(null);
      this.saveButton.setTag(null);
      this.setRootTag(root);
      // The second argument is the source id handed back to the callbacks: 3 and 1 for the two
      // check boxes and 2 for the click listener. This is how onCheckedChangedCallback tells the
      // boxes apart.
      this.firstCheckedListener = new CheckedChangeListener(this, 3);
      this.secondCheckedListener = new CheckedChangeListener(this, 1);
      this.clickListener = new ClickListener(this, 2);
      // Schedules the first executeBindings, which attaches the three listeners.
      this.invalidateAll();
   }

   @Override
   public void setViewModel(AtpSetUpViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 1 is never read by executeBindings. The listeners fetch viewModel when they fire,
         // so swapping models needs no re-attachment.
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClickCallback(int sourceId, View view) {
      // The source id is not checked because the save button's listener is the only click source.
      // With a null view model the click does nothing.
      AtpSetUpViewModel model = this.viewModel;
      if (model != null) {
         model.updateWorkoutPreview();
      }

   }

   @Override
   public final void onCheckedChangedCallback(int sourceId, CompoundButton button, boolean checked) {
      // Source 1 is the box given secondCheckedListener and source 3 the box given
      // firstCheckedListener; any other id is ignored.
      if (sourceId != 1) {
         if (sourceId == 3) {
            AtpSetUpViewModel model = this.viewModel;
            if (model != null) {
               model.onLevelSuggestionChanged(checked);
            }
         }
      } else {
         // The model is read through the AtpBaseEditViewModel type, which AtpSetUpViewModel
         // extends, and the second argument is always true here.
         AtpBaseEditViewModel model = this.viewModel;
         if (model != null) {
            model.supportiveTrainingSessionsOnCheckedChanged(checked, true);
         }
      }
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         // Copying and zeroing the bits under the lock means bits set while binding runs survive
         // to the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Listeners are attached only on a full invalidation. The null argument means no inverse
      // binding listener is given to the check boxes.
      if ((flags & 2L) != 0L) {
         CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, this.firstCheckedListener, null);
         CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, this.secondCheckedListener, null);
         this.saveButton.setOnClickListener(this.clickListener);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so a field change never dirties this binding.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 3 is the view model's variable id, the one setViewModel notifies.
      if (variableId == 3) {
         setViewModel((AtpSetUpViewModel) variable);
         return true;
      }
      return false;
   }
}
