/*
 * Base fragment that runs Hilt field injection for EditTrainingDisplayFragment when it attaches,
 * and wraps its context so that lookups made through it can reach the fragment's component. Both
 * onAttach overloads create the wrapper lazily and then inject, and the injected flag keeps
 * injection to a single run even if both overloads are called. getContext and onGetLayoutInflater
 * hand out the wrapper in place of the host's raw context.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fi.velvotro.polarflow.fragment.LifecycleFragment;

abstract class Hilt_EditTrainingDisplayFragment extends LifecycleFragment {
    /**
     * Created on the first attach and kept after that; it is built from whatever host context
     * super.getContext returns at that moment.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so a second attach with a mismatched activity fails this state check before anything is
        // injected.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment that has no host context reports null like a plain
        // fragment. With the fix disabled, the wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EditTrainingDisplayFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditTrainingDisplayFragment((EditTrainingDisplayFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around itself, so views inflated by this fragment
        // resolve their dependencies through the fragment.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
