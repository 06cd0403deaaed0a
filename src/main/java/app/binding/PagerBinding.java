/*
 * Wraps a layout whose root view is itself a ViewPager2, exposing it both as pager and as the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import fi.velvotro.polarflow.R;

public final class PagerBinding {
   @NonNull
   public final ViewPager2 pager;

   private final ViewPager2 rootView;

   private PagerBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.pager = pager;
   }

   @NonNull
   public ViewPager2 getRootView() {
      return rootView;
   }

   @NonNull
   public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

   @NonNull
   public static PagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only supplies layout parameters; addView below does the
      // attaching and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static PagerBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // No child lookup is needed: the root is cast directly, so pager and rootView are the same
      // object, and a root of another class throws ClassCastException.
      ViewPager2 pager = (ViewPager2) rootView;
      return new PagerBinding((ViewPager2) rootView, pager);
    }
}
