/*
 * Binds a LinearLayout root inflated from info_row to its title, icon, content, subtitle and value
 * views. inflate creates the root without attaching, adds it to the parent when asked, and then
 * calls bind. bind checks the five children in that order and throws for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class InfoRowBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ImageView icon;

  public final ConstraintLayout content;

  public final TextView subtitle;

  public final TextView value;

  private InfoRowBinding(LinearLayout rootView, TextView title, ImageView icon,
      ConstraintLayout content, TextView subtitle, TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.content = content;
    this.subtitle = subtitle;
    this.value = value;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it; when it is false a null parent is accepted.
    View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoRowBinding bind(View rootView) {
    int id;
    missingId: {
      // A raw numeric id is used for title; on failure it is still turned into a resource name for
      // the message.
      id = 2131363842;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Every child was found at this point, so only the root cast to LinearLayout can still fail.
      return new InfoRowBinding((LinearLayout) rootView, title, icon, content, subtitle, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
