/*
 * Abstract data-binding base for the summary card layout. It exposes a container, an icon and two
 * text views as fields. Its static bind methods let the data-binding runtime create the concrete
 * subclass for a root view, selected by layout id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for the summary card layout.
 */
public abstract class SummaryCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  protected SummaryCardBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount, @NonNull final LinearLayout container,
      @NonNull final ImageView icon, @NonNull final TextView titleText,
      @NonNull final TextView valueText) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Delegates to the two-argument form, passing a null binding component.
   */
  @NonNull
  public static SummaryCardBinding bind(@NonNull final View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull final View root,
      @Nullable final Object bindingComponent) {
    // The runtime picks the implementation from the layout id. The cast requires that id to map to
    // a subclass of this type.
    return (SummaryCardBinding) ViewDataBinding.bind(
        bindingComponent, root, 2131558521);
  }
}
