/*
 * Binds a scrolling layout whose root is a ScrollView. The layout holds a graph view, a title, an
 * icon, a content layout and seven value texts. bind looks up these eleven children in a fixed
 * order by ids 2131362048 to 2131362058 and keeps them for the caller. inflate inflates the layout
 * detached, adds it to the parent if asked, and binds the result. The first child not found stops
 * binding and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemGraphView;

public final class NightlyRechargeBinding3 {
    public final NightlyRechargeItemGraphView graphView;

    public final LinearLayout contentLayout;

    public final TextView valueText1;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final TextView valueText5;

    public final TextView valueText6;

    public final TextView valueText7;

    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * The root is kept private and is the same view that was passed to bind, cast to ScrollView.
     */
    private final ScrollView rootView;

    private NightlyRechargeBinding3(ScrollView rootView,
            NightlyRechargeItemGraphView graphView, TextView titleText, ImageView iconImage,
            LinearLayout contentLayout, TextView valueText1, TextView valueText2,
            TextView valueText3, TextView valueText4, TextView valueText5, TextView valueText6,
            TextView valueText7) {
        this.rootView = rootView;
        this.graphView = graphView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
    }

    /**
     * Each lookup sits inside the check of the one before it, so later children are never searched
     * once an earlier one is missing.
     */
    public static NightlyRechargeBinding3 bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the exception can name the view that was not
        // found.
        id = 2131362048;
        NightlyRechargeItemGraphView graphView = (NightlyRechargeItemGraphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362048);
        if (graphView != null) {
            id = 2131362049;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362049);
            if (titleText != null) {
                id = 2131362050;
                ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362050);
                if (iconImage != null) {
                    id = 2131362051;
                    LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362051);
                    if (contentLayout != null) {
                        id = 2131362052;
                        TextView valueText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362052);
                        if (valueText1 != null) {
                            id = 2131362053;
                            TextView valueText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362053);
                            if (valueText2 != null) {
                                id = 2131362054;
                                TextView valueText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362054);
                                if (valueText3 != null) {
                                    id = 2131362055;
                                    TextView valueText4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362055);
                                    // From here the ids keep rising by one. For example, if the
                                    // fifth value text is absent, the chain stops at id
                                    // 2131362056.
                                    if (valueText4 != null) {
                                        id = 2131362056;
                                        TextView valueText5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362056);
                                        if (valueText5 != null) {
                                            id = 2131362057;
                                            TextView valueText6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362057);
                                            if (valueText6 != null) {
                                                id = 2131362058;
                                                TextView valueText7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362058);
                                                if (valueText7 != null) {
                                                    // The ScrollView cast happens only after all eleven
                                                    // children are found. A root of another type throws
                                                    // ClassCastException here.
                                                    return new NightlyRechargeBinding3((ScrollView) rootView, graphView, titleText, iconImage, contentLayout, valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, valueText7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed null check. id is the id of the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static NightlyRechargeBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached so that the parent can supply layout params. Attaching is
        // then done manually, only when attachToParent is set.
        View root = inflater.inflate(2131558460, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
