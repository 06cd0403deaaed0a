package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fi.velvotro.polarflow.BaseApplication;

/**
 * Base of SelectedDeviceFavouritesFragment: its injected members are set once, when the fragment
 * is first attached, before any view is created.
 */
public abstract class SelectedDeviceFavouritesFragmentBase extends Fragment {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((SelectedDeviceFavouritesFragmentInjector) BaseApplication.getComponent())
          .injectSelectedDeviceFavouritesFragment((SelectedDeviceFavouritesFragment) this);
    }
  }
}
