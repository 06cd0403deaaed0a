/*
 * Gives typed references to the views of the glyph_frame layout, whose root is a ConstraintLayout.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, and hands
 * it to bind. bind looks up six children in a fixed order and throws NullPointerException naming
 * the first missing ID. The constructor is private, so instances come only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphFrameBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to colour_circle_container.
   */
  public final FrameLayout frameLayout;

  /**
   * Bound to device_image_view.
   */
  public final ImageView imageView;

  /**
   * Bound to glyph_icon_1; the layout must hold a PolarGlyphView there.
   */
  public final PolarGlyphView glyphView;

  /**
   * Bound to device_image_background, which bind looks up as a TextView.
   */
  public final TextView textView1;

  /**
   * Bound to glyph_icon, looked up as a TextView, unlike glyphView.
   */
  public final TextView textView2;

  /**
   * Bound to glyph_icon_background.
   */
  public final TextView textView3;

  private GlyphFrameBinding(final ConstraintLayout rootView, final FrameLayout frameLayout,
      final TextView textView1, final ImageView imageView, final TextView textView2,
      final PolarGlyphView glyphView, final TextView textView3) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.textView1 = textView1;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.glyphView = glyphView;
    this.textView3 = textView3;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if every view except glyph_icon_1 is present, the chain stops at the fifth check and
   * the message names glyph_icon_1; glyph_icon_background is never looked up.
   */
  public static GlyphFrameBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.colour_circle_container;
      FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.colour_circle_container);
      if (frameLayout != null) {
        id = R.id.device_image_background;
        TextView textView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.device_image_background);
        if (textView1 != null) {
          id = R.id.device_image_view;
          ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.device_image_view);
          if (imageView != null) {
            id = R.id.glyph_icon;
            TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_icon);
            if (textView2 != null) {
              id = R.id.glyph_icon_1;
              PolarGlyphView glyphView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_icon_1);
              if (glyphView != null) {
                id = R.id.glyph_icon_background;
                TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_icon_background);
                if (textView3 != null) {
                  // The root cast is the last step, so a root that is not a ConstraintLayout
                  // throws ClassCastException only after all six children were found.
                  return new GlyphFrameBinding((ConstraintLayout) rootView, frameLayout, textView1, imageView, textView2, glyphView, textView3);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view is always inflated detached so that bind receives the layout root; root may be null
   * only when attachToRoot is false, because addView is called on it otherwise.
   */
  public static GlyphFrameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.glyph_frame, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
