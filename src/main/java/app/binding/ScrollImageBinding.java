/*
 * Binds a layout rooted at a ScrollView by finding its title text and image view, throwing a
 * NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ScrollImageBinding {
   public final ImageView iconView;
   private final ScrollView rootView;
   public final TextView titleText;

   private ScrollImageBinding(ScrollView rootView, TextView titleText, ImageView iconView) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.iconView = iconView;
   }

   public static ScrollImageBinding bind(View view) {
      int id = 2131362953;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362953);
      if (titleText != null) {
         id = 2131363358;
         ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131363358);
         if (iconView != null) {
            // A root that is not a ScrollView throws ClassCastException here.
            return new ScrollImageBinding((ScrollView)view, titleText, iconView);
         }
      }

      // id still holds the lookup that failed, so the message names that view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
