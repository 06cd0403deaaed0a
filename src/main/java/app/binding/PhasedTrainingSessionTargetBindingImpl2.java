/*
 * Implements the phased target binding by keeping a note edit text in two-way sync with the view
 * model's phase-name LiveData. Setting the phase or view model, a LiveData change and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, re-registers the LiveData, pushes its value into the edit text
 * and, on a full rebind, installs the text watcher. Edits flow back through onNoteChanged, which
 * writes them to the view model under the current phase.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.AfterTextChangedCallback;
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class PhasedTrainingSessionTargetBindingImpl2 extends PhasedTrainingSessionTargetBinding2 implements AfterTextChangedCallback.Listener {
    /**
     * Maps view IDs that have no binding expressions to their slot in the array mapBindings fills.
     * Slots 0 to 2 are taken by the tagged root, the inner layout and the note edit.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final TextViewBindingAdapter.AfterTextChanged mCallback3;

    /**
     * Bit 1 means the note LiveData changed, bit 2 the phase was set, bit 4 the view model was set
     * and bit 8 a full rebind. Guarded by this object's lock.
     */
    private long mDirtyFlags;

    private final ConstraintLayout mboundView1;

    private final ScrollView mboundView0;

    static {
        sViewsWithIds.put(2131363999, 3);
        sViewsWithIds.put(2131363991, 4);
        sViewsWithIds.put(2131363994, 5);
        sViewsWithIds.put(2131363982, 6);
        sViewsWithIds.put(2131363981, 7);
        sViewsWithIds.put(2131363980, 8);
        sViewsWithIds.put(2131363983, 9);
        sViewsWithIds.put(2131363992, 10);
        sViewsWithIds.put(2131363995, 11);
        sViewsWithIds.put(2131363996, 12);
        sViewsWithIds.put(2131363997, 13);
        sViewsWithIds.put(2131363998, 14);
        sViewsWithIds.put(2131363979, 15);
    }

    public PhasedTrainingSessionTargetBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15, the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PhasedTrainingSessionTargetBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, used for the note LiveData. Index 3 holds the
        // included layout's root, which is bound to its own binding when present.
        super(bindingComponent, root, 1, (SwitchCompat) bindings[15], (TextView) bindings[8],
                (SegmentedSelector) bindings[7], (TextView) bindings[6], (TextView) bindings[9],
                (TextView) bindings[4], (View) bindings[10], (EmojiFilteringEditText) bindings[2],
                (View) bindings[5], (TextView) bindings[11], (SwitchCompat) bindings[12],
                (SegmentedSelector) bindings[13], (View) bindings[14],
                bindings[3] != null ? RangeSliderFormBinding.bind((View) bindings[3]) : null);
        // Temporarily sets every bit; invalidateAll below replaces this with the full-rebind bit
        // alone.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noteEdit.setTag(null);
        this.setRootTag(root);
        // Source id 1 is handed back to onNoteChanged, which ignores it because this is the only
        // callback.
        this.mCallback3 = new AfterTextChangedCallback(this, 1);
        this.invalidateAll();
    }

    private boolean onViewModelFieldChanged(MutableLiveData liveData, int fieldId) {
        boolean ret;
        // Only field id 0 marks the note dirty. Any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public void setPhase(Integer phase) {
        this.phase = phase;
        synchronized (this) {
            // Bit 2 alone fails the 0xD mask in executeBindings, since 2 & 0xD is 0. Changing the
            // phase therefore neither re-reads nor redisplays the note; the new phase is used only
            // for the next edit.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PhasedTrainingSessionTargetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 passes the mask, so the next pass re-registers the new model's LiveData and
            // reloads the note.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the phase's variable id and 4 the view model's, the ones their setters notify.
        if (variableId == 2) {
            setPhase((Integer) variable);
            return true;
        }
        if (variableId == 4) {
            setViewModel((PhasedTrainingSessionTargetViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 8 already triggers every update that other
            // bits would.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void onNoteChanged(int sourceId, Editable editable) {
        // Read at edit time, so the phase set when the user types decides which phase name is
        // written.
        Integer phase = this.phase;
        PhasedTrainingSessionTargetViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // safeUnbox turns a null phase into 0, so edits made before setPhase go to phase 0.
            // With no view model the edit is dropped.
            viewModel.setPhaseName(ViewDataBinding.safeUnbox(phase), editable);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes arriving while bindings run set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhasedTrainingSessionTargetViewModel viewModel = this.viewModel;
        String note = null;
        // Bits 1, 4 and 8: the note LiveData, the view model or a full rebind
        long noteFlags = dirtyFlags & 0xDL;
        if (noteFlags != 0L) {
            LiveData noteLiveData = viewModel != null ? viewModel.getPhaseName() : null;
            // Registering slot 0 moves the observer to the current LiveData, or clears it when the
            // view model is null. Later changes come back through onFieldChange with localFieldId
            // 0.
            this.updateLiveDataRegistration(0, noteLiveData);
            if (noteLiveData != null) {
                note = (String) noteLiveData.getValue();
            }
        }

        if (noteFlags != 0L) {
            // A null note, from a missing view model or an unset LiveData, is still passed on.
            TextViewBindingAdapter.setText(this.noteEdit, note);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // Installed only on a full rebind, normally once after construction, so the same
            // callback stays attached across later passes.
            TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, this.mCallback3, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean ret = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret;
        // Slot 0 is the only registered field, the note LiveData.
        if (localFieldId == 0) {
            ret = this.onViewModelFieldChanged((MutableLiveData) object, fieldId);
        } else {
            ret = false;
        }

        return ret;
    }
}
