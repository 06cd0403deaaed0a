/*
 * Binds the empty-feed holder's text view by resource id and clears it again on unbind; the lookup
 * throws if the layout lacks that view or it is not a TextView.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class FeedRecyclerAdapter$EmptyHolder_ViewBinding implements Unbinder {
    private FeedRecyclerAdapter.EmptyHolder target;

    public FeedRecyclerAdapter$EmptyHolder_ViewBinding(FeedRecyclerAdapter.EmptyHolder target, View source) {
        this.target = target;

        target.emptyText = Utils.findRequiredViewAsType(source, R.id.feed_empty_layout_text, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedRecyclerAdapter.EmptyHolder target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyText = null;
    }
}
