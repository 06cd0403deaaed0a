/*
 * Abstract data-binding class for a share-link layout. It holds the layout's buttons, texts and
 * frame as public fields, along with the ShareLinkViewModel variable, while a subclass supplies
 * setViewModel and the binding logic. inflate goes through ViewDataBinding.inflateInternal, which
 * creates the concrete binding for the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.main.share.ShareLinkViewModel;

public abstract class ShareLinkBinding extends androidx.databinding.ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout buttonRow;
    public final TextView titleText;
    public final FrameLayout frameLayout;
    public final TextView subtitleText;
    public final TextView bodyText;
    /**
     * Assigned only through setViewModel in a subclass and read back through getViewModel.
     */
    protected ShareLinkViewModel viewModel;

    public abstract void setViewModel(ShareLinkViewModel model);

    public ShareLinkViewModel getViewModel() {
        return viewModel;
    }

    public static ShareLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, parent, attachToParent, null);
    }

    public static ShareLinkBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on the layout resource being bound to a ShareLinkBinding subclass.
        return (ShareLinkBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131560055, parent, attachToParent, component);
    }

    protected ShareLinkBinding(
            Object component,
            View rootView,
            int dataBindingComponent,
            Button firstButton,
            Button secondButton,
            LinearLayout buttonRow,
            TextView titleText,
            FrameLayout frameLayout,
            TextView subtitleText,
            TextView bodyText) {
        // The third argument is passed on as ViewDataBinding's count of observed local fields; the
        // Impl passes 1 and registers its one LiveData at slot 0.
        super(component, rootView, dataBindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }
}
