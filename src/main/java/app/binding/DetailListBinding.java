/*
 * Holds references to a vertical list layout in which four switch rows and one button bar are
 * bound as nested holders rather than as plain views. inflate creates the tree and calls bind.
 * bind looks up each child in order and wraps each row view in SwitchRowLayoutBinding as soon as
 * it is found. A failure inside a nested bind aborts this bind with the nested holder's own
 * missing-ID error. The root LinearLayout is stored twice, as root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, after every lookup and every nested bind has succeeded, so no
 * field is null.
 */
public final class DetailListBinding {
    private final LinearLayout root;

    public final Button actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout listContainer;

    public final ProgressBar progressBar;

    /**
     * Same object as root: bind casts the root itself to fill this field instead of looking it up.
     */
    public final LinearLayout contentLayout;

    /**
     * Each row holder resolves its toggle, summary and inner row within that row's own subtree.
     * This lets the four rows carry the same child IDs without clashing.
     */
    public final SwitchRowLayoutBinding firstRow;

    public final SwitchRowLayoutBinding secondRow;

    public final SwitchRowLayoutBinding thirdRow;

    public final SwitchRowLayoutBinding fourthRow;

    public final LinearLayout footerLayout;

    public final ButtonBarBinding infoRow;

    public final TextView valueText;

    public final TextView hintText;

    public final TextView captionText;

    public final LinearLayout bottomLayout;

    private DetailListBinding(LinearLayout root, Button actionButton, TextView titleText, TextView subtitleText,
            LinearLayout listContainer, ProgressBar progressBar, LinearLayout contentLayout,
            SwitchRowLayoutBinding firstRow, SwitchRowLayoutBinding secondRow, SwitchRowLayoutBinding thirdRow,
            SwitchRowLayoutBinding fourthRow, LinearLayout footerLayout, ButtonBarBinding infoRow,
            TextView valueText, TextView hintText, TextView captionText, LinearLayout bottomLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.footerLayout = footerLayout;
        this.infoRow = infoRow;
        this.valueText = valueText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.bottomLayout = bottomLayout;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The inflater is never asked to attach, so the returned view is the layout root; it is added
     * to parent only when asked, and a true flag with a null parent throws from addView.
     */
    public static DetailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558882, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order, storing each ID in i before its lookup, so the
     * exception names the first absent one. rootView must be a LinearLayout.
     */
    public static DetailListBinding bind(View rootView) {
        int i = 2131362814;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362814);
        if (actionButton != null) {
            i = 2131362815;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362815);
            if (titleText != null) {
                i = 2131362816;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362816);
                if (subtitleText != null) {
                    i = 2131362817;
                    LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362817);
                    if (listContainer != null) {
                        i = 2131362818;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362818);
                        if (progressBar != null) {
                            // The root is cast here, partway through the lookups. A root of the
                            // wrong type therefore fails with ClassCastException only after the
                            // first five views were found. i is left unchanged because nothing is
                            // looked up.
                            LinearLayout contentLayout = (LinearLayout) rootView;
                            i = 2131362820;
                            View firstRow = ViewBindings.findChildViewById(rootView, 2131362820);
                            if (firstRow != null) {
                                // The row is bound right away, so a row missing its own children
                                // throws before the remaining outer IDs are checked, and the
                                // message carries the nested ID rather than this row's ID.
                                SwitchRowLayoutBinding firstRowBinding = SwitchRowLayoutBinding.bind(firstRow);
                                i = 2131362821;
                                View secondRow = ViewBindings.findChildViewById(rootView, 2131362821);
                                if (secondRow != null) {
                                    SwitchRowLayoutBinding secondRowBinding = SwitchRowLayoutBinding.bind(secondRow);
                                    i = 2131362822;
                                    View thirdRow = ViewBindings.findChildViewById(rootView, 2131362822);
                                    if (thirdRow != null) {
                                        SwitchRowLayoutBinding thirdRowBinding = SwitchRowLayoutBinding.bind(thirdRow);
                                        i = 2131362823;
                                        View fourthRow = ViewBindings.findChildViewById(rootView, 2131362823);
                                        if (fourthRow != null) {
                                            SwitchRowLayoutBinding fourthRowBinding = SwitchRowLayoutBinding.bind(fourthRow);
                                            i = 2131362827;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362827);
                                            if (footerLayout != null) {
                                                i = 2131362837;
                                                View infoRow = ViewBindings.findChildViewById(rootView, 2131362837);
                                                if (infoRow != null) {
                                                    // The button bar (ButtonBarBinding) is bound over the found row
                                                    // here, like the other nested row bindings.
                                                    ButtonBarBinding infoRowBinding = ButtonBarBinding.bind(infoRow);
                                                    i = 2131363357;
                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131363357);
                                                    if (valueText != null) {
                                                        i = 2131363373;
                                                        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, 2131363373);
                                                        if (hintText != null) {
                                                            i = 2131363374;
                                                            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363374);
                                                            if (captionText != null) {
                                                                i = 2131363375;
                                                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363375);
                                                                if (bottomLayout != null) {
                                                                    // contentLayout fills both the root and the
                                                                    // contentLayout parameters, which is why the two
                                                                    // fields refer to one view.
                                                                    return new DetailListBinding(contentLayout, actionButton, titleText, subtitleText, listContainer, progressBar, contentLayout, firstRowBinding, secondRowBinding, thirdRowBinding, fourthRowBinding, footerLayout, infoRowBinding, valueText, hintText, captionText, bottomLayout);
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
                    }
                }
            }
        }
        // i still holds the ID of the lookup that returned null. Nested bind failures never reach
        // this line, because they throw inside the nested call.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
