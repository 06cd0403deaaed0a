/*
 * Holds typed references to the views of one recovery layout. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id and
 * either returns a binding or throws. The root doubles as contentLayout, so that field and
 * rootView point at the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsRecoveryGraph;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsRecoveryGraphInfoSlider;
import fi.velvotro.polarflow.debug.R;

public final class AnsRecoveryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AnsRecoveryGraph recoveryGraph;

  @NonNull
  public final AnsRecoveryGraphInfoSlider infoSlider;

  private AnsRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull AnsRecoveryGraph recoveryGraph,
      @NonNull AnsRecoveryGraphInfoSlider infoSlider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recoveryGraph = recoveryGraph;
    this.infoSlider = infoSlider;
  }

  @NonNull
  public static AnsRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and
    // parent still supplies the LayoutParams; attaching by hand afterwards means bind always
    // receives that root.
    View root = inflater.inflate(R.layout.fragment_ans_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnsRecoveryBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException before any id is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.recoveryGraph;
      AnsRecoveryGraph recoveryGraph = (AnsRecoveryGraph) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recoveryGraph == null) {
        break missingId;
      }

      id = R.id.infoSlider;
      AnsRecoveryGraphInfoSlider infoSlider = (AnsRecoveryGraphInfoSlider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoSlider == null) {
        break missingId;
      }

      return new AnsRecoveryBinding((RelativeLayout) rootView, contentLayout, recoveryGraph,
          infoSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
