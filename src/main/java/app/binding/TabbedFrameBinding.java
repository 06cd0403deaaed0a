/*
 * Binds the tabbed_frame layout: a LinearLayout root holding a FrameLayout and a Material
 * TabLayout. It is the one binding here that exposes its root through getRoot. inflate creates the
 * tree, and bind resolves tab_frame then tabs_one, throwing on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;

public final class TabbedFrameBinding {
    private final LinearLayout rootView;

    public final FrameLayout frameLayout;

    public final TabLayout tabLayout;

    private TabbedFrameBinding(LinearLayout rootView, FrameLayout frameLayout,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns the same view bind received, typed as LinearLayout, so callers can place the whole
     * layout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabbedFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so parent only supplies layout parameters. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.tabbed_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedFrameBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        missingId: {
            id = R.id.tab_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Reached only when tab_frame was found; if both are missing, the error names
            // tab_frame.
            id = R.id.tabs_one;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast succeeds only when the root is a LinearLayout; otherwise it throws
            // ClassCastException rather than the missing-view error.
            return new TabbedFrameBinding((LinearLayout) rootView, frameLayout, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
