package fi.velvotro.polarflow.activity.main.favouriteslibrary;

/**
 * Implemented by the component that supplies the fragment's dependencies.
 */
public interface SelectedDeviceFavouritesFragmentInjector {
  void injectSelectedDeviceFavouritesFragment(SelectedDeviceFavouritesFragment fragment);
}
