/*
 * Implements two-way binding between the name and description edit fields and two LiveData values
 * of PhasedTrainingSessionTargetViewModel. executeBindings reads both LiveData values, registers
 * them as observed local fields 0 and 1, and writes their text into the edits. onFieldChange turns
 * later LiveData changes into dirty bits that trigger another pass. In the other direction, text
 * watchers installed on a full invalidation copy edited text back into the same MutableLiveData. A
 * dirty-flag long, guarded by synchronized(this), decides which of these steps each pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class PhasedTrainingSessionTargetBindingImpl extends PhasedTrainingSessionTargetBinding {
   private static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1 means the name LiveData changed, 2 the description LiveData, 4 a replaced view model
    * and 8 a full invalidation. The constructor's invalidateAll replaces this initial all-ones
    * value with 8.
    */
   private long dirtyFlags = -1L;
   // Writes the edited name back to the view model.
   private androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(PhasedTrainingSessionTargetBindingImpl.this.nameEdit);
         PhasedTrainingSessionTargetViewModel model = PhasedTrainingSessionTargetBindingImpl.this.viewModel;
         // A null model or a null LiveData drops the edit silently.
         if (model != null) {
            androidx.lifecycle.MutableLiveData targetName = model.getTargetName();
            if (targetName != null) {
               targetName.setValue(text);
            }
         }

      }
   };
   // Writes the edited description back to the view model.
   private androidx.databinding.InverseBindingListener noteWatcher = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(PhasedTrainingSessionTargetBindingImpl.this.noteEdit);
         PhasedTrainingSessionTargetViewModel model = PhasedTrainingSessionTargetBindingImpl.this.viewModel;
         if (model != null) {
            androidx.lifecycle.MutableLiveData description = model.getDescription();
            // MutableLiveData.setValue must run on the main thread, which is where text-change
            // callbacks arrive.
            if (description != null) {
               description.setValue(text);
            }
         }

      }
   };
   private final ScrollView scrollView;

   static {
      // Maps view ids to slots 3 to 19. Slots 0 to 2, the root scroll view and the two edits, come
      // from binding tags, which is why the constructor clears those tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131364036, 3);
      sViewsWithIds.put(2131364037, 4);
      sViewsWithIds.put(2131364031, 5);
      sViewsWithIds.put(2131364030, 6);
      sViewsWithIds.put(2131364039, 7);
      sViewsWithIds.put(2131364040, 8);
      sViewsWithIds.put(2131364038, 9);
      sViewsWithIds.put(2131364041, 10);
      sViewsWithIds.put(2131364026, 11);
      sViewsWithIds.put(2131364027, 12);
      sViewsWithIds.put(2131364025, 13);
      sViewsWithIds.put(2131364028, 14);
      sViewsWithIds.put(2131364035, 15);
      sViewsWithIds.put(2131364033, 16);
      sViewsWithIds.put(2131364034, 17);
      sViewsWithIds.put(2131364023, 18);
      sViewsWithIds.put(2131364024, 19);
   }

   public PhasedTrainingSessionTargetBindingImpl(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 20, null, sViewsWithIds));
   }

   private PhasedTrainingSessionTargetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // 2 is the number of observed local fields, one for each LiveData registered in
      // executeBindings.
      super(component, root, 2, (Button)bindings[18], (ProgressBar)bindings[19], (TextView)bindings[13], (Group)bindings[11], (TextView)bindings[12], (View)bindings[14], (EmojiFilteringEditText)bindings[1], (View)bindings[6], (TextView)bindings[5], (EmojiFilteringEditText)bindings[2], (TextView)bindings[16], (View)bindings[17], (FrameLayout)bindings[15], (PolarGlyphView)bindings[3], (TextView)bindings[4], (TextView)bindings[9], (Group)bindings[7], (TextView)bindings[8], (View)bindings[10]);
      this.scrollView = (ScrollView)bindings[0];
      this.scrollView.setTag(null);
      this.nameEdit.setTag(null);
      this.noteEdit.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onFirstValueChanged(androidx.lifecycle.LiveData targetName, int fieldId) {
      // Field id 0 is the whole-object change id reported for LiveData; any other id is ignored.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onSecondValueChanged(androidx.lifecycle.LiveData description, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void setViewModel(PhasedTrainingSessionTargetViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 4 is in both masks 0xd and 0xe, so a new model causes both LiveData values to be
         // re-read and re-registered.
         this.dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PhasedTrainingSessionTargetViewModel model = this.viewModel;
      String targetName;
      String description;
      // 0xf covers every bit. When no bit is set, both texts stay null and none of the updates
      // below run.
      if ((0xfL & flags) != 0L) {
         // 0xd is bits 8, 4 and 1: a full invalidation, a new model or a name change. For example,
         // flags 2 (description only) fails this test, so the name edit keeps its text.
         if ((flags & 0xdL) != 0L) {
            androidx.lifecycle.LiveData nameData;
            if (model != null) {
               nameData = model.getTargetName();
            } else {
               nameData = null;
            }
            // Registering a null LiveData removes the old observer in slot 0, so a model without a
            // name value stops driving the edit.
            this.updateLiveDataRegistration(0, nameData);
            if (nameData != null) {
               targetName = (String)nameData.getValue();
            } else {
               targetName = null;
            }
         } else {
            targetName = null;
         }
         // 0xe is bits 8, 4 and 2, the description counterpart of 0xd.
         if ((flags & 0xeL) != 0L) {
            androidx.lifecycle.LiveData noteData;
            if (model != null) {
               noteData = model.getDescription();
            } else {
               noteData = null;
            }
            this.updateLiveDataRegistration(1, noteData);
            if (noteData != null) {
               description = (String)noteData.getValue();
            } else {
               description = null;
            }
         } else {
            description = null;
         }
      } else {
         description = null;
         targetName = null;
      }
      if ((0xdL & flags) != 0L) {
         TextViewBindingAdapter.setText(this.nameEdit, targetName);
      }
      // The watchers are attached only on a full invalidation; later passes keep the same watcher
      // objects.
      if ((8L & flags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.nameWatcher);
         TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, null, this.noteWatcher);
      }
      if ((flags & 0xeL) != 0L) {
         TextViewBindingAdapter.setText(this.noteEdit, description);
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
      // Local field 0 is the name LiveData and 1 is the description, matching the registration
      // slots in executeBindings.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }

         return this.onSecondValueChanged((androidx.lifecycle.LiveData)object, fieldId);
      }
      return this.onFirstValueChanged((androidx.lifecycle.LiveData)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 4 is the view model's variable id, the one setViewModel notifies.
      if (variableId == 4) {
         setViewModel((PhasedTrainingSessionTargetViewModel) variable);
         return true;
      }
      return false;
   }
}
