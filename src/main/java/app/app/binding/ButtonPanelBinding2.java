/*
 * Holds typed references to a panel's two buttons and their two labels. The static bind method
 * looks each child up by resource ID in a fixed order. It either returns a fully populated holder
 * or throws on the first child it cannot find, so callers never get a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

public final class ButtonPanelBinding2 {
    public final Button firstButton;

    public final TextView firstLabel;

    private final LinearLayout rootView;

    public final Button secondButton;

    public final TextView secondLabel;

    private ButtonPanelBinding2(LinearLayout rootView, Button firstButton, Button secondButton,
            TextView firstLabel, TextView secondLabel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public static ButtonPanelBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, and
        // id still holds the ID last tried. For example, if first_button is found but
        // second_button is not, the message names second_button.
        missingId: {
            id = R.id.first_button;
            Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.first_button);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.first_button_label;
            TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.first_button_label);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_button_label;
            TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_button_label);
            if (secondLabel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a root of
            // another type fails with ClassCastException instead of the missing-view exception.
            return new ButtonPanelBinding2((LinearLayout) rootView, firstButton, secondButton, firstLabel, secondLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
