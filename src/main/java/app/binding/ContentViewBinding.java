package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the content_view part of the main_drawer layout (the area below the toolbar); it is bound
 * through MainDrawerBinding.
 */
public final class ContentViewBinding {
  private final LinearLayout rootView;

  private ContentViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContentViewBinding((LinearLayout) rootView);
  }
}
