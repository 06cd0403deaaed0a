/*
 * Turns an already inflated row with a LinearLayout root into typed references to a glyph, a
 * content area, three text views and a toggle switch. bind fills container from the root itself
 * and finds the other six children by id. It stops at the first absent child with a
 * NullPointerException that names it. There is no inflate here, so the view must already exist
 * when bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphSwitchRowBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as root; bind casts rootView for it instead of searching, so no id check
   * applies.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView titleView;

  private GlyphSwitchRowBinding(@NonNull final LinearLayout root,
      @NonNull final LinearLayout container, @NonNull final PolarGlyphView glyphView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView labelView,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final Switch toggleSwitch) {
    this.root = root;
    this.container = container;
    this.glyphView = glyphView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toggleSwitch = toggleSwitch;
  }

  @NonNull
  public static GlyphSwitchRowBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Taken before any lookup and with no id of its own, so a root that is not a LinearLayout
      // fails with a ClassCastException ahead of every id check.
      final LinearLayout container = (LinearLayout) rootView;

      // The lookups run in this order, so when several ids are missing the one reported is the
      // earliest in the sequence; a row lacking both the glyph and the switch reports
      // rowGlyphView.
      id = R.id.rowGlyphView;
      final PolarGlyphView glyphView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rowGlyphView);
      if (glyphView == null) {
        break missingId;
      }

      id = R.id.rowContentLayout;
      final ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rowContentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rowLabelView;
      final TextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rowLabelView);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.rowTitleView;
      final TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rowTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      final Switch toggleSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toggle_switch);
      if (toggleSwitch == null) {
        break missingId;
      }

      // container and the root argument are the same view, passed twice.
      return new GlyphSwitchRowBinding((LinearLayout) rootView, container, glyphView, contentLayout, labelView, titleView, subtitleView, toggleSwitch);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
