/*
 * Builds a progress item from its layout. inflate creates the view tree, optionally adds it to the
 * parent, and hands it to bind, which finds the bar, label, icon and value below the root and
 * stores them with the RelativeLayout root. A missing child ends binding with a
 * NullPointerException that names it, and the root cast runs only after all four children are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the progress item layout.
 */
public final class ProgressItemBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressLabel;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final TextView progressValue;

    private ProgressItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView progressLabel, @NonNull ImageView progressIcon,
            @NonNull TextView progressValue) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.progressLabel = progressLabel;
        this.progressIcon = progressIcon;
        this.progressValue = progressValue;
    }

    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // Carries the current lookup's id to the error path. For example, with the bar and label
        // present but the icon absent, the message names progressIcon.
        int id;
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.progressLabel;
            TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressLabel != null) {
                id = R.id.progressIcon;
                ImageView progressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (progressIcon != null) {
                    id = R.id.progressValue;
                    TextView progressValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (progressValue != null) {
                        return new ProgressItemBinding((RelativeLayout) rootView, progressBar, progressLabel, progressIcon, progressValue);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the parent supply layout
        // params without adding the view. Adding is then done separately when attachToParent is
        // true, before binding.
        View rootView = inflater.inflate(2131560129, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
