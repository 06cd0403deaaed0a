/*
 * Binds the R.layout.progress_card tree, a ConstraintLayout holding a title, a progress bar, a
 * details text and a value text, to typed fields. inflate creates the tree, optionally adds it to
 * a parent, and passes it to bind. bind checks the four ids in order and throws a
 * NullPointerException that names the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

public final class ProgressCardBinding {
  /**
   * Set from the view found under R.id.progressCardDetails.
   */
  @NonNull
  public final TextView detailView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the view found under R.id.progressCardTitle; the field names differ from the layout ids.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView valueView;

  private ProgressCardBinding(@NonNull final ConstraintLayout root, @NonNull final TextView textView,
      @NonNull final ProgressBar progressBar, @NonNull final TextView detailView,
      @NonNull final TextView valueView) {
    this.root = root;
    this.textView = textView;
    this.progressBar = progressBar;
    this.detailView = detailView;
    this.valueView = valueView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; attaching happens in the
    // branch below and requires a non-null parent.
    final View root = inflater.inflate(R.layout.progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // If progressBar is missing, id still holds R.id.progressBar when the break leaves the block,
    // and the title found before it is dropped.
    missingId: {
      id = R.id.progressCardTitle;
      final TextView progressCardTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressCardTitle);
      if (progressCardTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCardDetails;
      final TextView progressCardDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressCardDetails);
      if (progressCardDetails == null) {
        break missingId;
      }

      id = R.id.progressCardValue;
      final TextView progressCardValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressCardValue);
      if (progressCardValue == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout; the arguments follow the constructor's
      // order: title, bar, details, then value.
      return new ProgressCardBinding((ConstraintLayout) rootView, progressCardTitle, progressBar, progressCardDetails, progressCardValue);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
