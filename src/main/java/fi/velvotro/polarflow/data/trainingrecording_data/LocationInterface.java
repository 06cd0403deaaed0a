/*
 * Exposes location readings as Kotlin flows: Float distance and speed, Location updates, and a
 * Boolean availability stream.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import android.location.Location;

import kotlinx.coroutines.flow.Flow;

public interface LocationInterface {
    Flow<Float> getDistance();

    Flow<Location> getLocation();

    Flow<Float> getSpeed();

    Flow<Boolean> isLocationAvailable();
}
