/*
 * Binds a button bar layout whose root is a LinearLayout. bind looks up two rows, a status text
 * and three buttons below the given root, then wraps them with the root in a holder that exposes
 * public final fields and getRoot. The root is stored twice, as the private root and as the public
 * buttonContainer. If any view is absent, binding stops with a NullPointerException that names
 * that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the button bar layout.
 */
public final class ButtonBarBinding {

    /**
     * Same object as buttonContainer, since bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout firstButtonRow;

    @NonNull
    public final LinearLayout secondButtonRow;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    private ButtonBarBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout firstButtonRow,
            @NonNull LinearLayout secondButtonRow, @NonNull TextView statusText,
            @NonNull LinearLayout buttonContainer, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull Button tertiaryButton) {
        this.rootLayout = rootLayout;
        this.firstButtonRow = firstButtonRow;
        this.secondButtonRow = secondButtonRow;
        this.statusText = statusText;
        this.buttonContainer = buttonContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null and the nested checks
        // fall through, this still names the view that was missing rather than a later one.
        int id;
        id = R.id.firstButtonRow;
        LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstRow != null) {
            id = R.id.secondButtonRow;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow != null) {
                id = R.id.statusText;
                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                // Reached only after the first three views are found. The cast of the root that
                // follows throws ClassCastException if the root is not a LinearLayout, before any
                // button is looked up.
                if (statusText != null) {
                    // The root view itself serves as the button container.
                    LinearLayout buttonContainerLayout = (LinearLayout) rootView;
                    id = R.id.primaryButton;
                    Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = R.id.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = R.id.tertiaryButton;
                            Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView,
                                    id);
                            if (tertiaryButton != null) {
                                return new ButtonBarBinding(buttonContainerLayout,
                                        firstRow, secondRow, statusText,
                                        buttonContainerLayout, primaryButton, secondaryButton,
                                        tertiaryButton);
                            }
                        }
                    }
                }
            }
        }
        // Example: if primaryButton is missing, id still equals R.id.primaryButton.
        // getResourceName turns it into the full package:type/entry name, and that name is
        // appended to the fixed prefix of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
