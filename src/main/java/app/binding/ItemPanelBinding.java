/*
 * Binds a panel whose views are inflated straight into a caller's container. inflate requires a
 * parent, adds the layout's contents to it and then calls bind on that parent, so the binding's
 * root is the caller's own ViewGroup. bind looks up eighteen children in a fixed order and throws
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import fi.velvotro.polarflow.debug.R;

public final class ItemPanelBinding {
  /**
   * Typed as plain View because it is whatever container inflate was given or whatever view bind
   * received, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView captionText;

  /**
   * divider and sleepEmptyAddSleepLayout are kept as plain View, so bind applies no cast to them
   * and a view of any type with the right id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Button sleepEmptyDayLayoutAddButton;

  @NonNull
  public final TextView sleepEmptyDayHeader;

  @NonNull
  public final TextView sleepEmptyDayLongText;

  @NonNull
  public final TextView sleepEmptyWeekHeader;

  @NonNull
  public final TextView sleepEmptyWeekLongText;

  @NonNull
  public final View sleepEmptyAddSleepLayout;

  /**
   * Parameters follow bind's lookup order; the field assignments reorder them by name.
   */
  private ItemPanelBinding(@NonNull View rootView, @NonNull LinearLayout layout,
      @NonNull TextView titleText, @NonNull Button actionButton, @NonNull TextView subtitleText,
      @NonNull View divider, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView captionText, @NonNull TextView labelText, @NonNull TextView footerText,
      @NonNull TextView hintText, @NonNull Barrier barrier,
      @NonNull Button sleepEmptyDayLayoutAddButton, @NonNull TextView sleepEmptyDayHeader,
      @NonNull TextView sleepEmptyDayLongText, @NonNull TextView sleepEmptyWeekHeader,
      @NonNull TextView sleepEmptyWeekLongText, @NonNull View sleepEmptyAddSleepLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.divider = divider;
    this.footerText = footerText;
    this.hintText = hintText;
    this.layout = layout;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.sleepEmptyDayLayoutAddButton = sleepEmptyDayLayoutAddButton;
    this.sleepEmptyDayHeader = sleepEmptyDayHeader;
    this.sleepEmptyDayLongText = sleepEmptyDayLongText;
    this.sleepEmptyWeekHeader = sleepEmptyWeekHeader;
    this.sleepEmptyWeekLongText = sleepEmptyWeekLongText;
    this.sleepEmptyAddSleepLayout = sleepEmptyAddSleepLayout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory and there is no attachToParent flag, because the two-argument inflate
   * always attaches the inflated views to it.
   */
  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here gives a named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added straight into parent, which then serves as the root.
    inflater.inflate(fi.velvotro.polarflow.debug.R.layout.item_panel, parent);
    // bind is given parent, not the inflated result, so the lookups search the whole container; if
    // parent already held views with the same ids, findChildViewById returns the first match in
    // child order.
    return bind(parent);
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    // The lookups run in the order the constructor takes them, and the block is left on the first
    // null, so later views are never searched for and the error names only that first id.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The remaining six lookups are as mandatory as the first twelve; a layout variant without
      // them cannot be bound at all.
      id = R.id.sleepEmptyDayLayoutAddButton;
      Button sleepEmptyDayLayoutAddButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyDayLayoutAddButton == null) {
        break missingId;
      }

      id = R.id.sleepEmptyDayHeader;
      TextView sleepEmptyDayHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyDayHeader == null) {
        break missingId;
      }

      id = R.id.sleepEmptyDayLongText;
      TextView sleepEmptyDayLongText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyDayLongText == null) {
        break missingId;
      }

      id = R.id.sleepEmptyWeekHeader;
      TextView sleepEmptyWeekHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyWeekHeader == null) {
        break missingId;
      }

      id = R.id.sleepEmptyWeekLongText;
      TextView sleepEmptyWeekLongText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyWeekLongText == null) {
        break missingId;
      }

      id = R.id.sleepEmptyAddSleepLayout;
      View sleepEmptyAddSleepLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepEmptyAddSleepLayout == null) {
        break missingId;
      }

      // Unlike the other bindings here, rootView is passed through without a cast, so bind accepts
      // any View as root.
      return new ItemPanelBinding(rootView, layout, titleText, actionButton, subtitleText, divider,
          valueText, unitText, captionText, labelText, footerText, hintText, barrier,
          sleepEmptyDayLayoutAddButton, sleepEmptyDayHeader, sleepEmptyDayLongText,
          sleepEmptyWeekHeader, sleepEmptyWeekLongText, sleepEmptyAddSleepLayout);
    }
    // Resolves the numeric id to its resource name so the message identifies the view; for
    // example, a panel lacking hintText fails after ten successful lookups and names hintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
