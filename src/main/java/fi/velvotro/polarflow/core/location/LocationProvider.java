/*
 * Location source offering an availability check, a Flow of updates, a suspending one-shot current
 * location, and calls to start and stop updates.
 */
package fi.velvotro.polarflow.core.location;

import android.location.Location;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LocationProvider {
    boolean isLocationAvailable();

    Flow getLocation();

    Object awaitCurrentLocation(Continuation<? super Location> $completion);

    void startLocationUpdates();

    void stopLocationUpdates();
}
