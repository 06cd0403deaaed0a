package activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Injects ActivityPagerFragment through this fragment's own generated component.
abstract class HiltDelegatingFragment extends ActivityBaseFragment {

    // Ensures that this fragment will only ever be injected once.
    private boolean injected2 = false;

    private ContextWrapper baseContext2; // lazily initialized

    private boolean contextChecked2;

    // Creates the fragment's context wrapper once if it hasn't been created yet.
    private void initializeComponentContext() {
        if (baseContext2 == null) {
            baseContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // super.onAttach first runs the parent's attach and inject; this class's inject override
        // then replaces it, so the pager is injected only once.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                baseContext2 == null
                        || FragmentComponentManager.findActivity(baseContext2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context and wrapping was not allowed.
        if (super.getContext() == null && !contextChecked2) {
            return null;
        }
        initializeComponentContext();
        return baseContext2;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void inject() {
        // Overrides the parent's inject, so ActivityBaseFragment injection is never done for pager
        // instances; only the pager injector runs.
        if (!injected2) {
            injected2 = true;
            ((ActivityPagerFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onPagerFragment((ActivityPagerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
