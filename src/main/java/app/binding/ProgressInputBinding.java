/*
 * Binds a layout with a text field, a progress bar, an image, two texts, a button and two plain
 * views. The one-argument inflate delegates to the three-argument form with no parent, which
 * inflates the layout resource and passes its root to bind. bind looks up eight required children
 * and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.debug.R;

public final class ProgressInputBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView imageView;

  /**
   * footer and overlay are bound as plain View, so bind accepts them whatever their widget type.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ProgressInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View overlay, @NonNull ImageView imageView,
      @NonNull EditText inputField, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull Button actionButton, @NonNull View footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.imageView = imageView;
    this.footer = footer;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With parent null and attachToParent false, the root's own layout_width and layout_height
   * attributes are not turned into LayoutParams, and the caller must attach the returned view
   * itself.
   */
  @NonNull
  public static ProgressInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; attaching by hand afterwards
    // means bind sees the same root either way.
    View root = inflater.inflate(R.layout.item_input_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressInputBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    // Lookups run in constructor order; for example, a layout lacking inputField stops after three
    // successful lookups and the message names inputField.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast comes last, so its type is checked only once every child exists.
      return new ProgressInputBinding((RelativeLayout) rootView, progressBar, overlay, imageView,
          inputField, titleText, subtitleText, actionButton, footer);
    }
    // The resolved name gives the id's package, type and entry, which is more telling in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
