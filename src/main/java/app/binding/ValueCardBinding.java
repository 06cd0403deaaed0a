/*
 * Binds a card layout, rooted in a ConstraintLayout, that holds a fragment container, a content
 * layout, a button, a ValueUnitView, a divider, a CardView and a progress bar. The no-parent
 * inflate delegates to the three-argument form, which inflates detached, attaches when asked, and
 * calls bind. bind resolves the seven children in a fixed order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;

public final class ValueCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so whatever view carries the divider id satisfies the lookup without a
   * type check.
   */
  @NonNull
  public final View divider;

  /**
   * Only a reference to the container view is kept; this class does not add or manage any fragment
   * inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ValueUnitView valueUnit;

  private ValueCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull Button actionButton,
      @NonNull ValueUnitView valueUnit, @NonNull View divider, @NonNull CardView cardView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.valueUnit = valueUnit;
    this.divider = divider;
    this.cardView = cardView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing attaches the root;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the card layout's own top view even when it is then added
    // to parent.
    View root = inflater.inflate(R.layout.value_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueCardBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // The order is fragment_container, content_layout, action_button, value_unit, divider,
    // card_view, progress_bar; if divider and progress_bar are both missing, divider is reported.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.value_unit;
      ValueUnitView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ValueCardBinding((ConstraintLayout) rootView, fragmentContainer, contentLayout,
          actionButton, valueUnit, divider, cardView, progressBar);
    }
    // getResourceName maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
