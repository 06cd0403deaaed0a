/*
 * Binds a form rooted in a ScrollView that holds two buttons, a title and a
 * PerformanceTestUpdateDataRow. Only the three-argument inflate exists: it inflates detached,
 * attaches when asked, and then calls bind. bind looks up button_1, title_text, button_2 and
 * performance_row in that order, and either returns a complete binding or throws a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.PerformanceTestUpdateDataRow;

public final class PerformanceTestBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final PerformanceTestUpdateDataRow performanceRow;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order matches bind's lookups; firstButton and secondButton share a type, so
   * swapping them would compile unnoticed.
   */
  private PerformanceTestBinding(@NonNull ScrollView rootView, @NonNull Button firstButton,
      @NonNull TextView titleText, @NonNull Button secondButton,
      @NonNull PerformanceTestUpdateDataRow performanceRow) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.performanceRow = performanceRow;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the ScrollView itself rather than the parent.
    View root = inflater.inflate(R.layout.performance_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceTestBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // If button_2 and performance_row are both absent, button_2 is named because the block exits
    // at the first failure.
    missingId: {
      id = R.id.button_1;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.performance_row;
      PerformanceTestUpdateDataRow performanceRow = ViewBindings.findChildViewById(rootView, id);
      if (performanceRow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new PerformanceTestBinding((ScrollView) rootView, firstButton, titleText, secondButton,
          performanceRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
