package fi.velvotro.polarflow.core.ui.viewmodel;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * View model that exposes a state and a flow of events.
 */
public interface StateViewModel<S, E> {

    /**
     * Public event flow in readonly format.
     */
    SharedFlow<?> getEventFlow();

    /**
     * State of the view model.
     */
    MutableStateViewModel<S, E> getState();
}
