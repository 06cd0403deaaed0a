/*
 * Fragment that only inflates its layout through a view binding, returns the root as its view and
 * also stores it in the base class's layout field.
 */
package fi.velvotro.polarflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.FragmentCloseRightBinding;

public class CloseRightFragment extends BaseFragment {
    private FragmentCloseRightBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot leaves it to the fragment manager to attach the view.
        FragmentCloseRightBinding newBinding = FragmentCloseRightBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = newBinding;
        this.layout = newBinding.getRoot();
        return this.layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is destroyed keeps the fragment from holding views
        // past onDestroyView.
        this.binding = null;
    }
}
