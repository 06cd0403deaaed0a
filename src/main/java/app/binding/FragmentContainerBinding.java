/*
 * Maps an already inflated view with a ConstraintLayout root to typed references for a fragment
 * container, an image and two dividers. The class offers only bind, so callers inflate the layout
 * themselves. bind checks each child id in order and throws a NullPointerException that names the
 * first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import fi.velvotro.polarflow.R;

public final class FragmentContainerBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * The same object as root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  private final ConstraintLayout root;

  private FragmentContainerBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView imageView,
      @NonNull final View dividerTop, @NonNull final View dividerBottom) {
    this.root = root;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each search, so on a break it names the view just found missing; if
    // fragment_container is absent, for instance, the error reports that id even though container
    // was found.
    missingId: {
      id = R.id.container;
      final ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      final FragmentContainerView fragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No id is checked for contentLayout because it is the root itself; if the root is another
      // type, the cast fails with a ClassCastException, not with the message below.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      final ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.divider_top;
      final View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider_top);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      final View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
      if (dividerBottom == null) {
        break missingId;
      }

      return new FragmentContainerBinding((ConstraintLayout) rootView, container, fragmentContainer, contentLayout, imageView, dividerTop, dividerBottom);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
