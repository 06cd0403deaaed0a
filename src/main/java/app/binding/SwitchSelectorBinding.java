/*
 * Binds the R.layout.switch_selector_layout tree to typed public fields. The tree is a
 * LinearLayout with a title, four switch rows, two value texts, two segmented selectors, two
 * section titles and a footer. inflate inflates the tree and optionally attaches it, then hands it
 * to bind. bind looks up the twelve children by id and builds the binding only when all of them
 * are present. The first id that fails to resolve is reported in a NullPointerException, so no
 * partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;
import fi.velvotro.polarflow.view.SegmentedSelector;

public final class SwitchSelectorBinding {
  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final SwitchLayout firstSwitch;

  @NonNull
  public final SegmentedSelector firstSelector;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final SwitchLayout secondSwitch;

  @NonNull
  public final SegmentedSelector secondSelector;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final SwitchLayout thirdSwitch;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwitchLayout fourthSwitch;

  /**
   * The LinearLayout passed to bind; it is only cast, never looked up by id.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Private, so bind is the only caller, and every argument has already been null-checked.
   */
  private SwitchSelectorBinding(@NonNull final LinearLayout root,
      @NonNull final TextView titleView, @NonNull final SwitchLayout firstSwitch,
      @NonNull final TextView firstValue, @NonNull final SegmentedSelector firstSelector,
      @NonNull final TextView secondTitle, @NonNull final SwitchLayout secondSwitch,
      @NonNull final TextView secondValue, @NonNull final SegmentedSelector secondSelector,
      @NonNull final TextView thirdTitle, @NonNull final SwitchLayout thirdSwitch,
      @NonNull final SwitchLayout fourthSwitch, @NonNull final TextView footerView) {
    this.root = root;
    this.titleView = titleView;
    this.firstSwitch = firstSwitch;
    this.firstValue = firstValue;
    this.firstSelector = firstSelector;
    this.secondTitle = secondTitle;
    this.secondSwitch = secondSwitch;
    this.secondValue = secondValue;
    this.secondSelector = secondSelector;
    this.thirdTitle = thirdTitle;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.footerView = footerView;
  }

  @NonNull
  public static SwitchSelectorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A non-null parent lends layout params without attaching; when attachToParent is true, the
    // addView below needs that parent to be non-null.
    final View root = inflater.inflate(R.layout.switch_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several are missing: a layout
   * lacking both secondTitle and footerView reports secondTitle.
   */
  @NonNull
  public static SwitchSelectorBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores the id it is about to search for, so the break exits with id on the failing
    // view.
    missingId: {
      id = R.id.titleView;
      final TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      final SwitchLayout firstSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstSwitch);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.firstValue;
      final TextView firstValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstValue);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.firstSelector;
      final SegmentedSelector firstSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.firstSelector);
      if (firstSelector == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      final TextView secondTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondTitle);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      final SwitchLayout secondSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondSwitch);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.secondValue;
      final TextView secondValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondValue);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.secondSelector;
      final SegmentedSelector secondSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.secondSelector);
      if (secondSelector == null) {
        break missingId;
      }

      id = R.id.thirdTitle;
      final TextView thirdTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.thirdTitle);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.thirdSwitch;
      final SwitchLayout thirdSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.thirdSwitch);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.fourthSwitch;
      final SwitchLayout fourthSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fourthSwitch);
      if (fourthSwitch == null) {
        break missingId;
      }

      id = R.id.footerView;
      final TextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footerView);
      if (footerView == null) {
        break missingId;
      }

      // The argument order matches the constructor parameters, not the field declaration order;
      // swapping two SwitchLayout or two TextView arguments would still compile, so keep the two
      // lists aligned.
      return new SwitchSelectorBinding((LinearLayout) rootView, titleView, firstSwitch, firstValue, firstSelector, secondTitle, secondSwitch, secondValue, secondSelector, thirdTitle, thirdSwitch, fourthSwitch, footerView);
    }
    // Converts the numeric id into its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
