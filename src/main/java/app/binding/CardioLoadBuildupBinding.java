/*
 * Binds a LinearLayout root holding a header and a CardioLoadBuildupRecyclerView list, exposing
 * the header through a nested GlyphItemBinding2 rather than as a plain view. bind finds the header
 * child, lets GlyphItemBinding2.bind resolve its inner views, then finds the list; inflate and
 * inflateWithParent create the tree and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupRecyclerView;

public final class CardioLoadBuildupBinding {
    @NonNull
    public final GlyphItemBinding2 header;
    @NonNull
    public final CardioLoadBuildupRecyclerView buildupList;
    @NonNull
    private final LinearLayout rootView;

    private CardioLoadBuildupBinding(@NonNull LinearLayout rootView,
            @NonNull GlyphItemBinding2 header, @NonNull CardioLoadBuildupRecyclerView buildupList) {
        this.rootView = rootView;
        this.header = header;
        this.buildupList = buildupList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardioLoadBuildupBinding bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131362491;
        View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362491);
        if (header != null) {
            // The nested bind can throw on its own when the header lacks one of its children, so
            // an error may name an id inside the header rather than one listed here; it also
            // requires the header to be a RelativeLayout.
            GlyphItemBinding2 headerBinding = GlyphItemBinding2.bind(header);
            i = 2131363159;
            CardioLoadBuildupRecyclerView buildupList = (CardioLoadBuildupRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363159);
            if (buildupList != null) {
                return new CardioLoadBuildupBinding((LinearLayout) rootView, headerBinding,
                        buildupList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static CardioLoadBuildupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CardioLoadBuildupBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558734, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
