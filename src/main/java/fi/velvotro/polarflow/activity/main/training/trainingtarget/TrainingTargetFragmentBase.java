/*
 * Gives the training target fragment Hilt field injection. Each onAttach builds a component
 * context wrapper once and injects once, getContext hands out that wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper so inflated views see the Hilt context.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import injection.TrainingTargetFragmentInjector;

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

abstract class TrainingTargetFragmentBase extends LifecycleFragment {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperToCheck = this.contextWrapper;
        // Reattaching is allowed only to the activity the existing wrapper was built for; a
        // different activity fails the check.
        Preconditions.checkState(wrapperToCheck == null || FragmentComponentManager.findActivity(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Built on the first attach only; the fix flag is read at the same moment from the same
        // base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the fix flag is disabled, in which case it
        // falls through to the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    protected void inject() {
        // The flag keeps the two onAttach overloads, which may both run, from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((TrainingTargetFragmentInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrainingTargetFragment((TrainingTargetFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
