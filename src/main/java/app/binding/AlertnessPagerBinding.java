/*
 * Holds typed references to the views of one layout whose root is a LinearLayout: a pager layout,
 * a FrameLayout and a ViewPager2. inflate builds the view tree without attaching it, adds it to
 * the parent only on request, and passes it to bind. bind looks up each required child by resource
 * ID and casts it, and the binding is created only when all three lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fi.velvotro.polarflow.activity.main.sleep.week.AlertnessPagerLayout;

public final class AlertnessPagerBinding {
    public final AlertnessPagerLayout pagerLayout;
    public final FrameLayout frameLayout;
    public final ViewPager2 viewPager;
    private final LinearLayout rootView;

    private AlertnessPagerBinding(LinearLayout alertnessCard, AlertnessPagerLayout pager,
            FrameLayout frameLayout, ViewPager2 viewPager) {
        this.rootView = alertnessCard;
        this.pagerLayout = pager;
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
    }

    public static AlertnessPagerBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so when the labeled block is left
        // early the message names the view that was absent. For example, if the first lookup
        // succeeds and the second returns null, id still holds 2131364575 when the block exits.
        int id;
        missingId: {
            id = 2131362035;
            View network = ViewBindings.findChildViewById(view, id);
            if (network == null) {
                break missingId;
            }
            AlertnessPagerLayout pagerLayout = (AlertnessPagerLayout) network;

            id = 2131364575;
            View vpPager = ViewBindings.findChildViewById(view, id);
            if (vpPager == null) {
                break missingId;
            }
            FrameLayout frameLayout = (FrameLayout) vpPager;

            id = 2131364801;
            View viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            return new AlertnessPagerBinding(((LinearLayout) view), pagerLayout, frameLayout,
                    ((ViewPager2) viewPager));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static AlertnessPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets parent supply layout parameters. The view
        // is added by hand only when asked, so a null parent combined with attachToRoot true fails
        // at addView.
        View root = inflater.inflate(2131560092, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
