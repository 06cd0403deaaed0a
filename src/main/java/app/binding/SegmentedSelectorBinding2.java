/*
 * Binds an already inflated view whose root is a LinearLayout containing two segmented selectors.
 * Only bind is offered, so the caller supplies the view tree. The root itself doubles as the
 * container field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.SegmentedSelector;

public final class SegmentedSelectorBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SegmentedSelector leftSelector;

  @NonNull
  public final SegmentedSelector rightSelector;

  private SegmentedSelectorBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SegmentedSelector leftSelector,
      @NonNull SegmentedSelector rightSelector) {
    this.rootView = rootView;
    this.container = container;
    this.leftSelector = leftSelector;
    this.rightSelector = rightSelector;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedSelectorBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    missingId: {
      // The container is the root itself rather than a looked-up child. The cast runs before any
      // lookup, so a root that is not a LinearLayout fails with a ClassCastException at once.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131363559;
      SegmentedSelector leftSelector = ViewBindings.findChildViewById(rootView, id);
      if (leftSelector == null) {
        break missingId;
      }

      id = 2131363560;
      SegmentedSelector rightSelector = ViewBindings.findChildViewById(rootView, id);
      if (rightSelector == null) {
        break missingId;
      }

      // The same object is passed twice, once as the private root and once as the public
      // container, so getRoot() and container are identical.
      return new SegmentedSelectorBinding2(container, container, leftSelector,
          rightSelector);
    }
    // Reached only after a break, with id naming whichever selector was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
