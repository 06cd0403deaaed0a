/*
 * Binds a LinearLayout holding two TextViews. bind finds both by id and casts the root. If either
 * lookup fails, it throws a NullPointerException with the missing view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class TwoLineBinding {
    private final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;

    public static TwoLineBinding bind(View rootView) {
        // viewId is set before each lookup so the message names the first absent TextView; the
        // second is checked only after the first is found.
        int viewId = 2131363131;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131363131);
        if (firstText != null) {
            viewId = 2131363132;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131363132);
            if (secondText != null) {
                // The root is cast last; a root that is not a LinearLayout throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) rootView;
                return new TwoLineBinding(linearLayout, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    private TwoLineBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
