package activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.preconditions.c_2;
import app.preconditions.d_2;
import app.preconditions.e_2;

import n5.g_2;

// Injects ActivityPagerFragment through this fragment's own generated component.
abstract class HiltDelegatingFragment extends ActivityBaseFragment {

    // Ensures that this fragment will only ever be injected once.
    private boolean injected2 = false;

    private ContextWrapper baseContext2; // lazily initialized

    private boolean contextChecked2;

    // Creates the fragment's context wrapper once if it hasn't been created yet.
    private void initializeComponentContext() {
        if (baseContext2 == null) {
            baseContext2 = g_2.b(super.getContext(), this);
            contextChecked2 = j5.a_2.a(super.getContext());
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
        d_2.d(
                baseContext2 == null
                        || g_2.d(baseContext2) == activity,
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
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    protected void inject() {
        // Overrides the parent's inject, so ActivityBaseFragment injection is never done for pager
        // instances; only the pager listener runs.
        if (!injected2) {
            injected2 = true;
            ((ActivityPagerListener) ((c_2) e_2.a(this)).generatedComponent())
                    .onPagerFragment((ActivityPagerFragment) e_2.a(this));
        }
    }

}
