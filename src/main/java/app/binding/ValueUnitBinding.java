/*
 * Binds a divider, a glyph, two texts and a ValueUnitView found under a given view, failing with a
 * NullPointerException that names the first missing child. inflate adds the layout's contents
 * directly into the parent and binds the parent itself, so the parent becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import androidx.viewbinding.ViewBindings;

public final class ValueUnitBinding {
   public final View dividerView;
   public final PolarGlyphView glyphView;
   /**
    * Typed as a plain View because the root is whatever view bind received, which for inflate is
    * the parent.
    */
   private final View rootView;
   public final TextView titleText;
   public final TextView valueText;
   public final ValueUnitView valueUnitView;

   private ValueUnitBinding(View rootView, View dividerView, PolarGlyphView glyphView, TextView titleText, TextView valueText, ValueUnitView valueUnitView) {
      this.rootView = rootView;
      this.dividerView = dividerView;
      this.glyphView = glyphView;
      this.titleText = titleText;
      this.valueText = valueText;
      this.valueUnitView = valueUnitView;
   }

   public static ValueUnitBinding bind(View view) {
      int id = 2131364768;
      View dividerView = ViewBindings.findChildViewById(view, 2131364768);
      if (dividerView != null) {
         id = 2131364771;
         PolarGlyphView glyphView = (PolarGlyphView)ViewBindings.findChildViewById(view, 2131364771);
         if (glyphView != null) {
            id = 2131364772;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131364772);
            if (titleText != null) {
               id = 2131364773;
               TextView valueText = (TextView)ViewBindings.findChildViewById(view, 2131364773);
               if (valueText != null) {
                  id = 2131364774;
                  ValueUnitView valueUnitView = (ValueUnitView)ViewBindings.findChildViewById(view, 2131364774);
                  if (valueUnitView != null) {
                     return new ValueUnitBinding(view, dividerView, glyphView, titleText, valueText, valueUnitView);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ValueUnitBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent != null) {
         // Inflating with a non-null root attaches the result to parent, so the lookups in bind
         // search the parent's whole tree.
         inflater.inflate(2131560131, parent);
         return bind(parent);
      } else {
         // A null parent is rejected up front, since the inflated contents would have nowhere to
         // attach.
         throw new NullPointerException("parent");
      }
   }
}
