/*
 * Gives typed access to the five views of the training target map section found under a root the
 * caller supplies; there is no inflate here. bind looks them up in field order, throws
 * NullPointerException naming the first absent id, and otherwise wraps the root unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;

/**
 * Binding for the map section of the training target header: the map layout, the container the
 * map fragment goes into, the touch overlay above the map and the map type and focus buttons.
 */
public final class TrainingTargetMapSectionBinding {
  /**
   * Typed as plain View, so bind accepts any root without a cast and a root of another class
   * cannot fail here.
   */
  @NonNull
  private final View rootView;

  /**
   * Every child field is typed View, so any view class under the matching id is accepted.
   */
  @NonNull
  public final View mapLayout;

  @NonNull
  public final View mapContainer;

  @NonNull
  public final View mapTouchOverlay;

  @NonNull
  public final View mapTypeButton;

  @NonNull
  public final View mapFocusButton;

  private TrainingTargetMapSectionBinding(@NonNull View rootView, @NonNull View mapLayout,
      @NonNull View mapContainer, @NonNull View mapTouchOverlay, @NonNull View mapTypeButton,
      @NonNull View mapFocusButton) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.mapContainer = mapContainer;
    this.mapTouchOverlay = mapTouchOverlay;
    this.mapTypeButton = mapTypeButton;
    this.mapFocusButton = mapFocusButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a new holder on each call; two calls on one root give two holders that share the same
   * views.
   */
  @NonNull
  public static TrainingTargetMapSectionBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is the one reported.
    int id;
    missingId: {
      id = R.id.training_target_map_layout;
      View mapLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.training_target_map_container;
      View mapContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.training_target_map_touch_interceptor;
      View mapTouchOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapTouchOverlay == null) {
        break missingId;
      }

      id = R.id.training_target_map_type_button;
      View mapTypeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapTypeButton == null) {
        break missingId;
      }

      id = R.id.training_target_map_user_position_button;
      View mapFocusButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapFocusButton == null) {
        break missingId;
      }

      // The root is stored as given, with no cast.
      return new TrainingTargetMapSectionBinding(rootView, mapLayout, mapContainer, mapTouchOverlay,
          mapTypeButton, mapFocusButton);
    }
    // Reached only through a break; id is the last one assigned, for example
    // training_target_map_type_button when that button alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
