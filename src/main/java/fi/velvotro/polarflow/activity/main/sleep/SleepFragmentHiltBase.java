package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

/**
 * Base for the sleep fragment that wraps the attach context and runs member injection once per
 * instance.
 */
abstract class SleepFragmentHiltBase extends LifecycleFragment {
    private ContextWrapper _componentContext;
    private boolean canUseComponentContext;
    private boolean _injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this._componentContext;
        // A second attach must bring the same activity the wrapped context was built from; the
        // check fails otherwise, so this fragment must not be retained across activities.
        p5.d_2.d(contextWrapper == null || n5.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Built once; later attaches reuse the first wrapper and flag.
     */
    private void initializeComponentContext() {
        if (this._componentContext == null) {
            this._componentContext = n5.g_2.b(super.getContext(), this);
            this.canUseComponentContext = j5.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the flag is false, no wrapped context is handed out.
        if (super.getContext() == null && !this.canUseComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this._componentContext;
    }

    @Override
    protected void inject() {
        // The flag makes injection run once even though both onAttach overloads call this.
        if (!this._injected) {
            this._injected = true;
            ((SleepFragmentEntryPoint) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).injectSleepFragment((SleepFragment) p5.e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context, so they resolve against the same component.
        return inflater.cloneInContext(n5.g_2.c(inflater, this));
    }
}
