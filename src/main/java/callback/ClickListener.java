package callback;

import android.view.View;

/**
 * Click listener of a data binding: passes the click on to the binding with the id of the view
 * expression it was made for.
 */
public final class ClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClickCallback(mSourceId, view);
    }

    public interface Listener {
        void onClickCallback(int sourceId, View view);
    }
}
