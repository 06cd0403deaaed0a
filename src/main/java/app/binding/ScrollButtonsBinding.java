/*
 * Binds a layout rooted in a ScrollView that holds header and footer LinearLayouts, a
 * RelativeLayout, a NestedScrollView, a text view and three buttons. inflate creates the tree and
 * passes it to bind. bind mixes id lookups with a cast of the root itself, and the root is then
 * exposed both as the private root and as the public scrollView. The first absent child stops
 * binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class ScrollButtonsBinding {
    private final ScrollView rootView;

    /**
     * Holds the same object as rootView, not a separate child.
     */
    public final ScrollView scrollView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final RelativeLayout contentLayout;

    /**
     * Found by id as a descendant; this is a different view from the root ScrollView.
     */
    public final NestedScrollView nestedScroll;

    public final TextView messageText;

    private ScrollButtonsBinding(ScrollView rootView, LinearLayout headerLayout,
                                 Button firstButton, RelativeLayout contentLayout,
                                 ScrollView scrollView, TextView messageText,
                                 Button secondButton, Button thirdButton,
                                 LinearLayout footerLayout, NestedScrollView nestedScroll) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.nestedScroll = nestedScroll;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters until a
     * caller adds it somewhere.
     */
    public static ScrollButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it.
     */
    public static ScrollButtonsBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558846, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in ascending id order, with the root cast placed between the third and fourth. A
     * missing header, button or content layout is therefore reported before a wrong root type
     * would be.
     */
    public static ScrollButtonsBinding bind(View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131362680;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362681;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362682;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if the root is not a ScrollView,
            // even when the remaining children exist.
            ScrollView scrollView = (ScrollView) rootView;

            id = 2131362684;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131362693;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362697;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = 2131362698;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362699;
            NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            // scrollView is passed twice, once as rootView and once as the scrollView field.
            return new ScrollButtonsBinding(scrollView, headerLayout, firstButton, contentLayout,
                    scrollView, messageText, secondButton, thirdButton, footerLayout,
                    nestedScroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
