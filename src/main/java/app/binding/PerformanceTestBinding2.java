/*
 * Binds the performance_test layout, whose root is a ScrollView, into fields for a run button, a
 * save button, a title, four PerformanceTestUpdateDataRow rows and the dividers between them.
 * inflate builds the tree detached, optionally adds it to the parent, and delegates to bind. bind
 * resolves ten children in a fixed order and builds the binding only when each is found; otherwise
 * it throws a NullPointerException naming the first missing id. getRoot then returns the
 * ScrollView for placing on screen.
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

public final class PerformanceTestBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button runButton;

  @NonNull
  public final PerformanceTestUpdateDataRow firstRow;

  /**
   * Dividers are held as plain View, so any view type carrying this id satisfies the binding.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final PerformanceTestUpdateDataRow secondRow;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final PerformanceTestUpdateDataRow thirdRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final PerformanceTestUpdateDataRow lastRow;

  /**
   * Private; bind is the only caller and passes each reference only after its null check.
   */
  private PerformanceTestBinding2(@NonNull ScrollView rootView, @NonNull Button runButton,
      @NonNull PerformanceTestUpdateDataRow firstRow, @NonNull View firstDivider,
      @NonNull PerformanceTestUpdateDataRow secondRow, @NonNull View secondDivider,
      @NonNull PerformanceTestUpdateDataRow thirdRow, @NonNull TextView titleText,
      @NonNull Button saveButton, @NonNull View bottomDivider,
      @NonNull PerformanceTestUpdateDataRow lastRow) {
    this.rootView = rootView;
    this.runButton = runButton;
    this.firstRow = firstRow;
    this.firstDivider = firstDivider;
    this.secondRow = secondRow;
    this.secondDivider = secondDivider;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.bottomDivider = bottomDivider;
    this.lastRow = lastRow;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from the view it received.
    return rootView;
  }

  @NonNull
  public static PerformanceTestBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the false flag keeps inflate from attaching,
    // so the explicit addView below controls whether it happens.
    View root = inflater.inflate(R.layout.performance_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceTestBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.runButton;
      Button runButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
        break missingId;
      }

      id = R.id.firstRow;
      // The cast throws ClassCastException if the view with this id is a different type; the null
      // check below covers only absence.
      PerformanceTestUpdateDataRow firstRow = (PerformanceTestUpdateDataRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      // No cast is applied here, unlike the rows and buttons, so a divider of any type passes as
      // long as the id exists.
      View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondRow;
      PerformanceTestUpdateDataRow secondRow = (PerformanceTestUpdateDataRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      PerformanceTestUpdateDataRow thirdRow = (PerformanceTestUpdateDataRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.lastRow;
      PerformanceTestUpdateDataRow lastRow = (PerformanceTestUpdateDataRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastRow == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type fails here with
      // ClassCastException even though every child was found.
      return new PerformanceTestBinding2((ScrollView) rootView, runButton, firstRow, firstDivider,
          secondRow, secondDivider, thirdRow, titleText, saveButton, bottomDivider, lastRow);
    }
    // id holds the last value assigned before the break; for example, it is R.id.saveButton when
    // the run button, first three rows, dividers and title exist but the save button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
