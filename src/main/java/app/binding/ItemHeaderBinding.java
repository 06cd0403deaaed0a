/*
 * Binds a header layout whose root is a RelativeLayout. The layout holds an icon, an arrow, a
 * content layout, a title, a divider and four value texts. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and then calls bind. bind finds the nine
 * children one by one, in a fixed order, under the root. The first child that is missing stops the
 * chain, and its resource name is thrown in a NullPointerException. headerLayout is not looked up.
 * It is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemHeaderBinding {
    /**
     * Holds the same object as rootLayout, because bind sets both from the root view.
     */
    public final RelativeLayout headerLayout;

    public final ImageView arrowImage;

    public final View dividerView;

    public final TextView valueText1;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final ImageView iconImage;

    private final RelativeLayout rootLayout;

    private ItemHeaderBinding(RelativeLayout rootLayout, ImageView iconImage,
            RelativeLayout headerLayout, ImageView arrowImage, LinearLayout contentLayout,
            TextView titleText, View dividerView, TextView valueText1, TextView valueText2,
            TextView valueText3, TextView valueText4) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
    }

    /**
     * Checks run in this order: icon, arrow, content, title, divider, then the four value texts.
     * Only the first missing view is reported.
     */
    public static ItemHeaderBinding bind(View rootView) {
        int id;
        // id always holds the id currently being searched, for use in the failure message.
        id = 2131362060;
        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362060);
        if (iconImage != null) {
            // This cast runs right after the icon is found and before the other lookups. So a root
            // that is not a RelativeLayout throws ClassCastException even when later children are
            // missing.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            id = 2131364825;
            ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364825);
            if (arrowImage != null) {
                id = 2131364826;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364826);
                if (contentLayout != null) {
                    id = 2131364828;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364828);
                    if (titleText != null) {
                        id = 2131364829;
                        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364829);
                        if (dividerView != null) {
                            id = 2131364837;
                            TextView valueText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364837);
                            if (valueText1 != null) {
                                id = 2131364838;
                                TextView valueText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364838);
                                if (valueText2 != null) {
                                    id = 2131364839;
                                    TextView valueText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364839);
                                    if (valueText3 != null) {
                                        id = 2131364840;
                                        TextView valueText4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364840);
                                        if (valueText4 != null) {
                                            // The arguments follow the constructor's parameter
                                            // order, not the order of the field declarations. Any
                                            // reordering must keep the two lists in step.
                                            return new ItemHeaderBinding((RelativeLayout) rootView, iconImage, headerLayout, arrowImage, contentLayout, titleText, dividerView, valueText1, valueText2, valueText3, valueText4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the divider is missing, id is 2131364829 here and that id's resource
        // name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the parent supply layout
        // params without the view being added twice. The next line adds it instead, only when it
        // is asked for.
        View root = inflater.inflate(2131558459, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
