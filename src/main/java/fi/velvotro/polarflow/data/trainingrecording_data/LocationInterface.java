package fi.velvotro.polarflow.data.trainingrecording_data;

import kotlinx.coroutines.flow.Flow;

/**
 * Location data is exposed as untyped Flows: distance, position, speed and availability.
 */
public interface LocationInterface {
    Flow getDistance();

    Flow getLocation();

    Flow getSpeed();

    Flow isLocationAvailable();
}
