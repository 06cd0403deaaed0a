package fi.velvotro.polarflow.core.ui.viewmodel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * State holder that also allows updating the state.
 */
public interface MutableStateViewModel
        extends MutableStateFlow {

    /**
     * Named setter alongside the inherited MutableStateFlow value, so state can be replaced
     * through either route.
     */
    void updateState(Object state);
}
