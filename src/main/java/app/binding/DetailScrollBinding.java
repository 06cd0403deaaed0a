/*
 * Binds a detail screen rooted in a ScrollView: a top button and text, two linear groups each with
 * a button and text, a RelativeLayout holding a subtitle, a glyph, two texts and an action button.
 * bind performs fourteen child lookups in ascending ID order and exits at the first missing view.
 * Both inflate overloads inflate unattached and then run bind. The root object fills two fields,
 * rootView and scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class DetailScrollBinding {
    public final Button actionButton;
    public final RelativeLayout bottomLayout;
    public final TextView detailText;
    public final TextView firstText;
    public final LinearLayout firstLayout;
    public final Button firstButton;
    public final TextView graphText;
    public final PolarGlyphView glyphView;
    public final LinearLayout secondLayout;
    public final Button secondButton;
    public final TextView secondText;
    public final Button thirdButton;
    public final TextView thirdText;
    public final ScrollView scrollView;
    public final TextView summaryText;
    private final ScrollView rootView;

    /**
     * Arguments are stored by position, and parameter names do not match the fields they fill. For
     * example, the third argument becomes firstText, the sixth thirdText, the tenth bottomLayout,
     * the fourteenth summaryText and the sixteenth thirdButton.
     */
    private DetailScrollBinding(ScrollView scrollView, Button actionButton, TextView summaryView,
            LinearLayout textLayout, Button topButton, TextView bottomText, LinearLayout middleLayout,
            Button secondButton, TextView secondText, RelativeLayout relativeLayout, ScrollView scrollView1,
            TextView textView, PolarGlyphView glyphView, TextView textView2,
            TextView textView3, Button bottomButton) {
        this.rootView = scrollView;
        this.actionButton = actionButton;
        this.bottomLayout = relativeLayout;
        this.detailText = textView3;
        this.firstText = summaryView;
        this.firstLayout = textLayout;
        this.firstButton = topButton;
        this.graphText = textView;
        this.glyphView = glyphView;
        this.secondLayout = middleLayout;
        this.secondButton = secondButton;
        this.secondText = secondText;
        this.thirdButton = bottomButton;
        this.thirdText = bottomText;
        this.scrollView = scrollView1;
        this.summaryText = textView2;
    }

    public static DetailScrollBinding bind(View view) {
        // id always holds the ID being looked up, so the error names the first absent view. If the
        // first five lookups succeed and 2131365617 is absent, id still holds 2131365617 when the
        // block exits.
        int id;
        missingId: {
            id = 2131362521;
            View btnTop = ViewBindings.findChildViewById(view, id);
            if (btnTop == null) {
                break missingId;
            }
            Button btnTopBtn = (Button) btnTop;

            id = 2131362522;
            View txtSummary = ViewBindings.findChildViewById(view, id);
            if (txtSummary == null) {
                break missingId;
            }
            TextView txtSummaryText = (TextView) txtSummary;

            id = 2131363337;
            View layoutMiddle = ViewBindings.findChildViewById(view, id);
            if (layoutMiddle == null) {
                break missingId;
            }
            LinearLayout middleLayout = (LinearLayout) layoutMiddle;

            id = 2131364293;
            View btnMiddle = ViewBindings.findChildViewById(view, id);
            if (btnMiddle == null) {
                break missingId;
            }
            Button btnMiddleBtn = (Button) btnMiddle;

            id = 2131364294;
            View txtDetail = ViewBindings.findChildViewById(view, id);
            if (txtDetail == null) {
                break missingId;
            }
            TextView txtDetailText = (TextView) txtDetail;

            id = 2131365617;
            View layoutBottom = ViewBindings.findChildViewById(view, id);
            if (layoutBottom == null) {
                break missingId;
            }
            LinearLayout bottomLayout = (LinearLayout) layoutBottom;

            id = 2131365618;
            View btnBottom = ViewBindings.findChildViewById(view, id);
            if (btnBottom == null) {
                break missingId;
            }
            Button btnBottomBtn = (Button) btnBottom;

            id = 2131365619;
            View txtLead = ViewBindings.findChildViewById(view, id);
            if (txtLead == null) {
                break missingId;
            }
            TextView txtLeadText = (TextView) txtLead;

            id = 2131365620;
            View layoutMain = ViewBindings.findChildViewById(view, id);
            if (layoutMain == null) {
                break missingId;
            }
            RelativeLayout mainLayout = (RelativeLayout) layoutMain;

            // The root cast sits in the middle of the chain. A root that is not a ScrollView is
            // therefore detected only after the first nine lookups succeed, and it then fails with
            // ClassCastException rather than the missing-view error.
            ScrollView rootScroll = (ScrollView) view;

            id = 2131365622;
            View txtSubtitle = ViewBindings.findChildViewById(view, id);
            if (txtSubtitle == null) {
                break missingId;
            }
            TextView txtSubtitleText = (TextView) txtSubtitle;

            id = 2131365623;
            View icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            PolarGlyphView iconGlyph = (PolarGlyphView) icon;

            id = 2131365624;
            View txtAction = ViewBindings.findChildViewById(view, id);
            if (txtAction == null) {
                break missingId;
            }
            TextView txtActionText = (TextView) txtAction;

            id = 2131365625;
            View txtNote = ViewBindings.findChildViewById(view, id);
            if (txtNote == null) {
                break missingId;
            }
            TextView txtNoteText = (TextView) txtNote;

            id = 2131365626;
            View btnAction = ViewBindings.findChildViewById(view, id);
            if (btnAction == null) {
                break missingId;
            }
            Button btnActionBtn = (Button) btnAction;

            // The root scroll view is also exposed as the scrollView field.
            return new DetailScrollBinding(rootScroll, btnTopBtn, txtSummaryText, middleLayout,
                    btnMiddleBtn, txtDetailText, bottomLayout, btnBottomBtn, txtLeadText,
                    mainLayout, rootScroll, txtSubtitleText, iconGlyph, txtActionText,
                    txtNoteText, btnActionBtn);
        }
        // The message carries the package:type/entry name of the absent ID from getResourceName.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing no parent means no parent layout parameters are applied to the root. Because
     * attachToParent is false, addView is never reached with the null parent.
     */
    public static DetailScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that parent can provide layout parameters. It is
        // added by hand only when attachToParent is true, and a null parent with true fails at
        // addView.
        View root = inflater.inflate(2131558428, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public android.widget.ScrollView getRoot() {
        return rootView;
    }
}
