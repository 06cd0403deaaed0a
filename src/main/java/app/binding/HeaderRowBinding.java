/*
 * Abstract data binding base that holds a header row's divider, title and value views. A subclass
 * constructor hands them in, together with the binding component, the root view and the observed
 * field count, which go up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public abstract class HeaderRowBinding extends androidx.databinding.ViewDataBinding {

    public final View headerDivider;

    public final TextView headerTitle;

    public final TextView headerValue;

    protected HeaderRowBinding(Object bindingComponent, View view, int localFieldCount, View view2, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.headerDivider = view2;
        this.headerTitle = textView;
        this.headerValue = textView2;
    }

}
