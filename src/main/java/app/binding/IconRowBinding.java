/*
 * Binds a row, rooted in a LinearLayout, that holds five AppCompatImageView icons. inflate
 * produces a detached tree, attaches it when asked, and passes it to bind. bind finds the icons by
 * id in order from one to five and throws a NullPointerException naming the first one that is
 * absent. No getRoot method is declared, so callers reach the root through the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class IconRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  private IconRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.container = container;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // The block exits at the first null: a layout lacking both icon_three and icon_five reports
    // icon_three.
    missingId: {
      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new IconRowBinding((LinearLayout) rootView, iconOne, iconTwo, iconThree, iconFour,
          iconFive, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so root is the layout's top view even when attachToParent is true and
    // addView runs next.
    View root = inflater.inflate(R.layout.icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
