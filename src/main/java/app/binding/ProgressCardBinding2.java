/*
 * Binds a card rooted in a LinearLayout that holds two ConstraintLayout sections, several texts,
 * two buttons and a ProgressBar. bind looks up ten children, then casts the root last and builds
 * the binding. inflate builds the tree unattached, optionally adds it to parent, and hands it to
 * bind, so both entry points fail the same way when a view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding2 {
    public final ConstraintLayout bodyLayout;
    public final Button firstButton;
    public final TextView footerText;
    public final Button secondButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ConstraintLayout topLayout;
    public final ProgressBar progressBar;
    public final TextView unitText;
    public final TextView valueText;
    private final LinearLayout rootView;

    /**
     * Values are stored by position, and parameter names do not describe the fields. The third
     * argument becomes titleText, the sixth valueText, the seventh unitText, the eighth and ninth
     * the two buttons, the tenth progressBar and the eleventh footerText.
     */
    private ProgressCardBinding2(LinearLayout linearLayout, ConstraintLayout constraint1Id, TextView topTitle,
            TextView topSubtitle, ConstraintLayout constraint2Id, TextView middleText,
            TextView userText, Button icon, Button iconView, ProgressBar footerId,
            TextView footerTextView) {
        this.rootView = linearLayout;
        this.bodyLayout = constraint1Id;
        this.titleText = topTitle;
        this.subtitleText = topSubtitle;
        this.topLayout = constraint2Id;
        this.valueText = middleText;
        this.unitText = userText;
        this.firstButton = icon;
        this.secondButton = iconView;
        this.progressBar = footerId;
        this.footerText = footerTextView;
    }

    public static ProgressCardBinding2 bind(View view) {
        // id tracks the lookup in progress so the error names the first absent view. The first
        // nine IDs run consecutively from 2131364548 to 2131364556, and the last lookup jumps to
        // 2131364558, so a view under 2131364557, if any, gets no field here.
        int id;
        missingId: {
            id = 2131364548;
            View top = ViewBindings.findChildViewById(view, id);
            if (top == null) {
                break missingId;
            }
            ConstraintLayout constraintLayout1 = (ConstraintLayout) top;

            id = 2131364549;
            View iconTitle = ViewBindings.findChildViewById(view, id);
            if (iconTitle == null) {
                break missingId;
            }
            TextView titleText = (TextView) iconTitle;

            id = 2131364550;
            View userInfo = ViewBindings.findChildViewById(view, id);
            if (userInfo == null) {
                break missingId;
            }
            TextView userInfoText = (TextView) userInfo;

            id = 2131364551;
            View layout = ViewBindings.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }
            ConstraintLayout constraintLayout2 = (ConstraintLayout) layout;

            id = 2131364552;
            View textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            TextView textViewText = (TextView) textView;

            id = 2131364553;
            View textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }
            TextView textView2TextView = (TextView) textView2;

            id = 2131364554;
            View icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            // Both buttons are cast to Button, so a view of another type under either ID throws
            // ClassCastException before the remaining IDs are checked.
            Button iconButton = (Button) icon;

            id = 2131364555;
            View iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }
            Button iconViewButton = (Button) iconView;

            id = 2131364556;
            View progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            // A missing progress bar breaks out with id 2131364556, so the message names that ID
            // rather than the footer that follows.
            ProgressBar progressBarView = (ProgressBar) progressBar;

            id = 2131364558;
            View footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }
            TextView footerText = (TextView) footer;

            // The root cast comes after all ten lookups, so a root that is not a LinearLayout is
            // reported only once every child has been found.
            LinearLayout rootView = (LinearLayout) view;
            return new ProgressCardBinding2(rootView, constraintLayout1, titleText, userInfoText,
                    constraintLayout2, textViewText, textView2TextView, iconButton,
                    iconViewButton, progressBarView, footerText);
        }
        // getResourceName converts the failing ID into its package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProgressCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The card is inflated unattached so parent can supply layout parameters. Setting
        // attachToRoot with a null parent fails at addView.
        View root = inflater.inflate(2131560090, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
