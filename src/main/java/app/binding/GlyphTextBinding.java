/*
 * Gives typed access to the five required views of the glyph_text_view_value layout, whose root is
 * a RelativeLayout. inflate creates the view tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and throws if any is absent, so a returned binding never has a null
 * field. Callers that already hold the view tree call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class GlyphTextBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final PolarGlyphView glyphView;

   @NonNull
   public final TextView titleLabel;

   @NonNull
   public final TextView valueLabel;

   @NonNull
   public final TextView unitLabel;

   @NonNull
   public final LinearLayout detailsLayout;

   private GlyphTextBinding(@NonNull RelativeLayout rootView, @NonNull PolarGlyphView glyphView,
       @NonNull TextView titleLabel, @NonNull TextView valueLabel, @NonNull TextView unitLabel,
       @NonNull LinearLayout detailsLayout) {
      this.rootView = rootView;
      this.glyphView = glyphView;
      this.titleLabel = titleLabel;
      this.valueLabel = valueLabel;
      this.unitLabel = unitLabel;
      this.detailsLayout = detailsLayout;
   }

   @NonNull
   public static GlyphTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets a non-null parent supply layout params for
      // the root, and the next lines do the attaching by hand, so the root is added exactly once.
      View root = inflater.inflate(R.layout.glyph_text_view_value, parent, false);
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static GlyphTextBinding bind(@NonNull View rootView) {
      // A missing view leaves the block with its id set for the error message.
      int id;
      missingId: {
        id = R.id.glyphView;
        PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, R.id.glyphView);
        if (glyphView == null) {
          break missingId;
        }

        id = R.id.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.titleLabel);
        if (titleLabel == null) {
          break missingId;
        }

        id = R.id.valueLabel;
        TextView valueLabel = ViewBindings.findChildViewById(rootView, R.id.valueLabel);
        if (valueLabel == null) {
          break missingId;
        }

        id = R.id.unitLabel;
        TextView unitLabel = ViewBindings.findChildViewById(rootView, R.id.unitLabel);
        if (unitLabel == null) {
          break missingId;
        }

        id = R.id.detailsLayout;
        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.detailsLayout);
        if (detailsLayout == null) {
          break missingId;
        }

        // Reached only when all five lookups returned a view; the cast requires the root to be a
        // RelativeLayout.
        return new GlyphTextBinding((RelativeLayout) rootView, glyphView, titleLabel, valueLabel,
            unitLabel, detailsLayout);
      }
      // getResourceName gives the package:type/entry form of the id, so the message names the
      // first child that was missing, not just a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
