/*
 * Binds a LinearLayout root holding a FrameLayout and a Material TabLayout. bind resolves both
 * children and then casts the root. inflate builds the tree unattached, adds it to parent on
 * request and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding {
    public final FrameLayout frameLayout;
    public final TabLayout tabLayout;
    private final LinearLayout rootView;

    private TabLayoutBinding(LinearLayout rootView, FrameLayout frameLayout, TabLayout tabLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
    }

    public static TabLayoutBinding bind(View view) {
        // id holds the ID being looked up. If the FrameLayout is found but the TabLayout is not,
        // id is still 2131362467 when the message is built.
        int id;
        missingId: {
            id = 2131362466;
            View fl = ViewBindings.findChildViewById(view, id);
            if (fl == null) {
                break missingId;
            }
            FrameLayout frameLayout = (FrameLayout) fl;

            id = 2131362467;
            View tab_layout = ViewBindings.findChildViewById(view, id);
            if (tab_layout == null) {
                break missingId;
            }
            TabLayout tabLayout = (TabLayout) tab_layout;

            // The root is cast only after both children are found, so a non-LinearLayout root
            // throws ClassCastException at this point.
            LinearLayout rootView = (LinearLayout) view;
            return new TabLayoutBinding(rootView, frameLayout, tabLayout);
        }
        // getResourceName supplies the package:type/entry name of the absent ID for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated unattached so parent can supply layout parameters. A null parent
        // with attachToRoot true fails at addView.
        View root = inflater.inflate(2131558725, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
