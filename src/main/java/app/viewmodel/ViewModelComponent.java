package app.viewmodel;

/**
 * Marker type carrying the entry point MappedViewModelFactory needs from a component.
 */
public interface ViewModelComponent extends MappedViewModelFactory.ComponentEntryPoint {

}
