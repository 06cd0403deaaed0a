/*
 * Binds views that are inflated straight into a caller's parent, so the parent itself becomes the
 * binding's root. inflate adds the layout's views to parent and then runs bind on parent. bind
 * finds a title TextView, a glyph view wrapped in its own GlyphViewBinding, a subtitle TextView, a
 * TrainingDisplaysRecyclerView and a PolarGlyphView. If one is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.TrainingDisplaysRecyclerView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class TrainingDisplaysBinding {
  /**
   * Typed as View because the root is whatever parent inflate was given. No getRoot accessor reads
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GlyphViewBinding displayInfo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TrainingDisplaysRecyclerView displaysList;

  @NonNull
  public final PolarGlyphView glyph;

  private TrainingDisplaysBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull GlyphViewBinding displayInfo, @NonNull TextView subtitleText,
      @NonNull TrainingDisplaysRecyclerView displaysList, @NonNull PolarGlyphView glyph) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.displayInfo = displayInfo;
    this.subtitleText = subtitleText;
    this.displaysList = displaysList;
    this.glyph = glyph;
  }

  @NonNull
  public static TrainingDisplaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and then looked up
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why bind runs on parent
    // and not on the returned view.
    inflater.inflate(2131560167, parent);
    return bind(parent);
  }

  @NonNull
  public static TrainingDisplaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.displaysTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.display_info;
      View displayInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (displayInfo == null) {
        break missingId;
      }
      // GlyphViewBinding.bind casts the found view to PolarGlyphView, so a view of another type
      // with this id throws ClassCastException here.
      GlyphViewBinding binding_displayInfo = GlyphViewBinding.bind(displayInfo);

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.displaysList;
      TrainingDisplaysRecyclerView displaysList =
          (TrainingDisplaysRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (displaysList == null) {
        break missingId;
      }

      id = R.id.displaysGlyph;
      PolarGlyphView glyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new TrainingDisplaysBinding(rootView, titleText, binding_displayInfo, subtitleText,
          displaysList, glyph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
