/*
 * Binds an already inflated layout, rooted in a LinearLayout, that holds two rows, four labels, a
 * SegmentedSelector, a second panel and two value texts. No inflate method exists, so the caller
 * must inflate the layout elsewhere and pass its root to bind. bind resolves ten children by id
 * and takes firstPanel from the root itself, then either returns a complete binding or throws a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public final class SegmentedSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  /**
   * Same object as the private rootView; it is taken from the root, not looked up.
   */
  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final SegmentedSelector segmentedSelector;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Parameter order follows bind's sequence; several share a type, for example the four TextView
   * labels, so a swap would compile and misbind silently.
   */
  private SegmentedSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull SegmentedSelector segmentedSelector,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull TextView firstValue, @NonNull TextView secondValue) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.segmentedSelector = segmentedSelector;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @NonNull
  public static SegmentedSelectorBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // Lookups run first_row, second_row, four labels and the selector, then second_panel,
    // first_value and second_value; the first null ends the block and its id is reported.
    missingId: {
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.segmented_selector;
      SegmentedSelector segmentedSelector = ViewBindings.findChildViewById(rootView, id);
      if (segmentedSelector == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // No lookup is made, so firstPanel can never be the reported id; id still holds fourth_label
      // here and is overwritten before the next lookup. The cast throws ClassCastException for a
      // root that is not a LinearLayout.
      LinearLayout firstPanel = (LinearLayout) rootView;

      id = R.id.second_panel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both the root field and firstPanel hold the
      // same view.
      return new SegmentedSelectorBinding((LinearLayout) rootView, firstRow, secondRow, firstLabel,
          secondLabel, segmentedSelector, thirdLabel, fourthLabel, firstPanel, secondPanel,
          firstValue, secondValue);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
