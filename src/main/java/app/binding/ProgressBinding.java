/*
 * Wraps an already inflated view whose root is a ConstraintLayout holding a progress bar and a
 * text. There is no inflate method here, so callers pass in a view they built. bind finds
 * progress_bar and then progress_text, and throws NullPointerException naming the first one that
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

public final class ProgressBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up.
   */
  public final ConstraintLayout constraintLayout;

  public final ProgressBar progressBar;

  public final TextView textView;

  private ProgressBinding(final ConstraintLayout rootView, final ProgressBar progressBar,
      final ConstraintLayout constraintLayout, final TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar != null) {
        // The cast runs after progress_bar is found. A root that has a progress bar but is not a
        // ConstraintLayout therefore fails here with ClassCastException, before progress_text is
        // checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        id = R.id.progress_text;
        TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_text);
        if (textView != null) {
          // rootView is cast a second time, so both root references point at the one view.
          return new ProgressBinding((ConstraintLayout) rootView, progressBar, constraintLayout, textView);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
