package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of a scroll layout with two text lines and a divider; TwoLineScrollBinding
 * maps the views.
 */
public abstract class TwoLineScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected TwoLineScrollBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider,
            TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
