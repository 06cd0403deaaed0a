/*
 * Binds a layout rooted in a ScrollView that holds an included header and a level view. inflate
 * builds the tree and passes it to bind. bind resolves the header's root by id, hands that subtree
 * to AtpStatisticsBinding.bind, and then finds the level view. The first absent view ends binding
 * with a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import fi.velvotro.polarflow.activity.main.training.programs.view.AtpStartEndLevelView;

import androidx.viewbinding.ViewBindings;

public final class AtpStartEndBinding {
    private final ScrollView rootView;

    public final AtpStatisticsBinding includedHeader;

    public final AtpStartEndLevelView levelView;

    private AtpStartEndBinding(ScrollView rootView,
                               AtpStatisticsBinding includedHeader,
                               AtpStartEndLevelView levelView) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.levelView = levelView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent until someone adds it.
     */
    public static AtpStartEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it.
     */
    public static AtpStartEndBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558472, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The included header is found by id and then bound as a whole; a missing child inside it
     * makes AtpStatisticsBinding.bind throw on its own.
     */
    public static AtpStartEndBinding bind(View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362120;
            View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (includedHeaderView == null) {
                break missingId;
            }
            AtpStatisticsBinding includedHeader = AtpStatisticsBinding.bind(includedHeaderView);

            // Looked up only after the header binding has been built, so a fault inside the header
            // is reported before this id is ever checked.
            id = 2131362121;
            AtpStartEndLevelView levelView = (AtpStartEndLevelView) ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            // The root must be a ScrollView, otherwise this cast throws ClassCastException after
            // both lookups have succeeded.
            return new AtpStartEndBinding((ScrollView) rootView, includedHeader, levelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
