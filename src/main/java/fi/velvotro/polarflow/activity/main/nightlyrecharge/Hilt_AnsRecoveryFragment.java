/*
 * Gives AnsRecoveryFragment a wrapped component context and one-time dependency injection when it
 * attaches. Each onAttach overload first lets the base class attach, then creates the wrapper once
 * and injects. getContext and onGetLayoutInflater hand out wrapped contexts, so the fragment and
 * the views it inflates see the component context.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fi.velvotro.polarflow.fragment.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_AnsRecoveryFragment extends BaseFragment
{
    /**
     * Created lazily and then kept for the lifetime of this instance, including across detach.
     */
    private ContextWrapper componentContext;

    /**
     * The body runs only once per instance and needs super.getContext() to be available. The flag
     * is read at that same moment and never changes afterwards.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When there is no base context, null is returned unless the flag read at initialization
        // was true. In that case the cached wrapper is returned, which must exist because the flag
        // is set only together with it.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    private boolean hasBaseContext;
    /**
     * Guards inject, since both onAttach overloads call it during one attach.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((sleepgraph.AnsRecoveryFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAnsRecoveryFragment((AnsRecoveryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The wrapper is kept for the life of the instance, so attaching to a different activity
        // fails with IllegalStateException instead of reusing a wrapper tied to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
