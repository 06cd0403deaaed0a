/*
 * Binds the toolbar header layout. bind finds the toolbar, an image view and a title text view
 * under the root by id, casts the root to LinearLayout, and stores all four in a binding whose
 * fields are final.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the toolbar header layout.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  private ToolbarHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final Toolbar toolbar, @NonNull final ImageView iconView,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  /**
   * A missing id throws NullPointerException naming the resource, and a view of another class
   * throws ClassCastException. The ids are searched among descendants only, so none of these views
   * may be the root itself.
   */
  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull final View rootView) {
    final int id_toolbar = 2131365222;
    final int id_circle_view = 2131365224;
    final int id_title_text = 2131365225;

    View view = ViewBindings.findChildViewById(rootView, id_toolbar);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_toolbar));
    }
    Toolbar toolbar = (Toolbar) view;
    // The view found under id_circle_view fills the iconView field, so it must be an ImageView.
    view = ViewBindings.findChildViewById(rootView, id_circle_view);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_circle_view));
    }
    ImageView iconView = (ImageView) view;
    view = ViewBindings.findChildViewById(rootView, id_title_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_title_text));
    }
    TextView titleText = (TextView) view;

    // The root is cast only after the three lookups succeed, so a missing child is reported before
    // a wrong root type.
    return new ToolbarHeaderBinding(
        (LinearLayout) rootView,
        toolbar,
        iconView,
        titleText);
  }
}
