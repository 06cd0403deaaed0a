/*
 * Wraps an already inflated item view in an object that holds typed references to its four
 * required children, so callers read fields instead of repeating id lookups. The static bind
 * method is the only way to build one. It looks up each child in a fixed order and either returns
 * a complete binding or throws, so every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class FrameItemBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final FrameLayout frameLayout;

   @NonNull
   public final TextView titleLabel;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final PolarGlyphView glyphView;

   private FrameItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
       @NonNull TextView titleLabel, @NonNull ImageView iconView,
       @NonNull PolarGlyphView glyphView) {
      this.rootView = rootView;
      this.frameLayout = frameLayout;
      this.titleLabel = titleLabel;
      this.iconView = iconView;
      this.glyphView = glyphView;
   }

   /**
    * rootView must be a LinearLayout because the final step casts it; a root of any other type
    * passes all four lookups and then fails with ClassCastException.
    */
   @NonNull
   public static FrameItemBinding bind(@NonNull View rootView) {
      // A missing view leaves the block with its id set for the error message.
      int id;
      missingId: {
        id = R.id.frameLayout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
        // The search stops at the first absent child: if frameLayout is found but frameTitleLabel
        // is not, id holds R.id.frameTitleLabel and iconView and frameGlyphView are never
        // searched.
        if (frameLayout == null) {
          break missingId;
        }

        id = R.id.frameTitleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.frameTitleLabel);
        if (titleLabel == null) {
          break missingId;
        }

        id = R.id.iconView;
        ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
          break missingId;
        }

        id = R.id.frameGlyphView;
        PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, R.id.frameGlyphView);
        if (glyphView == null) {
          break missingId;
        }

        return new FrameItemBinding((LinearLayout) rootView, frameLayout, titleLabel, iconView,
            glyphView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
