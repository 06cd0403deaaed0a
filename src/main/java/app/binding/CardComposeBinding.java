/*
 * Wraps a card layout whose root is a ConstraintLayout and gives typed access to a ComposeView, a
 * CardView and a TextView inside it. inflate creates the layout detached, attaches it only on
 * request, then passes the root to bind. bind looks up each child in turn and throws with the id
 * of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardComposeBinding {
    /**
     * Holds the same object as constraintLayout and is exposed through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ComposeView composeView;
    public final CardView cardView;
    public final TextView textView;
    public final ConstraintLayout constraintLayout;

    public static CardComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so bind always sees this layout's own root; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(2131559372, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardComposeBinding bind(View rootView) {
        // viewId is advanced before each lookup so the exception below names the missing child;
        // for example, a found ComposeView with no CardView reports the CardView's id.
        int viewId = 2131363646;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131363646);
        if (composeView != null) {
            viewId = 2131363647;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131363647);
            if (cardView != null) {
                viewId = 2131363648;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363648);
                if (textView != null) {
                    // The root is cast, so a root that is not a ConstraintLayout throws
                    // ClassCastException here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    return new CardComposeBinding(constraintLayout, composeView, cardView, textView, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    private CardComposeBinding(ConstraintLayout rootView, ComposeView composeView, CardView cardView, TextView textView, ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.cardView = cardView;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
    }
}
