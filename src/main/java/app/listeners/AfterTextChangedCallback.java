package app.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * After-text-changed listener of a data binding: passes the edited text on to the binding with the
 * id of the view expression it was made for.
 */
public final class AfterTextChangedCallback implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;
    final int mSourceId;

    public AfterTextChangedCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        mListener.onNoteChanged(mSourceId, editable);
    }

    public interface Listener {
        void onNoteChanged(int sourceId, Editable editable);
    }
}
