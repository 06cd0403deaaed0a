package app.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Marker type carrying the entry point HiltViewModelFactory needs from a component.
 */
public interface ViewModelComponent extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {

}
