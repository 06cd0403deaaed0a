/*
 * Wraps an already inflated physical reminder form so callers reach its sixteen child views and
 * root through typed fields instead of repeated id lookups. Both inflate overloads inflate
 * physical_reminder_activity detached, optionally add it to a parent, and hand the result to bind,
 * the only caller of the private constructor. bind looks each child up by resource id in field
 * order, stops at the first one absent and throws a NullPointerException naming it. Otherwise it
 * casts the root to ScrollView and builds a holder whose final fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

/**
 * Holds the physical information reminder form: birthday, sex, height in metric or imperial
 * fields, weight and the continue button.
 */
public final class PhysicalReminderBinding {
  /**
   * The inflated layout's top view, exposed only through getRoot; bind casts the given root to
   * ScrollView, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /** Birthday title. */
  @NonNull
  public final TextView titleText;

  /** Birthday value; tapping it opens the date picker. */
  @NonNull
  public final TextView subtitleText;

  /** Sex: male on the left, female on the right. */
  @NonNull
  public final SegmentedSelector selector;

  /** Height title. */
  @NonNull
  public final TextView firstLabel;

  /** Metric height row. */
  @NonNull
  public final LinearLayout rightLayout;

  /** Height in centimetres. */
  @NonNull
  public final EditText secondInput;

  /**
   * Bound from physical_reminder_dialog_height_unit. Like every field here it is found anywhere
   * under the root, so where it sits in the layout is not checked.
   */
  @NonNull
  public final TextView secondLabel;

  /** Imperial height row. */
  @NonNull
  public final LinearLayout leftLayout;

  /** Height in feet. */
  @NonNull
  public final EditText firstInput;

  /**
   * Bound from physical_reminder_dialog_height_imperial_feet_unit.
   */
  @NonNull
  public final TextView thirdLabel;

  /** Height in inches. */
  @NonNull
  public final EditText thirdInput;

  /**
   * Bound from physical_reminder_dialog_height_imperial_inch_unit.
   */
  @NonNull
  public final TextView unitLabel;

  /** Weight title. */
  @NonNull
  public final TextView statusLabel;

  /** Weight in kilograms or pounds. */
  @NonNull
  public final EditText notesInput;

  /**
   * Bound from physical_reminder_dialog_weight_unit.
   */
  @NonNull
  public final TextView footerLabel;

  /**
   * Bound from physical_reminder_dialog_continue; the generic lookup assigns to Button, so a view
   * of another class under that id makes bind throw ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Private: instances come only from bind, which passes views already checked to be non-null, so
   * the NonNull annotation on every field holds.
   */
  private PhysicalReminderBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull SegmentedSelector selector,
      @NonNull TextView firstLabel, @NonNull LinearLayout rightLayout,
      @NonNull EditText secondInput, @NonNull TextView secondLabel,
      @NonNull LinearLayout leftLayout, @NonNull EditText firstInput,
      @NonNull TextView thirdLabel, @NonNull EditText thirdInput, @NonNull TextView unitLabel,
      @NonNull TextView statusLabel, @NonNull EditText notesInput,
      @NonNull TextView footerLabel, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.selector = selector;
    this.firstLabel = firstLabel;
    this.rightLayout = rightLayout;
    this.secondInput = secondInput;
    this.secondLabel = secondLabel;
    this.leftLayout = leftLayout;
    this.firstInput = firstInput;
    this.thirdLabel = thirdLabel;
    this.thirdInput = thirdInput;
    this.unitLabel = unitLabel;
    this.statusLabel = statusLabel;
    this.notesInput = notesInput;
    this.footerLabel = footerLabel;
    this.submitButton = submitButton;
  }

  /**
   * Returns the same ScrollView on every call, the one bind received.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static PhysicalReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added to it by hand.
   */
  @NonNull
  public static PhysicalReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root itself, not
    // parent, which is what bind needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.physical_reminder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the form's ids, but rootView must itself be a
   * ScrollView or the final cast throws.
   */
  @NonNull
  public static PhysicalReminderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's resource id,
    // so the code after the block runs only on failure.
    missingId: {
      // Lookups run in field order; for example, if both the birthday title and the weight field
      // are absent, the title's id is reported because the break happens before any later lookup.
      id = R.id.physical_reminder_dialog_birthday_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_birthday;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_select_sex;
      SegmentedSelector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_hint;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_unit;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_imperial_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_imperial_feet;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_imperial_feet_unit;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_imperial_inch;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_height_imperial_inch_unit;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_weight_hint;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_weight;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_weight_unit;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.physical_reminder_dialog_continue;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view.
      return new PhysicalReminderBinding((ScrollView) rootView, titleText, subtitleText, selector,
          firstLabel, rightLayout, secondInput, secondLabel, leftLayout, firstInput, thirdLabel,
          thirdInput, unitLabel, statusLabel, notesInput, footerLabel, submitButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
