package fi.velvotro.polarflow.core.location;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LocationProvider {
    boolean isLocationAvailable();

    Flow getLocation();

    /**
     * Suspending; resumes with the current location.
     */
    Object awaitCurrentLocation(Continuation $completion);

    void startLocationUpdates();

    void stopLocationUpdates();
}
