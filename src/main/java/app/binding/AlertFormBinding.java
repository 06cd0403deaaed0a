/*
 * Holds direct references to the named views of one scrolling form layout, so callers reach its
 * panels, buttons, progress bars and day selector without repeated lookups. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each required view
 * under that root in a fixed order, and either builds the holder or throws on the first view that
 * is absent. Every field is final and set once from bind's results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout;
import fi.velvotro.polarflow.view.InViewAlertLayout;
import fi.velvotro.polarflow.view.InViewInformationLayout;
import fi.velvotro.polarflow.view.SubscriptionInformationLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Only the static factories can create an instance, since the constructor is private and is called
 * only after every lookup returned a non-null view; no view field is ever null.
 */
public final class AlertFormBinding {
    /**
     * The top-level ScrollView of the layout, exposed read-only through getRoot.
     */
    private final ScrollView root;

    public final InViewAlertLayout alertPanel;

    public final CheckBox optionCheck;

    public final InViewInformationLayout infoPanel;

    public final ConstraintLayout headerLayout;

    public final View divider;

    public final ConstraintLayout contentLayout;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final InViewInformationLayout summaryPanel;

    public final ProgressBar loadingBar;

    public final AtpTrainingAndRestDaySelectorLayout daySelector;

    public final ProgressBar syncProgressBar;

    public final TextView statusText;

    public final MaterialButton actionButton;

    public final InViewInformationLayout footerPanel;

    public final TextView titleText;

    public final TextView subtitleText;

    public final SubscriptionInformationLayout subscriptionPanel;

    public final Button cancelButton;

    public final Button confirmButton;

    /**
     * Only bind calls this, after each argument has passed its null check, so the assignments need
     * no checks of their own.
     */
    private AlertFormBinding(ScrollView root, InViewAlertLayout alertPanel, CheckBox optionCheck,
            InViewInformationLayout infoPanel, ConstraintLayout headerLayout, View divider,
            ConstraintLayout contentLayout, MaterialButton primaryButton, MaterialButton secondaryButton,
            InViewInformationLayout summaryPanel, ProgressBar loadingBar,
            AtpTrainingAndRestDaySelectorLayout daySelector, ProgressBar syncProgressBar, TextView statusText,
            MaterialButton actionButton, InViewInformationLayout footerPanel, TextView titleText, TextView subtitleText,
            SubscriptionInformationLayout subscriptionPanel, Button cancelButton, Button confirmButton) {
        this.root = root;
        this.alertPanel = alertPanel;
        this.optionCheck = optionCheck;
        this.infoPanel = infoPanel;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.summaryPanel = summaryPanel;
        this.loadingBar = loadingBar;
        this.daySelector = daySelector;
        this.syncProgressBar = syncProgressBar;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.footerPanel = footerPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.subscriptionPanel = subscriptionPanel;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Returns the ScrollView that bind received; after the one-argument inflate, this is the view
     * the caller must add to a hierarchy.
     */
    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent, and the caller must add getRoot() to a hierarchy.
     */
    public static AlertFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when the flag is true, parent.addView
     * is called on it and a null parent throws NullPointerException.
     */
    public static AlertFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never requested from the inflater, so it returns the layout root itself
        // rather than parent. When a parent is given, the root still gets layout parameters
        // generated by that parent. Attaching, when asked for, is done by hand on the next lines.
        View root = inflater.inflate(2131558476, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout. rootView must be a ScrollView, or the cast in
     * the final constructor call throws ClassCastException, and only after all lookups have
     * succeeded.
     */
    public static AlertFormBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress. When a lookup returns null and control
        // falls out of the nested ifs, the error below names exactly that view.
        int i = 2131362125;
        // ViewBindings.findChildViewById searches beneath rootView. A view found under this ID but
        // of a type other than the cast expects fails here with ClassCastException, not with the
        // missing-view error.
        InViewAlertLayout alertPanel = (InViewAlertLayout) ViewBindings.findChildViewById(rootView, 2131362125);
        // Each nested check goes on only if the previous view was found, so lookups stop at the
        // first absent view and later IDs are never queried; for example, if optionCheck is
        // absent, i still holds the ID passed to its lookup when control drops to the throw.
        if (alertPanel != null) {
            i = 2131362126;
            CheckBox optionCheck = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362126);
            if (optionCheck != null) {
                i = 2131362127;
                InViewInformationLayout infoPanel = (InViewInformationLayout) ViewBindings.findChildViewById(rootView, 2131362127);
                if (infoPanel != null) {
                    i = 2131362128;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362128);
                    if (headerLayout != null) {
                        i = 2131362129;
                        View divider = ViewBindings.findChildViewById(rootView, 2131362129);
                        if (divider != null) {
                            i = 2131362130;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362130);
                            if (contentLayout != null) {
                                i = 2131362131;
                                MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362131);
                                if (primaryButton != null) {
                                    i = 2131362132;
                                    MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362132);
                                    if (secondaryButton != null) {
                                        i = 2131362133;
                                        InViewInformationLayout summaryPanel = (InViewInformationLayout) ViewBindings.findChildViewById(rootView, 2131362133);
                                        if (summaryPanel != null) {
                                            i = 2131362134;
                                            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362134);
                                            if (loadingBar != null) {
                                                i = 2131362135;
                                                AtpTrainingAndRestDaySelectorLayout daySelector = (AtpTrainingAndRestDaySelectorLayout) ViewBindings.findChildViewById(rootView, 2131362135);
                                                if (daySelector != null) {
                                                    i = 2131362136;
                                                    ProgressBar syncProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362136);
                                                    if (syncProgressBar != null) {
                                                        i = 2131363507;
                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131363507);
                                                        if (statusText != null) {
                                                            i = 2131363508;
                                                            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131363508);
                                                            if (actionButton != null) {
                                                                i = 2131363509;
                                                                InViewInformationLayout footerPanel = (InViewInformationLayout) ViewBindings.findChildViewById(rootView, 2131363509);
                                                                if (footerPanel != null) {
                                                                    i = 2131363510;
                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363510);
                                                                    if (titleText != null) {
                                                                        i = 2131364184;
                                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364184);
                                                                        if (subtitleText != null) {
                                                                            i = 2131365022;
                                                                            SubscriptionInformationLayout subscriptionPanel = (SubscriptionInformationLayout) ViewBindings.findChildViewById(rootView, 2131365022);
                                                                            if (subscriptionPanel != null) {
                                                                                i = 2131365032;
                                                                                Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, 2131365032);
                                                                                if (cancelButton != null) {
                                                                                    i = 2131365084;
                                                                                    Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, 2131365084);
                                                                                    if (confirmButton != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The root is cast rather than looked up because it
                                                                                        // is the top of the tree, not one of its
                                                                                        // descendants.
                                                                                        return new AlertFormBinding((ScrollView) rootView, alertPanel, optionCheck, infoPanel, headerLayout, divider, contentLayout, primaryButton, secondaryButton, summaryPanel, loadingBar, daySelector, syncProgressBar, statusText, actionButton, footerPanel, titleText, subtitleText, subscriptionPanel, cancelButton, confirmButton);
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
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the stored ID into its
        // package:type/name form, and throws Resources.NotFoundException if this view's resources
        // do not know the ID.
        String resourceName = rootView.getResources().getResourceName(i);
        // A missing required view is signalled with NullPointerException, so callers that catch
        // errors from bind or inflate must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
