/*
 * Binds a ConstraintLayout root from the title_recycler layout to its title TextView and
 * RecyclerView. inflate creates the root unattached, adds it to the parent when asked, and calls
 * bind. bind checks the title and then the list, and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class TitleRecyclerBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final RecyclerView recyclerView;

  private TitleRecyclerBinding(ConstraintLayout rootView, TextView title,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  /**
   * Named getRoot, unlike the getRootView getters of the other bindings here; it returns the root
   * cast in bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      // A raw numeric id is used for title; a failure still reports its resource name.
      id = 2131363864;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were found at this point, so only the cast of the root to ConstraintLayout
      // can fail.
      return new TitleRecyclerBinding((ConstraintLayout) rootView, title, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
