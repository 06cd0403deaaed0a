package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener of a data binding: passes the change on to the binding with the id of
 * the view expression it was made for.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        mListener.onCheckedChangedCallback(mSourceId, button, checked);
    }

    public interface Listener {
        void onCheckedChangedCallback(int sourceId, CompoundButton button, boolean checked);
    }
}
