/*
 * Binds a layout with one icon image and two text views to typed fields, either from a tree that
 * is already inflated or by inflating the layout straight into a parent. bind looks up each child
 * by id and throws with the first missing id's resource name. inflate attaches the children to the
 * parent and then binds that parent, so the parent becomes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class IconTitleBinding {
  @NonNull
  public final ImageView detailsViewIcon;

  @NonNull
  public final TextView detailsViewSubtitle;

  @NonNull
  public final TextView detailsViewTitle;

  private final View rootView;

  private IconTitleBinding(@NonNull View rootView, @NonNull ImageView detailsViewIconVal,
      @NonNull TextView detailsViewSubtitleVal, @NonNull TextView detailsViewTitleVal) {
    this.rootView = rootView;
    this.detailsViewIcon = detailsViewIconVal;
    this.detailsViewSubtitle = detailsViewSubtitleVal;
    this.detailsViewTitle = detailsViewTitleVal;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so leaving this block lets the throw below
    // name the first view that was absent.
    missingId: {
      id = 2131364767;
      ImageView detailsViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsViewIcon == null) {
        break missingId;
      }

      id = 2131364769;
      TextView detailsViewSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsViewSubtitle == null) {
        break missingId;
      }

      id = 2131364770;
      TextView detailsViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsViewTitle == null) {
        break missingId;
      }

      return new IconTitleBinding(rootView, detailsViewIcon, detailsViewSubtitle,
          detailsViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent, so parent is what bind searches and what getRoot later
    // returns.
    inflater.inflate(2131560130, parent);
    return bind(parent);
  }
}
