/*
 * Holds references to a scrolling form with a container layout, a check box, an information panel,
 * a level selector, an action button, a training-day selector and a progress bar. inflate creates
 * the view tree and passes its root to bind. bind resolves each of the seven views in order, and
 * either returns a holder with final fields or throws for the first view that is absent. Callers
 * reach the scroll root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fi.velvotro.polarflow.activity.main.training.programs.view.AtpLevelSelectorLayout;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout;
import fi.velvotro.polarflow.view.InViewInformationLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding2 {
    private final ScrollView root;

    /**
     * Found by lookup like the other children. The root is a ScrollView, and this container is one
     * of its descendants, not the root itself.
     */
    public final ConstraintLayout layoutContainer;

    public final CheckBox enableCheckBox;

    public final InViewInformationLayout infoPanel;

    public final AtpLevelSelectorLayout levelSelector;

    public final MaterialButton actionButton;

    public final AtpTrainingAndRestDaySelectorLayout trainingDaySelector;

    public final ProgressBar progressBar;

    private ScrollFormBinding2(ScrollView root, ConstraintLayout layoutContainer, CheckBox enableCheckBox,
            InViewInformationLayout infoPanel, AtpLevelSelectorLayout levelSelector, MaterialButton actionButton,
            AtpTrainingAndRestDaySelectorLayout trainingDaySelector, ProgressBar progressBar) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.enableCheckBox = enableCheckBox;
        this.infoPanel = infoPanel;
        this.levelSelector = levelSelector;
        this.actionButton = actionButton;
        this.trainingDaySelector = trainingDaySelector;
        this.progressBar = progressBar;
    }

    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Shortcut that inflates with no parent and no attachment; the caller must place getRoot()
     * into a hierarchy.
     */
    public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root. When a parent is
        // given, that root still gets layout parameters generated by the parent.
        View root = inflater.inflate(2131558475, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and i is set before each so the thrown message names the exact
     * absent view; the ScrollView cast on rootView happens only once all seven are found.
     */
    public static ScrollFormBinding2 bind(View rootView) {
        int i = 2131362124;
        ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362124);
        if (layoutContainer != null) {
            i = 2131363352;
            CheckBox enableCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131363352);
            if (enableCheckBox != null) {
                i = 2131363353;
                InViewInformationLayout infoPanel = (InViewInformationLayout) ViewBindings.findChildViewById(rootView, 2131363353);
                if (infoPanel != null) {
                    i = 2131363461;
                    AtpLevelSelectorLayout levelSelector = (AtpLevelSelectorLayout) ViewBindings.findChildViewById(rootView, 2131363461);
                    if (levelSelector != null) {
                        i = 2131364087;
                        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131364087);
                        if (actionButton != null) {
                            i = 2131365315;
                            AtpTrainingAndRestDaySelectorLayout trainingDaySelector = (AtpTrainingAndRestDaySelectorLayout) ViewBindings.findChildViewById(rootView, 2131365315);
                            if (trainingDaySelector != null) {
                                i = 2131365746;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131365746);
                                if (progressBar != null) {
                                    return new ScrollFormBinding2((ScrollView) rootView, layoutContainer, enableCheckBox, infoPanel, levelSelector, actionButton, trainingDaySelector, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName needs an ID that this view's resources know; an unknown ID throws
        // Resources.NotFoundException instead of producing the message below.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
