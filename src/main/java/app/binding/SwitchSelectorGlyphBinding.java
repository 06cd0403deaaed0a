/*
 * Binds the R.layout.switch_selector_glyph_layout tree to typed fields under a LinearLayout root.
 * The fields are two switch rows, a segmented selector, value, label and footer texts, a content
 * area and a glyph view. inflate creates the tree and passes it to bind. bind resolves the nine
 * ids in a fixed order and throws a NullPointerException that names the first one that is absent.
 * Field names differ from the layout ids, so the mapping between them is in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class SwitchSelectorGlyphBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final TextView labelView;

  /**
   * Holds the view found under R.id.dataSwitch.
   */
  @NonNull
  public final SwitchLayout secondSwitch;

  /**
   * Holds the view found under R.id.sensorSelector.
   */
  @NonNull
  public final SegmentedSelector segmentedSelector;

  @NonNull
  private final LinearLayout root;

  /**
   * Holds the view found under R.id.sensorSwitch.
   */
  @NonNull
  public final SwitchLayout switchLayout;

  @NonNull
  public final TextView valueView;

  private SwitchSelectorGlyphBinding(@NonNull final LinearLayout root,
      @NonNull final SwitchLayout switchLayout, @NonNull final SegmentedSelector segmentedSelector,
      @NonNull final SwitchLayout secondSwitch, @NonNull final TextView valueView,
      @NonNull final TextView labelView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final PolarGlyphView glyphView, @NonNull final TextView footerTitle,
      @NonNull final TextView footerValue) {
    this.root = root;
    this.switchLayout = switchLayout;
    this.segmentedSelector = segmentedSelector;
    this.secondSwitch = secondSwitch;
    this.valueView = valueView;
    this.labelView = labelView;
    this.contentLayout = contentLayout;
    this.glyphView = glyphView;
    this.footerTitle = footerTitle;
    this.footerValue = footerValue;
  }

  @NonNull
  public static SwitchSelectorGlyphBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // At this point the parent only supplies layout params; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.switch_selector_glyph_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSelectorGlyphBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id tracks the lookup in progress; if dataSwitch is missing, id equals R.id.dataSwitch at the
    // break, and the sensorSwitch and sensorSelector already found are discarded.
    missingId: {
      id = R.id.sensorSwitch;
      final SwitchLayout sensorSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sensorSwitch);
      if (sensorSwitch == null) {
        break missingId;
      }

      id = R.id.sensorSelector;
      final SegmentedSelector sensorSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sensorSelector);
      if (sensorSelector == null) {
        break missingId;
      }

      id = R.id.dataSwitch;
      final SwitchLayout dataSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dataSwitch);
      if (dataSwitch == null) {
        break missingId;
      }

      id = R.id.valueView;
      final TextView valueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.valueView);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.labelView;
      final TextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.labelView);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.glyphView;
      final PolarGlyphView glyphView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyphView);
      if (glyphView == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      final TextView footerTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerTitle);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.footerValue;
      final TextView footerValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerValue);
      if (footerValue == null) {
        break missingId;
      }

      // Following the constructor's parameter order, sensorSwitch becomes switchLayout,
      // sensorSelector becomes segmentedSelector and dataSwitch becomes secondSwitch; the root
      // cast requires a LinearLayout.
      return new SwitchSelectorGlyphBinding((LinearLayout) rootView, sensorSwitch, sensorSelector, dataSwitch, valueView, labelView, contentLayout, glyphView, footerTitle, footerValue);
    }
    // getResourceName gives the id's full name for the message instead of the bare integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
