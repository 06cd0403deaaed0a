/*
 * Binds ShareLinkViewModel's link URL into bodyText and keeps it current. Changes are recorded as
 * bits in dirtyFlags: 1 when the observed link LiveData changes, 2 when setViewModel assigns a
 * model, and 4 from invalidateAll. requestRebind leads the library to call executeBindings, which
 * takes and clears the flags, re-registers the LiveData and writes its value as the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.velvotro.polarflow.activity.main.share.ShareLinkViewModel;

public class ShareLinkBindingImpl extends ShareLinkBinding {
    private static final SparseIntArray keyIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    private long dirtyFlags = -1L;

    public ShareLinkBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 7, null, keyIdMap));
    }

    private ShareLinkBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        // Indices follow mapBindings' array of seven views. Indices 0 and 1 are not in keyIdMap,
        // so they are found by tag, and their tags are cleared just below.
        super(component, view, 1, (Button)objs[5], (Button)objs[6], (LinearLayout)objs[2], (TextView)objs[4], (FrameLayout)objs[0], (TextView)objs[3], (TextView)objs[1]);
        this.frameLayout.setTag(null);
        this.bodyText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed under the lock, so a change flagged while this pass runs sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ShareLinkViewModel viewModel = this.viewModel;
        String viewModelLinkUrl = null;
        androidx.lifecycle.LiveData linkUrl;
        // Mask 7 covers all three bits, so any change refreshes the text; for example,
        // setViewModel alone leaves 2, and 2 & 7 is nonzero.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                linkUrl = viewModel.getLinkUrl();
            } else {
                linkUrl = null;
            }
            // Registering at slot 0 on each pass moves observation to the current model's
            // LiveData, or to none when the model is null.
            this.updateLiveDataRegistration(0, linkUrl);
            if (linkUrl != null) {
                viewModelLinkUrl = (String) linkUrl.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // With no model or no value yet, the text is set to null.
            TextViewBindingAdapter.setText(this.bodyText, viewModelLinkUrl);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(androidx.lifecycle.LiveData viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only fieldId 0 marks the text dirty; other ids are reported as unhandled.
                    this.dirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ShareLinkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Maps view ids without a binding expression to their index in the bound views array
    static {
        keyIdMap.put(2131364502, 2);
        keyIdMap.put(2131364506, 3);
        keyIdMap.put(2131364503, 4);
        keyIdMap.put(2131362478, 5);
        keyIdMap.put(2131364501, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model's variable id, the one setViewModel notifies.
        if (variableId == 5) {
            setViewModel((ShareLinkViewModel) variable);
            return true;
        }
        return false;
    }
}
