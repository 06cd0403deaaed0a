/*
 * Wraps a card whose ConstraintLayout root holds an icon inside its own ConstraintLayout, a name
 * text and a RecyclerView. inflate creates the tree, optionally adds it to the parent, and passes
 * the root to bind, which resolves the four children in order. bind either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class RecyclerLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PolarGlyphView cardIconImageView;

  @NonNull
  public final ConstraintLayout cardIconLayout;

  @NonNull
  public final TextView cardNameTextView;

  @NonNull
  public final RecyclerView recyclerViewLayout;

  /**
   * The constructor is private, so every instance comes from bind with all four children already
   * found.
   */
  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PolarGlyphView cardIconImageView, @NonNull ConstraintLayout cardIconLayout,
      @NonNull TextView cardNameTextView, @NonNull RecyclerView recyclerViewLayout) {
    this.rootView = rootView;
    this.cardIconImageView = cardIconImageView;
    this.cardIconLayout = cardIconLayout;
    this.cardNameTextView = cardNameTextView;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view, so bind always sees the card root;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // Each lookup searches only the root's descendants; a view found under the id but of another
      // type throws ClassCastException at this assignment.
      id = R.id.card_icon_imageview;
      PolarGlyphView cardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardIconImageView == null) {
        break missingId;
      }

      id = R.id.card_icon_layout;
      ConstraintLayout cardIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIconLayout == null) {
        break missingId;
      }

      id = R.id.card_name_textview;
      TextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayout;
      RecyclerView recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, cardIconImageView,
          cardIconLayout, cardNameTextView, recyclerViewLayout);
    }
    // The message carries the failed view's resource name, such as package:id/card_name_textview,
    // not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
