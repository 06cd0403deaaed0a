/*
 * Abstract data binding for the sleepedit_layout resource that exposes its from-to bar and
 * hypnogram views as fields. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * that layout id. The three-argument overload supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFromToBarLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView;

public abstract class SleepeditLayoutBinding extends ViewDataBinding {
  public final SleepFromToBarLayout sleepFromToBar;

  public final SleepHypnogramView sleepHypnogram;

  /**
   * Subclasses pass in the two views already found; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected SleepeditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SleepFromToBarLayout sleepFromToBar, SleepHypnogramView sleepHypnogram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sleepFromToBar = sleepFromToBar;
    this.sleepHypnogram = sleepHypnogram;
  }

  public static SleepeditLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and passed on as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SleepeditLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return this abstract type; the caller never
    // names the concrete subclass.
    return ViewDataBinding.<SleepeditLayoutBinding>inflateInternal(inflater, R.layout.sleepedit_layout, root, attachToRoot, component);
  }

}
