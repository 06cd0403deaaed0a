/*
 * Holds the children of an inflated ConstraintLayout: two buttons, a ProgressButtonView, a label
 * TextView, an inner content layout and two guidelines. bind looks these children up by id and
 * builds the binding only when all of them are present. The root itself fills both rootLayout and
 * containerLayout. The getter methods return the stored views and keep no state of their own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.ProgressButtonView;

public final class ProgressButtonBinding {
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * This is the same object as rootLayout, because bind passes the root for both parameters.
     * contentLayout, by contrast, is a child found under R.id.content_layout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ProgressButtonView progressButton;
    private final ConstraintLayout rootLayout;

    /**
     * The hint shown under the controls while the stop button has to be held.
     */
    @NonNull
    public final TextView stopLabel;

    /**
     * Arguments are positional, and the types repeat: two Guidelines, two Buttons and three
     * ConstraintLayout slots. A swap in bind would compile but would bind, for example, the
     * secondary button as the primary one.
     */
    private ProgressButtonBinding(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, Button button, ConstraintLayout constraintLayout2, Button button2, ProgressButtonView progressButtonView, ConstraintLayout constraintLayout3, TextView stopLabel) {
        this.rootLayout = constraintLayout;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.primaryButton = button;
        this.contentLayout = constraintLayout2;
        this.secondaryButton = button2;
        this.progressButton = progressButtonView;
        this.containerLayout = constraintLayout3;
        this.stopLabel = stopLabel;
    }

    /**
     * The training recording controls: the primary button pauses, the secondary one resumes and
     * the progress button stops when held.
     */
    @NonNull
    public Button getPauseButton() {
        // Returns the view bound from R.id.primary_button; nothing else is looked up or changed.
        return primaryButton;
    }

    @NonNull
    public Button getResumeButton() {
        return secondaryButton;
    }

    @NonNull
    public ProgressButtonView getStopButton() {
        return progressButton;
    }

    @NonNull
    public static ProgressButtonBinding bind(@NonNull View view) {
        // Up to and including the secondary button, a null lookup ends the chain at once, with i
        // naming that id.
        int i = R.id.start_guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.start_guideline);
        if (guideline != null) {
            i = R.id.end_guideline;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.end_guideline);
            if (guideline2 != null) {
                i = R.id.primary_button;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.primary_button);
                if (button != null) {
                    i = R.id.content_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
                    if (constraintLayout != null) {
                        i = R.id.secondary_button;
                        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.secondary_button);
                        if (button2 != null) {
                            i = R.id.progress_button;
                            // Unlike the earlier steps, a null progress button does not stop the
                            // chain here. stop_label is still looked up, and both results are
                            // checked together below.
                            ProgressButtonView progressButtonView = (ProgressButtonView) ViewBindings.findChildViewById(view, R.id.progress_button);
                            // Decides which id the error reports. If the progress button is
                            // missing, i keeps R.id.progress_button; otherwise i becomes
                            // R.id.stop_label, so a throw at this point can only be caused by the
                            // label. With the button present and the label absent, the message
                            // names stop_label; with both absent, it names progress_button.
                            i = progressButtonView == null ? i : R.id.stop_label;
                            TextView stopLabel = (TextView) ViewBindings.findChildViewById(view, R.id.stop_label);
                            if (progressButtonView != null && stopLabel != null) {
                                // The root is cast only after every child has been found, and this
                                // single cast supplies both the root and the container argument.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                return new ProgressButtonBinding(constraintLayout2, guideline, guideline2, button, constraintLayout, button2, progressButtonView, constraintLayout2, stopLabel);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
