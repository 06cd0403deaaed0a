/*
 * Binds the switch_scroll layout, whose LinearLayout root contains a Switch, a title text, a
 * summary section, a NestedScrollView, an empty-state text and a RecyclerView. The summary section
 * is held as its own TrainingSessionHeaderBinding, built by calling that class's bind on the view
 * found by id. inflate produces the root and hands it to bind. bind resolves the children in order
 * and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;

public final class SwitchScrollBinding {
   @NonNull
   public final Switch toggle;

   @NonNull
   public final TextView titleText;

   /**
    * A nested binding rather than a view; the summary's inner views are reached through this
    * object's fields.
    */
   @NonNull
   public final TrainingSessionHeaderBinding summaryLayout;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * The same object as the root: bind assigns the cast root here rather than a child looked up by
    * id.
    */
   @NonNull
   public final LinearLayout contentLayout;

   private final LinearLayout rootView;

   private SwitchScrollBinding(@NonNull LinearLayout rootView, @NonNull Switch toggle,
       @NonNull TextView titleText, @NonNull TrainingSessionHeaderBinding summaryLayout,
       @NonNull NestedScrollView scrollView, @NonNull TextView emptyText,
       @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout) {
      this.rootView = rootView;
      this.toggle = toggle;
      this.titleText = titleText;
      this.summaryLayout = summaryLayout;
      this.scrollView = scrollView;
      this.emptyText = emptyText;
      this.recyclerView = recyclerView;
      this.contentLayout = contentLayout;
   }

   @NonNull
   public LinearLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static SwitchScrollBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

   @NonNull
   public static SwitchScrollBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.switch_scroll, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static SwitchScrollBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      missingId: {
        id = R.id.toggle;
        Switch toggle = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toggle);
        if (toggle == null) {
          break missingId;
        }
        id = R.id.title_text;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) {
          break missingId;
        }
        id = R.id.summary_layout;
        // Only the presence of the summary view is checked here, as a plain View; its inner views
        // are resolved by the nested bind that follows.
        View summaryLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.summary_layout);
        if (summaryLayout == null) {
          break missingId;
        }
        // id is not updated for this call, so an exception from the nested bind propagates
        // directly and skips this method's missing-id message.
        TrainingSessionHeaderBinding binding_summaryLayout = TrainingSessionHeaderBinding.bind(summaryLayout);
        id = R.id.scroll_view;
        NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.scroll_view);
        if (scrollView == null) {
          break missingId;
        }
        id = R.id.empty_text;
        TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.empty_text);
        if (emptyText == null) {
          break missingId;
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
          break missingId;
        }
        // No lookup is needed because contentLayout is the root itself, so it never triggers the
        // missing-id path.
        LinearLayout contentLayout = (LinearLayout) rootView;
        return new SwitchScrollBinding((LinearLayout) rootView, toggle, titleText,
            binding_summaryLayout, scrollView, emptyText, recyclerView, contentLayout);
      }
      // For example, if toggle, title and summary are present but scroll_view is not, id is
      // R.id.scroll_view and its resource name ends the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
