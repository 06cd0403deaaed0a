/*
 * Binds a scroll layout to one image view and five text views. Only bind is offered, so the caller
 * supplies an already-inflated tree whose root is a ScrollView. The image is looked up first, then
 * text_one through text_five in turn. The first missing view ends binding with an exception that
 * names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class ScrollTextsBinding {
    private final ScrollView rootView;

    public final ImageView imageView;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    /**
     * Called only from bind once all six children are found, so every public field of a binding
     * holds a non-null view.
     */
    private ScrollTextsBinding(ScrollView rootView, ImageView imageView,
            TextView textOne, TextView textTwo, TextView textThree,
            TextView textFour, TextView textFive) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /**
     * Each lookup reassigns id before searching, so leaving the block early leaves id naming the
     * view that failed. If rootView is not a ViewGroup, every lookup returns null and
     * scroll_image_view is the one reported.
     */
    public static ScrollTextsBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        missingId: {
            id = R.id.scroll_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_five;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // The cast happens only after all six children are found. A root that is not a
            // ScrollView then throws ClassCastException instead of the missing-view error.
            return new ScrollTextsBinding((ScrollView) rootView, imageView, textOne, textTwo, textThree,
                    textFour, textFive);
        }
        // For example, "<package>:id/text_three" when image, text_one and text_two are found but
        // text_three is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
