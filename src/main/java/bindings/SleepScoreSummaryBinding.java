/*
 * Binds the three views of the sleep score summary layout. inflate adds the layout's views to the
 * parent and binds them from there. bind looks each view up by id under a root and throws if one
 * is missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/**
 * Views of the sleep score summary row (icon with an upper and a lower text). The layout is a merge
 * layout inflated into the given parent, so the parent is the root.
 */
public final class SleepScoreSummaryBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView upperText;

  @NonNull
  public final TextView lowerText;

  private SleepScoreSummaryBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView upperText, @NonNull TextView lowerText) {
    this.rootView = rootView;
    this.icon = icon;
    this.upperText = upperText;
    this.lowerText = lowerText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepScoreSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent fails here with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the parent, which is why the parent, not the
    // inflated view, is bound.
    inflater.inflate(R.layout.sleep_score_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static SleepScoreSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so leaving the block names the first view not found;
    // for example, a missing upper text gives a message ending in id/upper_text.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.upper_text;
      TextView upperText = ViewBindings.findChildViewById(rootView, id);
      if (upperText == null) {
        break missingId;
      }
      id = R.id.lower_text;
      TextView lowerText = ViewBindings.findChildViewById(rootView, id);
      if (lowerText == null) {
        break missingId;
      }
      return new SleepScoreSummaryBinding(rootView, icon, upperText, lowerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
