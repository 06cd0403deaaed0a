package fi.velvotro.polarflow.models.trainingsession.trainingrecording

/**
 * Pairs a reading with the zone it falls in.
 */
interface ValueAndZone<T> {
    //each value has a corresponding zone
    val value: T

    val zone: Zone
}
