/*
 * Binds a scrollable detail panel rooted in a NestedScrollView. inflate creates the tree from its
 * layout resource, and bind looks up seven required children, builds the binding and casts the
 * root. Any absent child stops binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import fi.velvotro.polarflow.debug.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ItemScrollPanelDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from the view with id textsLayout, so the field name and the layout id differ; search
   * the layout for textsLayout when changing it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  private ItemScrollPanelDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView headerText, @NonNull View divider,
      @NonNull PolarGlyphView glyphView, @NonNull LinearLayout contentLayout,
      @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.headerText = headerText;
    this.glyphView = glyphView;
    this.captionText = captionText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  /**
   * Returns the scroll view itself, not its content, so callers attach this view to place the
   * panel.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollPanelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; parent, when given, only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_scroll_panel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollPanelDetailBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.glyphView;
      PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      // This is the fourth lookup, so a missing textsLayout is reported only after headerText,
      // divider and glyphView were found.
      id = R.id.textsLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast runs only after all seven children were found, so a wrong root type shows up
      // as ClassCastException rather than as a missing-id error.
      return new ItemScrollPanelDetailBinding((NestedScrollView) rootView, headerText, divider, glyphView,
          contentLayout, valueText, unitText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
