/*
 * Fragment whose view is the root of an inflated ForwardSliderBinding; the root is also stored in
 * the inherited layout field, and the binding is dropped when the view is destroyed.
 */
package fi.velvotro.polarflow.fragment;

import app.binding.ForwardSliderBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AltBindingFragment extends LifecycleFragment {

    private ForwardSliderBinding binding;


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ForwardSliderBinding.inflate(inflater, container, false);
        return (layout = binding.getRoot());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
