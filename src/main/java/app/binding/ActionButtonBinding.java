/*
 * Holds direct references to the children of an already inflated layout whose root is a
 * LinearLayout: one button and two text views. The static bind method looks each required child up
 * by id in a fixed order and builds the binding only when all three are found. Otherwise it
 * throws, naming the first id that came back null. The root view is stored twice, as the private
 * rootLayout and as the public contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class ActionButtonBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView secondText;

    /**
     * Parameters are positional. bind passes the root LinearLayout as both the first and the last
     * argument, so rootLayout and contentLayout always refer to the same instance.
     */
    private ActionButtonBinding(LinearLayout linearLayout, Button button, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.actionButton = button;
        this.firstText = textView;
        this.secondText = textView2;
        this.contentLayout = linearLayout2;
    }

    @NonNull
    public static ActionButtonBinding bind(@NonNull View view) {
        // i is set to each id just before that id is looked up, so the throw at the end reports
        // the first lookup that returned null. For example, if second_text is absent, i is left at
        // R.id.second_text.
        int i = R.id.action_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.action_button);
        if (button != null) {
            i = R.id.first_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.first_text);
            if (textView != null) {
                i = R.id.second_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.second_text);
                if (textView2 != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a LinearLayout therefore fails here with ClassCastException, not with the
                    // missing-view message.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new ActionButtonBinding(linearLayout, button, textView, textView2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
