/*
 * Binds a progress layout with a FrameLayout root, exposing its title, content and loading
 * containers, progress bar and two dividers. bind looks up six children in order and throws a
 * NullPointerException naming the first one not found. inflate inflates without attaching,
 * optionally adds the view to the parent, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProgressLayoutBinding {
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout loadingLayout;
   public final ProgressBar progressBar;
   private final FrameLayout rootView;
   public final View bottomDivider;
   public final View topDivider;
   public final TextView titleText;

   private ProgressLayoutBinding(FrameLayout rootView, TextView titleText, ConstraintLayout contentLayout, ProgressBar progressBar, ConstraintLayout loadingLayout, View topDivider, View bottomDivider) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.loadingLayout = loadingLayout;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
   }

   public static ProgressLayoutBinding bind(View view) {
      // Tracks the lookup in progress so the fall-through error names the view that was missing.
      int id = 2131365443;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131365443);
      if (titleText != null) {
         id = 2131365444;
         ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131365444);
         if (contentLayout != null) {
            id = 2131365447;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131365447);
            if (progressBar != null) {
               id = 2131365448;
               ConstraintLayout loadingLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131365448);
               if (loadingLayout != null) {
                  id = 2131365449;
                  View topDivider = ViewBindings.findChildViewById(view, 2131365449);
                  if (topDivider != null) {
                     id = 2131365450;
                     View bottomDivider = ViewBindings.findChildViewById(view, 2131365450);
                     if (bottomDivider != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        return new ProgressLayoutBinding((FrameLayout)view, titleText, contentLayout, progressBar, loadingLayout, topDivider, bottomDivider);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false means bind always receives the layout's own root,
      // while the parent, if any, still supplies layout parameters.
      View view = inflater.inflate(2131560260, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
