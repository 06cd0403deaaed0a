package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

/**
 * Pairs a reading with the zone it falls in.
 */
public interface ValueAndZone<T> {
    //each value has a corresponding zone
    T getValue();

    Zone getZone();
}
