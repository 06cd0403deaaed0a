/*
 * Declares the data-binding base for R.layout.fitness_test_recording. It holds the five views that
 * a subclass finds and passes to the constructor, plus a bindable view model. inflateInternal
 * inflates the layout and returns the binding the framework creates for it. setViewModel is left
 * abstract for that subclass to implement, and getViewModel reads the protected field the subclass
 * fills.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestRecordingViewModel;

public abstract class FitnessTestRecordingBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * Written by the subclass's setViewModel; it stays null until that is called, and null is what
   * getViewModel returns before then.
   */
  @Bindable
  protected FitnessTestRecordingViewModel viewModel;

  protected FitnessTestRecordingBinding(@NonNull final Object _bindingComponent,
      @NonNull final View root_, final int localFieldCount, @NonNull final TextView titleView,
      @NonNull final View dividerTop, @NonNull final View dividerBottom,
      @NonNull final TextView valueView, @NonNull final TextView labelView) {
    // localFieldCount tells the ViewDataBinding base how many observable local fields to track for
    // this layout.
    super(_bindingComponent, root_, localFieldCount);
    this.titleView = titleView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.valueView = valueView;
    this.labelView = labelView;
  }

  public abstract void setViewModel(@Nullable FitnessTestRecordingViewModel viewModel);

  @Nullable
  public FitnessTestRecordingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FitnessTestRecordingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The default component is looked up, but no component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FitnessTestRecordingBinding inflateWithComponent(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // Unlike the view-binding classes here, attachToRoot is passed straight to the framework,
    // which does the attaching itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fitness_test_recording, root, attachToRoot, component);
  }
}
