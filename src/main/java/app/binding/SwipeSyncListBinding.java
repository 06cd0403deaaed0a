/*
 * Binds the swipe_sync_list layout, a ConstraintLayout root containing a content ConstraintLayout,
 * a RecyclerView, a SwipeToSyncLayout and a loading ProgressBar. inflate creates the layout, adds
 * it to a parent if asked, and passes the root to bind. bind resolves the four children in order
 * and throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public final class SwipeSyncListBinding {
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ProgressBar programsLoadingSpinner;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeToSyncLayout swipeLayout;

   private final ConstraintLayout rootView;

   /**
    * The spinner is last in the parameter list but second among the fields; assignments are by
    * name, so only calls to this constructor must follow the parameter order.
    */
   private SwipeSyncListBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
       @NonNull SwipeToSyncLayout swipeLayout, @NonNull ProgressBar programsLoadingSpinner) {
      this.rootView = rootView;
      this.programsLoadingSpinner = programsLoadingSpinner;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.swipeLayout = swipeLayout;
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return rootView;
   }

   /**
    * Only this three-argument form exists here. Passing attachToParent true requires a non-null
    * parent because addView is called on it.
    */
   @NonNull
   public static SwipeSyncListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.swipe_sync_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   /**
    * The root must be a ConstraintLayout; it is cast only at the final constructor call, after the
    * four lookups succeed.
    */
   @NonNull
   public static SwipeSyncListBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      missingId: {
        id = R.id.sync_content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sync_content_layout);
        if (contentLayout == null) {
          break missingId;
        }
        id = R.id.sync_recycler_view;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sync_recycler_view);
        if (recyclerView == null) {
          break missingId;
        }
        id = R.id.swipe_layout;
        SwipeToSyncLayout swipeLayout = (SwipeToSyncLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.swipe_layout);
        if (swipeLayout == null) {
          break missingId;
        }
        // Looked up last, so if this is the only view missing, the message names
        // programs_loading_spinner.
        id = R.id.programs_loading_spinner;
        ProgressBar programsLoadingSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.programs_loading_spinner);
        if (programsLoadingSpinner == null) {
          break missingId;
        }
        return new SwipeSyncListBinding((ConstraintLayout) rootView, contentLayout, recyclerView, swipeLayout, programsLoadingSpinner);
      }
      // id holds the lookup that failed; for example, it is R.id.swipe_layout when the content
      // layout and recycler view exist but the swipe layout does not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
