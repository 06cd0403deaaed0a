/*
 * Binds performance_test_buttons, a ScrollView holding OK and cancel buttons, a title and one
 * PerformanceTestUpdateDataRow. inflate produces the detached tree and passes it to bind. bind
 * resolves the four children before building the binding and otherwise throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.PerformanceTestUpdateDataRow;

public final class PerformanceTestButtonsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  /**
   * The same row type that PerformanceTestBinding2 binds for its four rows.
   */
  @NonNull
  public final PerformanceTestUpdateDataRow resultRow;

  private PerformanceTestButtonsBinding(@NonNull ScrollView rootView, @NonNull Button okButton,
      @NonNull Button cancelButton, @NonNull TextView titleText,
      @NonNull PerformanceTestUpdateDataRow resultRow) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.resultRow = resultRow;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceTestButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether the root is added to
    // parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.performance_test_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceTestButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.okButton;
      Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The titleText field is backed by the id buttonsTitleText, not by the titleText id used in
      // the performance_test layout.
      id = R.id.buttonsTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.resultRow;
      PerformanceTestUpdateDataRow resultRow = (PerformanceTestUpdateDataRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultRow == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all four lookups succeed.
      return new PerformanceTestButtonsBinding((ScrollView) rootView, okButton, cancelButton,
          titleText, resultRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
